/*
 * Shows Laka records in a RecyclerView, each row with the record's category as its title and a
 * square photo thumbnail loaded by Picasso. onCreateViewHolder inflates the shared report row
 * layout into an ItemHolder, and onBindViewHolder fills that holder from the list entry at the
 * given position. The adapter works on the list given to its constructor, and swapData refills
 * that same list before redrawing every row.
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
import com.drasavik.iccprobolinggokota.models.Laka;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import java.util.List;

public class HomeLakaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the constructor's list itself, not a copy, so swapData also changes the caller's list.
     */
    private List<Laka> itemList;
    private Context mContext;

    public HomeLakaAdapter(Context context, List<Laka> item) {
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
            Laka row = itemList.get(position);
            ItemHolder baseViewHolder = (ItemHolder) holder;

            baseViewHolder.tv_title.setText(row.getKategori());
            // The URL is a fixed thumbnail base plus getFoto(). The placeholder shows until
            // loading ends, and resize plus centerCrop give every row the same 300 by 300 pixel
            // square.
            Picasso.with(mContext).load("https://reports.example/file/thumbnail/" + row.getFoto())
                    .placeholder(R.drawable.no_image)
                    .resize(300, 300)
                    .centerCrop()
                    .into(baseViewHolder.iv_image, new Callback() {
                        // The row's spinner is hidden only when the image loads; onError leaves it
                        // as it is.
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
     * Clearing first replaces the rows instead of appending. result must not be the held list
     * itself, or clear empties it and addAll then adds nothing.
     */
    public void swapData(List<Laka> result) {
        itemList.clear();
        itemList.addAll(result);
        notifyDataSetChanged();
    }

    /**
     * Looks up the title, image and spinner views once per inflated row, so binding reuses them.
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
