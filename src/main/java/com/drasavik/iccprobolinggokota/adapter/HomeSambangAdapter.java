/*
 * Shows Sambang records in a RecyclerView, each row with the record's category and a photo
 * thumbnail loaded by Picasso. onCreateViewHolder inflates the shared report row layout and wraps
 * it in an ItemHolder, and onBindViewHolder copies the record at the given position into that
 * holder. swapData refills the list received at construction and redraws every row.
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
import com.drasavik.iccprobolinggokota.models.Sambang;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import java.util.List;

public class HomeSambangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list passed to the constructor, held directly, so swapData mutates the caller's list.
     */
    private List<Sambang> itemList;
    private Context mContext;

    public HomeSambangAdapter(Context context, List<Sambang> item) {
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
            Sambang row = itemList.get(position);
            ItemHolder baseViewHolder = (ItemHolder) holder;

            baseViewHolder.tv_title.setText(row.getKategori());
            // The image address is a fixed thumbnail base plus getFoto(). The placeholder stays
            // until loading ends, and the image is center-cropped to a 300 by 300 pixel square.
            Picasso.with(mContext).load("https://reports.example/file/thumbnail/" + row.getFoto())
                    .placeholder(R.drawable.no_image)
                    .resize(300, 300)
                    .centerCrop()
                    .into(baseViewHolder.iv_image, new Callback() {
                        // The spinner is hidden only on success; nothing happens on error.
                        @Override
                        public void onSuccess() {
                            ((ItemHolder) holder).progressbar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Replaces rather than appends. The argument must differ from the held list, since clearing
     * that list first would leave nothing to add.
     */
    public void swapData(List<Sambang> result) {
        itemList.clear();
        itemList.addAll(result);
        notifyDataSetChanged();
    }

    /**
     * Looks up the title, image and spinner once per row view, for reuse on every bind.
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
