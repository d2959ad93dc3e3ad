/*
 * Shows a list of Image items as a row of pictures in a RecyclerView: each row is inflated from
 * adapter_image, and binding puts that item's imageDrw drawable onto it.
 */
package com.drasavik.iccprobolinggokota.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.Image;

import java.util.List;

/**
 * The photos a report form has taken, in a row. Holds the caller's list, so the form adds to it
 * and notifies.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    /**
     * Shared with the caller, not copied. Binding and getItemCount read it live, so changes appear
     * only after the caller notifies the adapter.
     */
    private List<Image> itemList;

    public ImageAdapter(List<Image> itemList) {
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.iv_image.setImageDrawable(itemList.get(position).imageDrw);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;

        public ViewHolder(View view) {
            super(view);
            // The root view of adapter_image must be an ImageView, or this cast throws
            // ClassCastException.
            iv_image = (ImageView) view;
        }
    }
}
