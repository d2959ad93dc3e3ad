/*
 * Shows problem-solving reports as a searchable RecyclerView list, inflating adapter_laporan for
 * each row. The adapter holds a full list and a displayed list. onBindViewHolder and getItemCount
 * read only the displayed list, and the Filter replaces it and calls notifyDataSetChanged so the
 * rows rebind. Each row loads its thumbnail with Picasso and hides its spinner once the image
 * arrives. Tapping the row opens the detail screen, and tapping the comment count or the comment
 * button opens the comment list, each passing the report id under "Id".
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
import com.drasavik.iccprobolinggokota.activity.ActivityDetailProblemSolve;
import com.drasavik.iccprobolinggokota.activity.ActivityListCommentProblemSolve;
import com.drasavik.iccprobolinggokota.models.ProblemSolve;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;

public class ProblemSolveAdapter extends RecyclerView.Adapter<ProblemSolveAdapter.ViewHolder> implements Filterable {

    private Context mContext;
    /**
     * Unfiltered list that every search scans; an empty query hands this same list back as the
     * result.
     */
    private ArrayList<ProblemSolve> mArrayList;
    /**
     * List the RecyclerView shows now; the position given to onBindViewHolder indexes into it, and
     * publishResults replaces it.
     */
    private ArrayList<ProblemSolve> mFilteredList;

    /**
     * Both fields are set to the caller's list itself, not a copy. Until a search publishes a new
     * list, changes made to that list appear once notifyDataSetChanged is called.
     */
    public ProblemSolveAdapter(Context context, ArrayList<ProblemSolve> arrayList) {

        mContext = context;
        mArrayList = arrayList;
        mFilteredList = arrayList;
    }

    @Override
    public ProblemSolveAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // inflate the layout
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_laporan, viewGroup, false);
        // create ViewHolder

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ProblemSolveAdapter.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof ViewHolder) {

            // Row text comes from the displayed list, so after a search a row shows the matching
            // item, not the item at the same index of the full list.
            viewHolder.tv_category.setText(mFilteredList.get(position).getKategori());
            viewHolder.tv_tgl_masuk.setText(mFilteredList.get(position).getTglMasuk());
            // The comment and view counts are joined with "" so setText gets a String to display
            // as text.
            viewHolder.tv_comment.setText(mFilteredList.get(position).getComment() + "");
            viewHolder.tv_seen.setText(mFilteredList.get(position).getViewer() + "");

            // The image address comes from Helper.imgUrl, given the thumbnail and the
            // "problem_solving/" folder. Picasso shows no_image while loading, scales the picture
            // to 300x300 with a center crop, then calls back.
            Picasso.with(mContext).load(Helper.imgUrl(mFilteredList.get(position).getThumbnail(), "problem_solving/"))
                    .placeholder(R.drawable.no_image)
                    .resize(300, 300)
                    .centerCrop()
                    .into(viewHolder.iv_image, new Callback() {
                        @Override
                        public void onSuccess() {

                            // The spinner over the image is hidden only when the load succeeds.
                            viewHolder.progressbar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {


                        }
                    });
            // Listeners are set again on every bind, replacing the ones from the earlier item this
            // recycled holder showed. Each listener reads mFilteredList at the bound position when
            // it is tapped.
            viewHolder.mr_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // mContext must be an AppCompatActivity: after the screen starts, it is cast
                    // to one to apply the fade transition.
                    Intent intent = new Intent(mContext, ActivityDetailProblemSolve.class);
                    intent.putExtra("Id", mFilteredList.get(position).getId());
                    mContext.startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });

            // The count text and the comment button both open the same comment list for this
            // report.
            viewHolder.tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, ActivityListCommentProblemSolve.class);
                    intent.putExtra("Id", mFilteredList.get(position).getId());
                    mContext.startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });

            viewHolder.ivb_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, ActivityListCommentProblemSolve.class);
                    intent.putExtra("Id", mFilteredList.get(position).getId());
                    mContext.startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });

        }
    }



    @Override
    public int getItemCount() {
        // Counts the displayed list, so after a search the list shrinks to the matches.
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter. performFiltering runs on a worker thread and
        // publishResults runs on the UI thread, so mFilteredList only changes on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // fields are compared lowercased, so the query is too
                String charString = charSequence.toString().toLowerCase();
                ArrayList<ProblemSolve> filtered;

                if (charString.isEmpty()) {

                    filtered = mArrayList;
                } else {

                    ArrayList<ProblemSolve> filteredList = new ArrayList<>();

                    for (ProblemSolve model : mArrayList) {
                        // A report matches if its category, entry date or entry time contains the
                        // query. The time is searched even though the row does not show it. None
                        // of the three is null-checked. Example: "jalan" matches the category
                        // "Jalan Rusak".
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
                // The cast holds because performFiltering always stores an ArrayList of
                // ProblemSolve in values.
                mFilteredList = (ArrayList<ProblemSolve>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the views of one adapter_laporan row, looked up once so later binds skip findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        TextView tv_category;
        TextView tv_tgl_masuk;
        TextView tv_comment;
        TextView tv_seen;

        ImageButton ivb_comment;
        ImageButton ivb_seen;

        MaterialRippleLayout mr_detail;
        RotateLoading progressbar;


        public ViewHolder(View view) {
            super(view);

            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            tv_category = (TextView) view.findViewById(R.id.tv_category);
            // The layout id is spelled tv_tgl_massuk, unlike the field name.
            tv_tgl_masuk = (TextView) view.findViewById(R.id.tv_tgl_massuk);
            tv_comment = (TextView) view.findViewById(R.id.tv_comment);
            tv_seen = (TextView) view.findViewById(R.id.tv_seen);

            ivb_comment = (ImageButton) view.findViewById(R.id.ivb_comment);
            ivb_seen = (ImageButton) view.findViewById(R.id.ivb_seen);

            mr_detail = (MaterialRippleLayout) view.findViewById(R.id.mr_detail);
            progressbar = (RotateLoading) view.findViewById(R.id.progressbar);

        }
    }
}
