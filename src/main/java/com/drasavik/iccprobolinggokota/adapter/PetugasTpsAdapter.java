/*
 * Shows Tps records with a distance, a name and a Kecamatan/Kelurahan line, and gives each row two
 * actions: opening ActivityDetailPetugasTps, or handing the record's coordinates to a map app. The
 * full list stays in mArrayList, and binding reads from mFilteredList, which the Filter replaces
 * after matching the query against Tps name and address. A tap on the card copies the record's
 * fields into Intent extras for the detail screen. The Context given to the constructor must be an
 * AppCompatActivity, because the card's click handler casts it to set a fade transition.
 */
package com.drasavik.iccprobolinggokota.adapter;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.activity.ActivityDetailPetugasTps;
import com.drasavik.iccprobolinggokota.models.Tps;

import java.util.ArrayList;

public class PetugasTpsAdapter extends RecyclerView.Adapter<PetugasTpsAdapter.ViewHolder> implements Filterable {

    private Context mContext;
    private ArrayList<Tps> mArrayList;
    /**
     * Begins as the constructor's list object and is swapped by publishResults. Binding, counts
     * and both click handlers index into it, and the handlers read it at tap time.
     */
    private ArrayList<Tps> mFilteredList;

    public PetugasTpsAdapter(Context context, ArrayList<Tps> arrayList) {

        mContext = context;
        mArrayList = arrayList;
        mFilteredList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the inflated row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_petugas_tps, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            viewHolder.tv_distance.setText(mFilteredList.get(position).getJarakM());
            viewHolder.tv_name.setText(mFilteredList.get(position).getTps());
            // The address line joins Kecamatan and Kelurahan with fixed prefixes, giving for
            // example "Kec. X, Kel. Y".
            viewHolder.tv_address.setText("Kec. " + mFilteredList.get(position).getKecamatan() + ", Kel. " + mFilteredList.get(position).getKelurahan());

            // A new listener is set on every bind and replaces the one from the row's previous
            // position, since views are recycled between positions.
            viewHolder.cd_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extra keys here are the names the detail screen must read back. Renaming
                    // a key on only one side silently drops that value.
                    Intent intent = new Intent(mContext, ActivityDetailPetugasTps.class);
                    intent.putExtra("id", mFilteredList.get(position).getId());
                    intent.putExtra("tps", mFilteredList.get(position).getTps());
                    intent.putExtra("lat", mFilteredList.get(position).getLat());
                    intent.putExtra("lon", mFilteredList.get(position).getLon());
                    intent.putExtra("hasil", mFilteredList.get(position).getHasil());
                    intent.putExtra("nama", mFilteredList.get(position).getNama());
                    intent.putExtra("nrp", mFilteredList.get(position).getNrp());
                    intent.putExtra("foto", mFilteredList.get(position).getFoto());
                    intent.putExtra("lat_anggota", mFilteredList.get(position).getLatAnggota());
                    intent.putExtra("lon_anggota", mFilteredList.get(position).getLonAnggota());
                    intent.putExtra("alamat", mFilteredList.get(position).getAlamat());
                    intent.putExtra("kecamatan", mFilteredList.get(position).getKecamatan());
                    intent.putExtra("kelurahan", mFilteredList.get(position).getKelurahan());
                    intent.putExtra("penanggung_jawab", mFilteredList.get(position).getPenanggungJawab());
                    intent.putExtra("tlp_penanggung_jawab", mFilteredList.get(position).getTlpPenanggungJawab());
                    intent.putExtra("jarak_m", mFilteredList.get(position).getJarakM());

                    // startActivity comes first and the transition override second, so the fade
                    // applies to this launch. The cast throws a ClassCastException if mContext is
                    // not an AppCompatActivity.
                    mContext.startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });

            viewHolder.ivb_direction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a geo URI from latitude then longitude, so lat 1.5 and lon 2.5 give
                    // "geo:1.5,2.5", and the system picks the app that handles it. If no installed
                    // app handles geo URIs, startActivity throws ActivityNotFoundException.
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

                // The query is lower-cased once to pair with the lower-cased name and address
                // below.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Tps> filtered;

                // An empty query hands back the source list object itself, so every row returns.
                if (charString.isEmpty()) {

                    filtered = mArrayList;
                } else {

                    ArrayList<Tps> filteredList = new ArrayList<>();

                    // Every query filters from the full source list, not the last result.
                    for (Tps tps : mArrayList) {

                        // Matches on Tps name or address, ignoring case.
                        if (tps.getTps().toLowerCase().contains(charString) || tps.getAlamat().toLowerCase().contains(charString)) {

                            filteredList.add(tps);
                        }
                    }

                    filtered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs on the UI thread, so replacing the list and notifying here
                // is ordered with binding.
                mFilteredList = (ArrayList<Tps>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the row's text views, the tappable card and the direction button once per inflated
     * layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_distance;
        TextView tv_name;
        TextView tv_address;
        CardView cd_detail;
        ImageButton ivb_direction;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            cd_detail = (CardView) itemView.findViewById(R.id.cd_detail);
            ivb_direction = (ImageButton) itemView.findViewById(R.id.ivb_direction);
        }
    }
}
