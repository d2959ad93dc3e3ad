/*
 * Shows Lapinfo records in a RecyclerView using the shared report row layout, each row with a
 * category title and a thumbnail. onBindViewHolder picks one of two paths by isMore(). One path
 * fills the row and loads the image through Picasso. The other path cancels any pending load and
 * blanks the row. swapData refills the list held since construction and redraws all rows.
 */
package com.drasavik.iccprobolinggokota.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.Lapinfo;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import java.util.List;

public class HomeLapinfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the same list object the caller passed in; swapData clears and refills it in place.
     */
    private List<Lapinfo> itemList;
    private Context mContext;

    public HomeLapinfoAdapter(Context context, List<Lapinfo> item) {
        this.itemList = item;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_all_report, parent, false);
        ItemHolder mh = new ItemHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemHolder) {
            Lapinfo row = itemList.get(position);

            // Only rows whose isMore() is false get a title and an image here. Other rows are
            // cleared, so a reused row never shows the previous item.
            if (row.isMore() == false) {

                ItemHolder baseViewHolder = (ItemHolder) holder;

                baseViewHolder.tv_title.setText(row.getKategori());
                // Helper.imgUrl builds the address from the thumbnail name and the
                // "laporan_informasi/" folder. The placeholder shows until the load ends, and the
                // result is cropped to a 300 by 300 pixel square.
                Picasso.with(mContext).load(Helper.imgUrl(row.getThumbnail(), "laporan_informasi/"))
                        .placeholder(R.drawable.no_image)
                        .resize(300, 300)
                        .centerCrop()
                        .into(baseViewHolder.iv_image, new Callback() {
                            // The spinner hides only after a successful load; on error it stays
                            // visible.
                            @Override
                            public void onSuccess() {
                                ((ItemHolder) holder).progressbar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {

                            }
                        });

            } else {
                ItemHolder baseViewHolder = (ItemHolder) holder;
                // Cancelling comes first so that a load started for this view's earlier item
                // cannot finish after the row has been cleared and put its image back.
                Picasso.with(mContext).cancelRequest(baseViewHolder.iv_image);
                baseViewHolder.tv_title.setText("");
                // A null drawable removes any image, so the row is left empty.
                baseViewHolder.iv_image.setImageDrawable(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Replaces the content rather than appending to it. result must be a different list from the
     * held one, because clear would empty it before addAll runs.
     */
    public void swapData(List<Lapinfo> result) {
        itemList.clear();
        itemList.addAll(result);
        notifyDataSetChanged();
    }

    /**
     * Finds the row's title, image and spinner once, when the view is inflated.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public ImageView iv_image;
        public RotateLoading progressbar;

        public ItemHolder(View view) {
            super(view);
            this.tv_title = (TextView) view.findViewById(R.id.tv_title);
            this.iv_image = (ImageView) view.findViewById(R.id.iv_image);
            this.progressbar = (RotateLoading) view.findViewById(R.id.progressbar);
        }
    }
}
