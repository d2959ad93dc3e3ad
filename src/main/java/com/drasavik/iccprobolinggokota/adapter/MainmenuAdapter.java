/*
 * Renders the main menu from Mainmenu items. Each row shows its title and an icon chosen from the
 * title, and opens a screen when tapped. Both the icon and the target activity are picked by exact
 * matches on getNama: the switch in onBindViewHolder chooses the icon and screenOf chooses the
 * activity. The two tables are separate, so a title can have a screen without its own icon; for
 * example, "Plotting Perhitungan Suara" opens ActivityPlottingPerhitunganSuara but shows no_image.
 * swapData replaces the list in place and redraws.
 */
package com.drasavik.iccprobolinggokota.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.activity.ActivityProblemSolving;
import com.drasavik.iccprobolinggokota.activity.ActivityReportInformation;
import com.drasavik.iccprobolinggokota.activity.ActivityReportLaka;
import com.drasavik.iccprobolinggokota.activity.ActivityReportSambang;
import com.drasavik.iccprobolinggokota.activity.ActivitySchedule;
import com.drasavik.iccprobolinggokota.activity.ActivityCheckinBarcode;
import com.drasavik.iccprobolinggokota.activity.ActivityCheckinPosgatur;
import com.drasavik.iccprobolinggokota.activity.ActivityRutePatroli;
import com.drasavik.iccprobolinggokota.activity.ActivityLokasiPetugasTps;
import com.drasavik.iccprobolinggokota.activity.ActivityPerhitunganSuara;
import com.drasavik.iccprobolinggokota.activity.ActivityPlottingPerhitunganSuara;
import com.drasavik.iccprobolinggokota.activity.ActivityLokasiPlottingPam;
import com.drasavik.iccprobolinggokota.activity.ActivityPerformanceAnggota;
import com.drasavik.iccprobolinggokota.activity.ActivityPolicePosition;
import com.drasavik.iccprobolinggokota.models.Mainmenu;

import java.util.List;

public class MainmenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from the constructor; swapData clears and refills this same object, which
     * the caller also sees.
     */
    private List<Mainmenu> itemList;
    /**
     * Used only to start the screen that a tapped title maps to.
     */
    private Context context;

    public MainmenuAdapter(Context context, List<Mainmenu> itemList){
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_menu, parent, false);
        ItemHolder itemHolder = new ItemHolder(view);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {

            // Declared final so the click listener can read the item captured for this bind.
            final Mainmenu menuItem = itemList.get(position);
            ItemHolder itemHolder = (ItemHolder) holder;

            // The whole row is the click target, and the title is mapped to a screen only when the
            // row is tapped.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Class<?> screen = screenOf(menuItem.getNama());
                    // screenOf returns null for titles it does not know, and a tap on such a row
                    // does nothing.
                    if (screen != null) {
                        context.startActivity(new Intent(context, screen));
                    }
                }
            });

            itemHolder.tv_adapter_mainmenu_title.setText(menuItem.getNama());

            // getNama must not be null, since a switch on a null String throws
            // NullPointerException. Matching is exact and case-sensitive, so "laporan sambang"
            // falls through to default.
            switch (menuItem.getNama()){

                case "Laporan Informasi" : itemHolder.iv_adapter_mainmenu_image.setImageResource(R.drawable.laporan_informasi); break;
                case "Laporan Sambang"   : itemHolder.iv_adapter_mainmenu_image.setImageResource(R.drawable.laporan_sambang); break;
                case "Problem Solving"   : itemHolder.iv_adapter_mainmenu_image.setImageResource(R.drawable.problem_solve); break;
                case "Patroli Barcode"   : itemHolder.iv_adapter_mainmenu_image.setImageResource(R.drawable.patroli_barcode); break;
                case "Rute Patroli"      : itemHolder.iv_adapter_mainmenu_image.setImageResource(R.drawable.rute_patroli); break;
                case "Checkin Pos Gatur" : itemHolder.iv_adapter_mainmenu_image.setImageResource(R.drawable.check_in_postgatur); break;
                case "Laporan Lakalantas": itemHolder.iv_adapter_mainmenu_image.setImageResource(R.drawable.laporan_laka); break;
                case "Lokasi TPS"        : itemHolder.iv_adapter_mainmenu_image.setImageResource(R.drawable.lapsus_pilkada); break;
                case "Performance"       : itemHolder.iv_adapter_mainmenu_image.setImageResource(R.drawable.performance); break;
                case "Posisi Anggota"    : itemHolder.iv_adapter_mainmenu_image.setImageResource(R.drawable.laporan_anggota); break;
                case "Jadwal Kegiatan"   : itemHolder.iv_adapter_mainmenu_image.setImageResource(R.drawable.jadwal_kegiatan); break;
                case "Plotting PAM Pemilu"   : itemHolder.iv_adapter_mainmenu_image.setImageResource(R.drawable.ploating_pam); break;
                case "Hasil Perhitungan Suara"   : itemHolder.iv_adapter_mainmenu_image.setImageResource(R.drawable.perhitungan_suara); break;
                // Any title not listed above, including "Plotting Perhitungan Suara" and "Plotting
                // PAM" variants spelled differently, gets the no_image icon.
                default                         : itemHolder.iv_adapter_mainmenu_image.setImageResource(R.drawable.no_image); break;
            }

        }
    }

    /**
     * The screen a menu title opens, or null for a title with no screen.
     */
    private static Class<?> screenOf(String title) {
        // Exact, case-sensitive match on the title; a null title throws NullPointerException here
        // as well.
        switch (title) {
            case "Laporan Informasi": return ActivityReportInformation.class;
            case "Laporan Lakalantas": return ActivityReportLaka.class;
            case "Laporan Sambang": return ActivityReportSambang.class;
            case "Problem Solving": return ActivityProblemSolving.class;
            case "Jadwal Kegiatan": return ActivitySchedule.class;
            case "Patroli Barcode": return ActivityCheckinBarcode.class;
            case "Rute Patroli": return ActivityRutePatroli.class;
            case "Checkin Pos Gatur": return ActivityCheckinPosgatur.class;
            case "Lokasi TPS": return ActivityLokasiPetugasTps.class;
            case "Hasil Perhitungan Suara": return ActivityPerhitunganSuara.class;
            case "Plotting Perhitungan Suara": return ActivityPlottingPerhitunganSuara.class;
            case "Performance": return ActivityPerformanceAnggota.class;
            case "Posisi Anggota": return ActivityPolicePosition.class;
            case "Plotting PAM Pemilu": return ActivityLokasiPlottingPam.class;
            default: return null;
        }
    }

    @Override
    public int getItemCount() {
        // One row per item, so an empty list shows an empty menu.
        return itemList.size();
    }

    /**
     * Empties the held list and copies menuList into it, so menuList must not be that same list
     * object, or the menu ends up empty.
     */
    public void swapData(List<Mainmenu> menuList) {
        itemList.clear();
        itemList.addAll(menuList);
        notifyDataSetChanged();
    }

    /**
     * Holds the title and icon views, looked up once per inflated row.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        public TextView tv_adapter_mainmenu_title;
        public ImageView iv_adapter_mainmenu_image;

        public ItemHolder(View view) {
            super(view);
            tv_adapter_mainmenu_title  = (TextView) view.findViewById(R.id.tv_adapter_mainmenu_title);
            iv_adapter_mainmenu_image = (ImageView) view.findViewById(R.id.iv_adapter_mainmenu_image);
        }
    }

}
