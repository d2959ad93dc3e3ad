/*
 * Lists PostGatur records with striped backgrounds, a distance, a name and an address, and
 * attaches click handlers to the card and the row's buttons. The card opens ActivityDetailPosGatur
 * with the id, coordinates, address, pimpinan and tlp. The info button opens
 * ActivityPosgaturCheckinBarcode with only the id, and the direction button sends the coordinates
 * to a map app. mArrayList keeps the full list and mFilteredList the rows shown; the Filter
 * matches the query against distance text, name and address, then swaps in its result before
 * notifyDataSetChanged. Both activity launches cast the Context to AppCompatActivity for a fade
 * transition, so the adapter needs such an activity.
 */
package com.drasavik.iccprobolinggokota.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.activity.ActivityDetailPosGatur;
import com.drasavik.iccprobolinggokota.activity.ActivityPosgaturCheckinBarcode;
import com.drasavik.iccprobolinggokota.models.PostGatur;

import java.util.ArrayList;

public class PosGaturAdapter extends RecyclerView.Adapter<PosGaturAdapter.ViewHolder> implements Filterable {
    private Context mContext;
    private ArrayList<PostGatur> mArrayList;
    /**
     * Starts as the constructor's list object. publishResults replaces it, and binding, counting
     * and all click handlers read it.
     */
    private ArrayList<PostGatur> mFilteredList;

    public PosGaturAdapter(Context context, ArrayList<PostGatur> arrayList) {

        mContext = context;
        mArrayList = arrayList;
        mFilteredList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_pos_gatur, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            // Odd positions take the first colour and even positions the second. The colour is set
            // on every bind because recycled rows keep their previous background.
            if (position % 2 == 1)
                viewHolder.ll_background.setBackgroundColor(Color.parseColor("#FFFFFF"));
            else
                viewHolder.ll_background.setBackgroundColor(Color.parseColor("#e6e6e6"));


            viewHolder.tv_distance.setText(mFilteredList.get(position).getJarakM());
            viewHolder.tv_name.setText(mFilteredList.get(position).getNama());
            // Concatenating with "" turns a null address into the text "null" rather than passing
            // null to setText.
            viewHolder.tv_address.setText("" + mFilteredList.get(position).getAlamat());

            // Each bind installs fresh listeners that capture this position, and these replace the
            // listeners left from the view's previous row.
            viewHolder.cd_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityDetailPosGatur.class);
                    // Both launches use the key "Id" with a capital I, unlike the lowercase "id"
                    // in the Tps adapters, so the receiving screens must read exactly this key.
                    intent.putExtra("Id", mFilteredList.get(position).getId());
                    intent.putExtra("lat", mFilteredList.get(position).getLat());
                    intent.putExtra("lon", mFilteredList.get(position).getLon());
                    intent.putExtra("alamat", mFilteredList.get(position).getAlamat());
                    intent.putExtra("pimpinan", mFilteredList.get(position).getPimpinan());
                    intent.putExtra("tlp", mFilteredList.get(position).getTlp());
                    mContext.startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });


            viewHolder.ivb_barcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            viewHolder.ivb_direction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Latitude comes first, then longitude, so lat 1.5 and lon 2.5 give
                    // "geo:1.5,2.5". startActivity throws ActivityNotFoundException when no app
                    // handles geo URIs.
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("geo:" + mFilteredList.get(position).getLat() + "," + mFilteredList.get(position).getLon()));
                    mContext.startActivity(intent);
                }
            });

            viewHolder.ivb_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check-in screen receives only the record's id and no other fields.
                    Intent intent = new Intent(mContext, ActivityPosgaturCheckinBarcode.class);
                    intent.putExtra("Id", mFilteredList.get(position).getId());
                    mContext.startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // The query is lower-cased once to pair with the lower-cased fields checked below.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<PostGatur> filtered;

                // An empty query returns the source list object itself, so every row comes back.
                if (charString.isEmpty()) {

                    filtered = mArrayList;
                } else {

                    ArrayList<PostGatur> filteredList = new ArrayList<>();

                    // Each query walks the whole source list rather than the last result, so
                    // shortening the query widens the matches again.
                    for (PostGatur posGatur : mArrayList) {

                        // Matches the distance text as well as name and address, so a number typed
                        // in the query can hit the distance. Case is ignored, and a missing address
                        // matches nothing.
                        if (posGatur.getJarakM().toLowerCase().contains(charString) || posGatur.getNama().toLowerCase().contains(charString) || (posGatur.getAlamat() != null && posGatur.getAlamat().toLowerCase().contains(charString))) {

                            filteredList.add(posGatur);
                        }
                    }

                    filtered = filteredList;
                }

                // The chosen list travels in FilterResults.values from the worker thread to
                // publishResults.
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Android calls publishResults on the UI thread, so the list swap and redraw are
                // ordered with binding.
                mFilteredList = (ArrayList<PostGatur>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the card, the three text views, the three image buttons and the background layout
     * once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_distance;
        TextView tv_name;
        TextView tv_address;
        CardView cd_detail;
        ImageButton ivb_barcode;
        ImageButton ivb_direction;
        ImageButton ivb_info;
        LinearLayout ll_background;

        public ViewHolder(View itemView) {
            super(itemView);

            cd_detail = (CardView) itemView.findViewById(R.id.cd_detail);
            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            ivb_barcode = (ImageButton) itemView.findViewById(R.id.ivb_barcode);
            ivb_direction = (ImageButton) itemView.findViewById(R.id.ivb_direction);
            ivb_info = (ImageButton) itemView.findViewById(R.id.ivb_info);
            ll_background = (LinearLayout) itemView.findViewById(R.id.ll_background);
        }
    }
}
