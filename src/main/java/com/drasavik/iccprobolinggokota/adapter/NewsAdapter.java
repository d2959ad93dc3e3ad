/*
 * Shows Lapinfo reports as news tiles. Each tile uses the report's kategori as its title and a
 * thumbnail that Picasso loads from a fixed remote path built with getFoto. No click handling is
 * bound, so the tiles only display. swapData replaces the held list in place and redraws.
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
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, kept by reference; swapData clears and refills this same object.
     */
    private List<Lapinfo> itemList;
    private Context mContext;

    public NewsAdapter(Context context, List<Lapinfo> itemList){
        this.itemList = itemList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_news, parent, false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {

            Lapinfo lapinfo = itemList.get(position);

            // A null entry is still counted by getItemCount, but nothing is bound for it.
            if (lapinfo != null) {

                final ItemHolder itemHolder = (ItemHolder) holder;

                itemHolder.tv_adapter_mainmenu_title.setText(lapinfo.getKategori());
                // Resets the image to no_image before loading, so a recycled row does not keep
                // showing the previous thumbnail while the new one loads.
                itemHolder.iv_adapter_mainmenu_image.setImageResource(R.drawable.no_image);

                // The file name from getFoto is appended to a fixed thumbnail base path. The image
                // is resized to 300 by 300 and center-cropped, with no_image as the placeholder.
                Picasso.with(mContext).load("https://reports.example/file/thumbnail/" + lapinfo.getFoto())
                        .placeholder(R.drawable.no_image)
                        .resize(300, 300)
                        .centerCrop()
                        .into(itemHolder.iv_adapter_mainmenu_image, new Callback() {
                            @Override
                            public void onSuccess() {
                                // The spinner is hidden only after a successful load.
                                itemHolder.progressbar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {

                            }
                        });
            }

        }
    }


    @Override
    public int getItemCount() {
        // One tile per list entry, null entries included.
        return itemList.size();
    }

    /**
     * Clears the held list and then copies menuList into it, so menuList must be a different
     * object, or the tiles end up empty.
     */
    public void swapData(List<Lapinfo> menuList) {
        itemList.clear();
        itemList.addAll(menuList);
        notifyDataSetChanged();
    }

    /**
     * Reuses the menu-style view ids for the title and image and adds the loading spinner shown
     * over the thumbnail.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView tv_adapter_mainmenu_title;
        public ImageView iv_adapter_mainmenu_image;
        public RotateLoading progressbar;

        public ItemHolder(View view) {
            super(view);
            tv_adapter_mainmenu_title       = (TextView) view.findViewById(R.id.tv_adapter_mainmenu_title);
            iv_adapter_mainmenu_image       = (ImageView) view.findViewById(R.id.iv_adapter_mainmenu_image);
            progressbar                     = (RotateLoading) view.findViewById(R.id.progressbar);
        }
    }

}
