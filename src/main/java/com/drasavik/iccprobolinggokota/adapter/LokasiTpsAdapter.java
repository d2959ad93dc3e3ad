/*
 * Shows a list of TPS location cards, one per Mainmenu item, each opening ActivityDetailPetugasTps
 * when tapped. The items set only the row count: the card binds no item data and passes no extras,
 * so every card opens the same screen. swapData replaces the contents in place and redraws.
 */
package com.drasavik.iccprobolinggokota.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.activity.ActivityDetailPetugasTps;
import com.drasavik.iccprobolinggokota.models.Mainmenu;

import java.util.List;

public class LokasiTpsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list object, shared by reference; swapData clears and refills it, so the caller
     * sees those changes too.
     */
    private List<Mainmenu> itemList;
    private Context mContext;

    public LokasiTpsAdapter(Context context, List<Mainmenu> itemList){
        this.itemList = itemList;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_lokasi_tps, parent, false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Always true here, because onCreateViewHolder only creates ItemHolder instances.
        if (holder instanceof ItemHolder) {

            Mainmenu detail_itemList = itemList.get(position);

            ((ItemHolder) holder).cd_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both casts need mContext to be an AppCompatActivity; any other context
                    // throws ClassCastException.
                    Intent intent = new Intent(mContext, ActivityDetailPetugasTps.class);
                    ((AppCompatActivity) mContext).startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Clears first and then copies, so menuList must be a different object from itemList; passing
     * the same list leaves it empty.
     */
    public void swapData(List<Mainmenu> menuList) {
        itemList.clear();
        itemList.addAll(menuList);
        notifyDataSetChanged();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        CardView cd_detail;

        public ItemHolder(View view) {
            super(view);
            cd_detail = (CardView) view.findViewById(R.id.cd_detail);

        }
    }

}
