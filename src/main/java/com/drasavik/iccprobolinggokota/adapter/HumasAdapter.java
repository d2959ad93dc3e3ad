/*
 * Lists Berita news items in a RecyclerView, with each row showing the title, the creation time
 * and a thumbnail. A tap on a row opens ActivityDetailHumas for that item. The adapter keeps two
 * list references: mArrayList holds every item, and mFilteredList holds what is shown. getFilter
 * builds a filter that searches the full list and swaps the shown list. Binding, item count and
 * click lookups all read mFilteredList, so they always follow the latest filter result.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.activity.ActivityDetailHumas;
import com.drasavik.iccprobolinggokota.models.Berita;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;

public class HumasAdapter extends RecyclerView.Adapter<HumasAdapter.ViewHolder> implements Filterable {
    private Context mContext;
    /**
     * The full, unfiltered list that every search runs against.
     */
    private ArrayList<Berita> mArrayList;
    /**
     * Starts as the same object as mArrayList. Only publishResults reassigns it.
     */
    private ArrayList<Berita> mFilteredList;

    public HumasAdapter(Context context, ArrayList<Berita> arrayList) {
        mContext = context;
        mArrayList = arrayList;
        mFilteredList = arrayList;
    }

    @Override
    public HumasAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_humas, viewGroup, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            // Every field comes from the shown list at this position, so after filtering the row
            // index refers to the filtered items.
            viewHolder.tv_category.setText(mFilteredList.get(position).getJudul());
            viewHolder.tv_tgl_masuk.setText(mFilteredList.get(position).getCreatedAt());
            // Helper.imgUrl builds the address from the thumbnail name and the "berita/" folder.
            // The image shows the placeholder while loading and is cropped to a 300 by 300 pixel
            // square. Only a successful load hides the spinner.
            Picasso.with(mContext).load(Helper.imgUrl(mFilteredList.get(position).getThumbnail(), "berita/"))
                    .placeholder(R.drawable.no_image)
                    .resize(300, 300)
                    .centerCrop()
                    .into(viewHolder.iv_image, new Callback() {
                        @Override
                        public void onSuccess() {
                            viewHolder.progressbar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {

                        }
                    });

            // The listener reads the shown list when the row is tapped, using the position
            // captured at bind time. The context must be an AppCompatActivity, because it is cast
            // to one to set the fade transition after startActivity.
            viewHolder.mr_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityDetailHumas.class);
                    // The detail screen receives the item's id under the "Id" key.
                    intent.putExtra("Id", mFilteredList.get(position).getId());
                    mContext.startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query and both searched fields are lowercased, so matching ignores case. For
                // example, the query "rapat" matches the title "Rapat Warga".
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Berita> filtered;
                // An empty query returns the full list itself, which restores every item.
                if (charString.isEmpty()) {
                    filtered = mArrayList;
                } else {
                    ArrayList<Berita> filteredList = new ArrayList<>();
                    for (Berita berita : mArrayList) {
                        // An item is kept if its title or its creation time contains the query as
                        // a substring.
                        if (berita.getJudul().toLowerCase().contains(charString) ||
                                berita.getCreatedAt().toLowerCase().contains(charString))
                            filteredList.add(berita);
                    }
                    filtered = filteredList;
                }

                // The chosen list goes back in values, which publishResults casts back to an
                // ArrayList of Berita.
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The shown list changes only here, on the UI thread, before the refresh, so the
                // rows read the final filtered list.
                mFilteredList = (ArrayList<Berita>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the row's title, time, image, click area and spinner views, looked up once per
     * inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_category, tv_tgl_masuk;
        ImageView iv_image;
        MaterialRippleLayout mr_detail;
        RotateLoading progressbar;


        public ViewHolder(View view) {
            super(view);
            this.iv_image = (ImageView) view.findViewById(R.id.iv_image);
            this.tv_category = (TextView) view.findViewById(R.id.tv_category);
            this.tv_tgl_masuk = (TextView) view.findViewById(R.id.tv_tgl_massuk);
            this.mr_detail = (MaterialRippleLayout) view.findViewById(R.id.mr_detail);
            this.progressbar = (RotateLoading) view.findViewById(R.id.progressbar);
        }
    }
}
