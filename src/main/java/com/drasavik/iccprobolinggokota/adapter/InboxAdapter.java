/*
 * Shows Inbox messages in a RecyclerView, one row per message with its time, its text and an icon
 * chosen by message type. Rows alternate between two background colors by position.
 * onCreateViewHolder inflates the inbox row into an ItemHolder, and onBindViewHolder fills it from
 * the list entry at that position. swapData replaces the held list's content in place and redraws
 * all rows.
 */
package com.drasavik.iccprobolinggokota.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.Inbox;

import java.util.List;

public class InboxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor's list, held directly; swapData clears and refills this same object.
     */
    private List<Inbox> itemList;
    private Context mContext;

    public InboxAdapter(Context context, List<Inbox> item) {
        this.itemList = item;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_inbox, parent, false);
        ItemHolder mh = new ItemHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            Inbox row = itemList.get(position);

            // Odd positions get "#FFFFFF" and even positions get "#e6e6e6". So position 0 gets
            // "#e6e6e6" and position 1 gets "#FFFFFF". Both branches set a color, so a reused row
            // never keeps its old background.
            if (position % 2 == 1) {
                ((ItemHolder) holder).ll_background.setBackgroundColor(Color.parseColor("#FFFFFF"));
            } else {
                ((ItemHolder) holder).ll_background.setBackgroundColor(Color.parseColor("#e6e6e6"));
            }

            ItemHolder baseViewHolder = (ItemHolder) holder;
            baseViewHolder.tv_time.setText(row.getTime());
            baseViewHolder.tv_message.setText(row.getMessage());
            // getType() must not return null, because a switch on a null String throws
            // NullPointerException.
            String type = row.getType();
            // Matching is exact and case-sensitive, so "private" falls to default. Every branch
            // sets an image, so a reused row always gets a new icon.
            switch (type) {
                case "Private":
                    baseViewHolder.iv_image.setImageResource(R.drawable.photo_female_1);
                    break;
                case "Peringatan":
                    baseViewHolder.iv_image.setImageResource(R.drawable._inbox_peringatan);
                    break;
                case "Pengumuman":
                    baseViewHolder.iv_image.setImageResource(R.drawable._inbox_pengumaman);
                    break;
                default:
                    baseViewHolder.iv_image.setImageResource(R.drawable.no_image);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Clearing first replaces the rows rather than appending. Passing the held list itself would
     * empty it before addAll.
     */
    public void swapData(List<Inbox> result) {
        itemList.clear();
        itemList.addAll(result);
        notifyDataSetChanged();
    }

    /**
     * Finds the icon, time, message and background views once per inflated row.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView tv_time, tv_message;
        ImageView iv_image;
        LinearLayout ll_background;

        public ItemHolder(View view) {
            super(view);
            this.iv_image = (ImageView) view.findViewById(R.id.iv_image);
            this.tv_time = (TextView) view.findViewById(R.id.tv_time);
            this.tv_message = (TextView) view.findViewById(R.id.tv_message);
            this.ll_background = (LinearLayout) view.findViewById(R.id.ll_background);
        }
    }
}
