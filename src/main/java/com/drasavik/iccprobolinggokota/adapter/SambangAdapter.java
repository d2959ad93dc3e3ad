/*
 * Shows visit reports as a searchable RecyclerView list and shares the adapter_laporan row layout
 * with the problem-solving list. A full list and a displayed list start as the caller's list. The
 * Filter builds matches from the full list, swaps in the displayed list and calls
 * notifyDataSetChanged, after which onBindViewHolder reads rows from the new list. Each row loads
 * a thumbnail through Picasso, hides its spinner on success, and opens the visit detail screen or
 * its comment list with the visit id under "Id".
 */
package com.drasavik.iccprobolinggokota.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.activity.ActivityDetailSambang;
import com.drasavik.iccprobolinggokota.activity.ActivityListCommentSambang;
import com.drasavik.iccprobolinggokota.models.Sambang;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;

public class SambangAdapter extends RecyclerView.Adapter<SambangAdapter.ViewHolder> implements Filterable {

    private Context mContext;
    /**
     * Unfiltered visits; every search scans this list, and an empty query returns it unchanged.
     */
    private ArrayList<Sambang> mArrayList;
    /**
     * Visits currently on screen, indexed by adapter position and replaced by publishResults.
     */
    private ArrayList<Sambang> mFilteredList;

    /**
     * The caller's list is stored in both fields without copying, so they share one list until a
     * search result replaces mFilteredList.
     */
    public SambangAdapter(Context context, ArrayList<Sambang> arrayList) {

        mContext = context;
        mArrayList = arrayList;
        mFilteredList = arrayList;
    }

    @Override
    public SambangAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // inflate the layout
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_laporan, viewGroup, false);
        // create ViewHolder

        SambangAdapter.ViewHolder viewHolder = new SambangAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SambangAdapter.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof SambangAdapter.ViewHolder) {


            // Values come from the displayed list, so after a search each row shows its matching
            // visit.
            viewHolder.tv_category.setText(mFilteredList.get(position).getKategori());
            viewHolder.tv_tgl_masuk.setText(mFilteredList.get(position).getTglMasuk());
            // The counts are joined with "" so setText receives a String and shows it as text.
            viewHolder.tv_comment.setText(mFilteredList.get(position).getComment() + "");
            viewHolder.tv_seen.setText(mFilteredList.get(position).getViewer() + "");

            // Helper.imgUrl gets the thumbnail and the "laporan_sambang/" folder to build the
            // image address. Picasso shows no_image until the picture loads, then fits it to
            // 300x300 with a center crop.
            Picasso.with(mContext).load(Helper.imgUrl(mFilteredList.get(position).getThumbnail(), "laporan_sambang/"))
                    .placeholder(R.drawable.no_image)
                    .resize(300, 300)
                    .centerCrop()
                    .into(viewHolder.iv_image, new Callback() {
                        @Override
                        public void onSuccess() {

                            // The spinner is hidden only after a successful load; onError leaves
                            // the view as it is.
                            viewHolder.progressbar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {

                        }
                    });
            // Setting listeners on each bind overrides the ones left by a previous item in this
            // recycled holder. The click reads mFilteredList at the bound position.
            viewHolder.mr_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The visit id is the only extra, so the detail screen works from the id
                    // alone.
                    Intent intent = new Intent(mContext, ActivityDetailSambang.class);
                    intent.putExtra("Id", mFilteredList.get(position).getId());
                    // mContext has to be an AppCompatActivity, because it is cast to one right
                    // after starting the screen to apply the fade animation.
                    mContext.startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });

            // Tapping the comment count or the comment button opens the same comment list for this
            // visit.
            viewHolder.tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, ActivityListCommentSambang.class);
                    intent.putExtra("Id", mFilteredList.get(position).getId());
                    mContext.startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });

            viewHolder.ivb_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, ActivityListCommentSambang.class);
                    intent.putExtra("Id", mFilteredList.get(position).getId());
                    mContext.startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so during a search only the matches are counted.
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Filtering runs on a worker thread and publishing
        // runs on the UI thread, which keeps list swaps on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // fields are compared lowercased, so the query is too
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Sambang> filtered;

                // An empty query hands back the full list itself, so both fields point to it
                // again.
                if (charString.isEmpty()) {

                    filtered = mArrayList;
                } else {

                    ArrayList<Sambang> filteredList = new ArrayList<>();

                    for (Sambang model : mArrayList) {
                        // A visit matches when its category, entry date or entry time contains the
                        // query; the time is searched though the row does not display it. These
                        // fields are used without null checks. Example: "rumah" matches the
                        // category "Rumah Warga".
                        if(model.getKategori().toLowerCase().contains(charString)||
                                model.getTglMasuk().toLowerCase().contains(charString)||
                                model.getWaktuMasuk().toLowerCase().contains(charString)){

                            filteredList.add(model);
                        }

                    }

                    filtered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // This cast is valid because performFiltering only ever stores an ArrayList of
                // Sambang here.
                mFilteredList = (ArrayList<Sambang>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the views of one adapter_laporan row, looked up once per holder and reused whenever
     * the row is recycled.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        TextView tv_category;
        TextView tv_tgl_masuk;
        TextView tv_comment;
        TextView tv_seen;
        ImageButton ivb_comment;
        ImageButton ivb_seen;
        RotateLoading progressbar;
        MaterialRippleLayout mr_detail;


        public ViewHolder(View view) {
            super(view);

            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            tv_category = (TextView) view.findViewById(R.id.tv_category);
            // The id in the layout is tv_tgl_massuk, spelled differently from the field.
            tv_tgl_masuk = (TextView) view.findViewById(R.id.tv_tgl_massuk);
            tv_comment = (TextView) view.findViewById(R.id.tv_comment);
            tv_seen = (TextView) view.findViewById(R.id.tv_seen);
            mr_detail = (MaterialRippleLayout) view.findViewById(R.id.mr_detail);

            progressbar = (RotateLoading) view.findViewById(R.id.progressbar);

            ivb_comment = (ImageButton) view.findViewById(R.id.ivb_comment);
            ivb_seen = (ImageButton) view.findViewById(R.id.ivb_seen);

        }
    }
}
