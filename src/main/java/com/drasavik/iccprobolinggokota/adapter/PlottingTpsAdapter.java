/*
 * Lists Tps records with alternating row backgrounds, a distance, a name and a Kecamatan/Kelurahan
 * line. Each row offers two actions: opening ActivityDetailPlottingTps with only the record's id,
 * or passing its coordinates to a map app as a geo URI. mArrayList holds the full list and
 * mFilteredList the shown one. The Filter matches the query against the Tps name, Kelurahan and
 * Kecamatan, and swaps its result in on the UI thread. Click handlers read mFilteredList when
 * tapped, and the detail launch casts the Context to AppCompatActivity for its fade transition.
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
import com.drasavik.iccprobolinggokota.activity.ActivityDetailPlottingTps;
import com.drasavik.iccprobolinggokota.models.Tps;

import java.util.ArrayList;

public class PlottingTpsAdapter extends RecyclerView.Adapter<PlottingTpsAdapter.ViewHolder> implements Filterable {

    private Context mContext;
    private ArrayList<Tps> mArrayList;
    /**
     * Starts as the constructor's list object; the filter replaces it, and every bind and click
     * reads from it.
     */
    private ArrayList<Tps> mFilteredList;

    public PlottingTpsAdapter(Context context, ArrayList<Tps> arrayList) {

        mContext = context;
        mArrayList = arrayList;
        mFilteredList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_plotting_tps, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            // Odd positions get the first colour and even positions the second, which stripes the
            // list. Because rows are recycled, the colour is set on every bind rather than once at
            // creation.
            if (position % 2 == 1)
                viewHolder.ll_detail.setBackgroundColor(Color.parseColor("#FFFFFF"));
            else
                viewHolder.ll_detail.setBackgroundColor(Color.parseColor("#e6e6e6"));

            // The distance text comes from getJarak and is shown as given, with no formatting
            // here.
            viewHolder.tv_distance.setText(mFilteredList.get(position).getJarak());
            viewHolder.tv_name.setText(mFilteredList.get(position).getTps());
            viewHolder.tv_address.setText("Kec. " + mFilteredList.get(position).getKecamatan() + ", Kel. " + mFilteredList.get(position).getKelurahan());

            viewHolder.cd_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the id travels in the Intent, under the lowercase key "id".
                    Intent intent = new Intent(mContext, ActivityDetailPlottingTps.class);
                    intent.putExtra("id", mFilteredList.get(position).getId());
                    mContext.startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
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

                // The query is lower-cased once to pair with the three lower-cased fields checked
                // below.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Tps> filtered;

                // An empty query restores the full source list object rather than a filtered copy.
                if (charString.isEmpty()) {

                    filtered = mArrayList;
                } else {

                    ArrayList<Tps> filteredList = new ArrayList<>();

                    // Each query starts again from the whole source list, so widening the query
                    // brings rows back.
                    for (Tps tps : mArrayList) {

                        // Matches on Tps name, Kelurahan or Kecamatan, ignoring case.
                        if (tps.getTps().toLowerCase().contains(charString) || tps.getKelurahan().toLowerCase().contains(charString) || tps.getKecamatan().toLowerCase().contains(charString))
                            filteredList.add(tps);
                    }

                    filtered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread, so the swapped list and the redraw happen before the next
                // bind reads mFilteredList.
                mFilteredList = (ArrayList<Tps>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the row's views, including ll_detail, which receives the striped background.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_distance;
        TextView tv_name;
        TextView tv_address;
        CardView cd_detail;
        ImageButton ivb_direction;
        LinearLayout ll_detail;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            cd_detail = (CardView) itemView.findViewById(R.id.cd_detail);
            ivb_direction = (ImageButton) itemView.findViewById(R.id.ivb_direction);
            ll_detail = (LinearLayout) itemView.findViewById(R.id.ll_detail);
        }
    }
}
