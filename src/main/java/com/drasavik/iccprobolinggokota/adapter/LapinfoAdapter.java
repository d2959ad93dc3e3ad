/*
 * Lists Lapinfo reports in a RecyclerView with text search. The layout and flow match the Laka
 * list, except that the entry date is reformatted for display. The adapter holds the full list in
 * mArrayList and the shown list in mFilteredList, which start as the same object. getFilter builds
 * a new result from mArrayList and publishResults swaps it in before redrawing. Each row loads a
 * thumbnail with Picasso and opens the detail screen or the comment list with the report id.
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
import com.drasavik.iccprobolinggokota.activity.ActivityDetailLapinfo;
import com.drasavik.iccprobolinggokota.activity.ActivityListCommentLapinfo;
import com.drasavik.iccprobolinggokota.models.Lapinfo;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.Date;

public class LapinfoAdapter extends RecyclerView.Adapter<LapinfoAdapter.ViewHolder> implements Filterable {

    /**
     * Used for Picasso and for starting activities; the click handlers cast it to
     * AppCompatActivity, so it must be one.
     */
    private Context mContext;

    /**
     * Full list kept by reference from the constructor. Every query filters this list, and an
     * empty query returns it unchanged.
     */
    private ArrayList<Lapinfo> mArrayList;

    /**
     * Rows currently displayed. Adapter positions index into this list, and publishResults
     * replaces it after each filter run.
     */
    private ArrayList<Lapinfo> mFilteredList;

    public LapinfoAdapter(Context context, ArrayList<Lapinfo> arrayList){
        mContext = context;
        mArrayList = arrayList;
        mFilteredList = arrayList;
    }

    @Override
    public LapinfoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Rows use the same adapter_laporan layout as the Laka list, so the ViewHolder looks up
        // the same view ids.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_laporan, parent, false);
        LapinfoAdapter.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final LapinfoAdapter.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof ViewHolder) {

            // The raw tglMasuk string is parsed to a Date by Helper.stringToDate and then rendered
            // by Helper.fullDateFormat. Only the formatted text is shown, while the filter still
            // searches the raw string, so a query matches the stored form rather than the
            // displayed one.
            String sTglMasuk = mFilteredList.get(position).getTglMasuk();

            Date dDate = Helper.stringToDate(sTglMasuk);

            String tanggal = Helper.fullDateFormat(dDate);

            viewHolder.tv_category.setText(mFilteredList.get(position).getKategori());
            viewHolder.tv_tgl_masuk.setText(tanggal);
            // Concatenating with an empty string gives setText the string form of the count
            // values.
            viewHolder.tv_comment.setText(mFilteredList.get(position).getComment() + "");
            viewHolder.tv_seen.setText(mFilteredList.get(position).getViewer() + "");

            // The thumbnail address comes from Helper.imgUrl with the "laporan_informasi/" folder.
            // no_image is shown while loading, and the image is resized to 300 by 300 and then
            // center-cropped, which needs the size that resize sets.
            Picasso.with(mContext)
                    .load(Helper.imgUrl(mFilteredList.get(position).getThumbnail(), "laporan_informasi/"))
                    .placeholder(R.drawable.no_image)
                    .resize(300, 300)
                    .centerCrop()
                    .into(viewHolder.iv_image, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Hides the spinner only once the image has loaded.
                            viewHolder.progressbar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {

                        }
                    });

            // The row area opens ActivityDetailLapinfo, passing the id of the report at the bound
            // position in mFilteredList under "Id".
            viewHolder.mr_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityDetailLapinfo.class);
                    intent.putExtra("Id", mFilteredList.get(position).getId());
                    // The transition override casts mContext to AppCompatActivity, so a context of
                    // any other type throws ClassCastException after the screen has been started.
                    mContext.startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });

            // The seen icon opens ActivityListCommentLapinfo, the same comment list the comment
            // icon below opens, with the same id.
            viewHolder.ivb_seen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityListCommentLapinfo.class);
                    intent.putExtra("Id", mFilteredList.get(position).getId());
                    mContext.startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });

            viewHolder.ivb_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityListCommentLapinfo.class);
                    intent.putExtra("Id", mFilteredList.get(position).getId());
                    mContext.startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Size of the filtered list: all reports for an empty query, and zero when nothing
        // matches.
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        // Builds a fresh Filter on each call. Filtering always starts from mArrayList, so
        // narrowing a query does not compound on the last result. constraint must be non-null
        // because toString is called on it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // fields are compared in lower case, so the query is lowered too
                String charString = constraint.toString().toLowerCase();
                ArrayList<Lapinfo> filtered;

                // An empty query hands back mArrayList itself instead of a copy.
                if (charString.isEmpty()) {

                    filtered = mArrayList;
                } else {

                    ArrayList<Lapinfo> filteredList = new ArrayList<>();

                    for (Lapinfo lapinfo : mArrayList) {

                        // A report is kept if the lowered query occurs in its lowered kategori,
                        // tglMasuk or waktuMasuk. For example, "INFO" becomes "info" and matches
                        // the kategori "Informasi". tglMasuk here is the raw string, not the
                        // fullDateFormat text. All three getters must be non-null, or toLowerCase
                        // throws.
                        if (lapinfo.getKategori().toLowerCase().contains(charString) ||
                                lapinfo.getTglMasuk().toLowerCase().contains(charString) ||
                                lapinfo.getWaktuMasuk().toLowerCase().contains(charString)) {

                            // Matches are added in mArrayList order, so the filtered rows keep the
                            // original order.
                            filteredList.add(lapinfo);
                        }
                    }

                    filtered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // performFiltering runs on a worker thread. publishResults, on the UI thread,
                // assigns the filtered list and notifies the view.
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The unchecked cast fits what performFiltering stored, which is always an
                // ArrayList of Lapinfo.
                mFilteredList = (ArrayList<Lapinfo>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the row's view references, looked up once when the layout is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_image;
        TextView tv_category, tv_tgl_masuk, tv_comment, tv_seen;
        ImageButton ivb_comment, ivb_seen, ivb_love;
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

            // Spinner over the thumbnail; the Picasso success callback hides it.
            progressbar = (RotateLoading) view.findViewById(R.id.progressbar);
        }

    }

}
