/*
 * Lists Laka reports in a RecyclerView and lets the user narrow the list with a text query. The
 * adapter keeps two lists: mArrayList, the full list given to the constructor, and mFilteredList,
 * which getItemCount and onBindViewHolder read. Both start as the same list object. The Filter
 * from getFilter builds its result from mArrayList, and publishResults puts that result into
 * mFilteredList before notifyDataSetChanged redraws. Each bound row loads a thumbnail with Picasso
 * and wires three click targets that open the detail or comment screen with the report's id.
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
import com.drasavik.iccprobolinggokota.activity.ActivityDetailLaka;
import com.drasavik.iccprobolinggokota.activity.ActivityListCommentLaka;
import com.drasavik.iccprobolinggokota.models.Laka;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;

public class LakaAdapter extends RecyclerView.Adapter<LakaAdapter.ViewHolder> implements Filterable {

    /**
     * Used to load images and start activities; the click handlers also cast it to
     * AppCompatActivity, so it must be one.
     */
    private Context mContext;

    /**
     * Unfiltered source for every search. The constructor keeps the caller's list object rather
     * than a copy, so later changes the caller makes to that list show up here.
     */
    private ArrayList<Laka> mArrayList;

    /**
     * Rows currently shown. It is either mArrayList itself (empty query) or a new list built by
     * the filter, and every position RecyclerView passes in indexes into this list.
     */
    private ArrayList<Laka> mFilteredList;

    public LakaAdapter(Context context, ArrayList<Laka> arrayList){
        mContext = context;
        mArrayList = arrayList;
        mFilteredList = arrayList;
    }

    @Override
    public LakaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the adapter_laporan layout. The false argument leaves attaching the view
        // to parent to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_laporan, parent, false);
        LakaAdapter.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final LakaAdapter.ViewHolder viewHolder, final int position) {

        // The holder is already typed as this ViewHolder, so the check always passes and the whole
        // body runs on each bind.
        if (viewHolder instanceof ViewHolder) {

            viewHolder.tv_category.setText(mFilteredList.get(position).getKategori());
            viewHolder.tv_tgl_masuk.setText(mFilteredList.get(position).getTglMasuk());
            // Concatenating with an empty string turns the comment and viewer counts into their
            // string form before setText.
            viewHolder.tv_comment.setText(mFilteredList.get(position).getComment() + "");
            viewHolder.tv_seen.setText(mFilteredList.get(position).getViewer() + "");

            // Picasso fetches the thumbnail from the address Helper.imgUrl builds with the
            // "laporan_lakalantas/" folder, shows no_image while loading, and scales to 300 by 300
            // before center-cropping; centerCrop needs the target size that resize gives.
            Picasso.with(mContext)
                    .load(Helper.imgUrl(mFilteredList.get(position).getThumbnail(), "laporan_lakalantas/"))
                    .placeholder(R.drawable.no_image)
                    .resize(300, 300)
                    .centerCrop()
                    .into(viewHolder.iv_image, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The spinner is hidden only after the image has arrived.
                            viewHolder.progressbar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {

                        }
                    });

            // Tapping the row area reads mFilteredList at the bound position and passes that
            // report's id under the "Id" key to the detail screen.
            viewHolder.mr_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityDetailLaka.class);
                    intent.putExtra("Id", mFilteredList.get(position).getId());
                    // The fade transition that follows needs mContext to be an AppCompatActivity;
                    // otherwise the cast throws ClassCastException after the new screen has been
                    // started.
                    mContext.startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });

            // The comment count text and the comment icon below both open ActivityListCommentLaka
            // for the same report id.
            viewHolder.tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityListCommentLaka.class);
                    intent.putExtra("Id", mFilteredList.get(position).getId());
                    mContext.startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });

            viewHolder.ivb_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityListCommentLaka.class);
                    intent.putExtra("Id", mFilteredList.get(position).getId());
                    mContext.startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Counts the filtered rows. An empty query therefore shows every report, and a query with
        // no match shows none.
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. performFiltering reads only mArrayList, so each
        // query searches the full list, not the previous result. constraint must not be null,
        // since toString is called on it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // fields are compared in lower case, so the query is lowered too
                String charString = constraint.toString().toLowerCase();
                ArrayList<Laka> filtered;

                // An empty query reuses mArrayList itself, with no copy, so the full list comes
                // back.
                if (charString.isEmpty()) {

                    filtered = mArrayList;
                } else {

                    ArrayList<Laka> filteredList = new ArrayList<>();

                    for (Laka laka : mArrayList) {

                        // A report matches when the query is a substring of its lowered kategori,
                        // tglMasuk or waktuMasuk. For example, the query "TAB" becomes "tab" and
                        // matches the kategori "Tabrakan". All three getters must return non-null,
                        // or toLowerCase throws.
                        if (laka.getKategori().toLowerCase().contains(charString) ||
                                laka.getTglMasuk().toLowerCase().contains(charString) ||
                                laka.getWaktuMasuk().toLowerCase().contains(charString)) {

                            // Matches keep the order they have in mArrayList.
                            filteredList.add(laka);
                        }
                    }

                    filtered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // performFiltering runs on a worker thread. publishResults, on the UI thread,
                // assigns the filtered list and then notifies the view.
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast fits what performFiltering stored, which is always an ArrayList of
                // Laka.
                mFilteredList = (ArrayList<Laka>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the row's views once per inflated layout, so later binds reuse them without
     * repeated findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_image;
        TextView tv_category, tv_tgl_masuk, tv_comment, tv_seen;
        ImageButton ivb_comment, ivb_seen;
        RotateLoading progressbar;
        MaterialRippleLayout mr_detail;

        public ViewHolder(View view) {
            super(view);
            iv_image    = (ImageView) view.findViewById(R.id.iv_image);

            tv_category = (TextView) view.findViewById(R.id.tv_category);
            tv_tgl_masuk= (TextView) view.findViewById(R.id.tv_tgl_massuk);
            tv_comment  = (TextView) view.findViewById(R.id.tv_comment);
            tv_seen     = (TextView) view.findViewById(R.id.tv_seen);

            ivb_comment = (ImageButton) view.findViewById(R.id.ivb_comment);
            ivb_seen    = (ImageButton) view.findViewById(R.id.ivb_seen);

            mr_detail    = (MaterialRippleLayout) view.findViewById(R.id.mr_detail);

            // RotateLoading spinner shown over the image until the Picasso success callback in
            // onBindViewHolder hides it.
            progressbar = (RotateLoading) view.findViewById(R.id.progressbar);
        }

    }

}
