/*
 * Shows Berita items in a RecyclerView using the adapter_all_report row layout, each with its
 * title and a thumbnail loaded by Picasso. Rows for items whose isMore is true are left blank.
 * swapData refills the list given to the constructor in place and redraws every row.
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
import com.drasavik.iccprobolinggokota.models.Berita;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import java.util.List;

public class HomeHumasAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>   {

    private List<Berita> itemList;
    private Context mContext;

    public HomeHumasAdapter(Context mContext, List<Berita> itemList) {
        this.itemList = itemList;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_all_report, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemHolder) {
            Berita item = itemList.get(position);

            // Items flagged isMore get no title or image, and a reused row is cleared of what it
            // showed before.
            if (!item.isMore()) {

                // The instanceof check above makes this cast hold.
                final ItemHolder viewHolder = (ItemHolder) holder;
                viewHolder.tv_title.setText(item.getJudul());

                // The URL is built by Helper.imgUrl from the thumbnail and the "berita/" segment.
                String url = Helper.imgUrl(item.getThumbnail(), "berita/");
                // Scaled to 300 by 300 and center-cropped, with no_image shown until the load
                // ends; only success hides the row's spinner.
                Picasso.with(mContext).load(url).placeholder(R.drawable.no_image).resize(300, 300).centerCrop().into(viewHolder.iv_image, new Callback() {
                    @Override
                    public void onSuccess() {
                        viewHolder.progressbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {

                    }
                });

            } else {
                ItemHolder viewHolder = (ItemHolder) holder;
                // Cancels a load still pending for this ImageView, so a late image from the row's
                // earlier item cannot appear after it is cleared.
                Picasso.with(mContext).cancelRequest(viewHolder.iv_image);
                viewHolder.tv_title.setText("");
                viewHolder.iv_image.setImageDrawable(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void swapData(List<Berita> post) {
        // itemList is the caller's own list, so the caller sees this change; if post is that same
        // list, clear empties it first and no rows remain.
        itemList.clear();
        itemList.addAll(post);

        notifyDataSetChanged();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * Public and found once per holder, then reused each time the row is rebound.
         */
        public TextView tv_title;
        public ImageView iv_image;
        public RotateLoading progressbar;

        public ItemHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_image = itemView.findViewById(R.id.iv_image);
            progressbar = itemView.findViewById(R.id.progressbar);

        }
    }
}
