/*
 * Supplies a RecyclerView with one row per Mainmenu item, each inflated from adapter_command. The
 * holder keeps no view references, and binding reads the item without writing it anywhere, so each
 * row shows only the layout's own content. swapData refills the list given to the constructor in
 * place and redraws every row.
 */
package com.drasavik.iccprobolinggokota.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.Mainmenu;

import java.util.List;

public class CommandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Mainmenu> itemList;
    private Context context;

    public CommandAdapter(Context context, List<Mainmenu> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                         int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_command, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemHolder) {
            Mainmenu item = itemList.get(position);

        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void swapData(List<Mainmenu> post) {
        // The list is the caller's own object, so the caller sees this change; if post is that
        // same list, clear empties it first and the adapter ends with no rows.
        itemList.clear();
        itemList.addAll(post);

        notifyDataSetChanged();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(View itemView) {
            super(itemView);

        }
    }
}
