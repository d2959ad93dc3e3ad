/*
 * Shows vote-count results per polling station (Suara items) in a RecyclerView with a
 * case-insensitive text filter. The filter searches mArrayList, while binding, item counts and
 * clicks use mFilteredList, and both fields start as the list passed to the constructor. Each row
 * shows the TPS, the district and sub-district, an optional date, and an icon whose tint is chosen
 * from the item's nomorUrut. Tapping the card or the inner layout opens
 * ActivityDetailPerhitunganSuara with the station's details and the pemiluId held by the adapter.
 * Because of this, setPemiluId should be called before the user can tap a row, and the Context
 * must be an AppCompatActivity for the transition cast.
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.activity.ActivityDetailPerhitunganSuara;
import com.drasavik.iccprobolinggokota.models.Suara;
import com.drasavik.iccprobolinggokota.utils.Constants;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PerhitunganSuaraAdapter extends RecyclerView.Adapter<PerhitunganSuaraAdapter.ViewHolder> implements Filterable {

    /**
     * Complete list from the constructor; the filter searches only this list.
     */
    private ArrayList<Suara> mArrayList;
    /**
     * List the RecyclerView displays; it is replaced in publishResults.
     */
    private ArrayList<Suara> mFilteredList;
    private Context mContext;
    /**
     * Forwarded to the detail screen under the "pemilu" extra; it stays null unless setPemiluId
     * has been called.
     */
    private String pemiluId;

    public PerhitunganSuaraAdapter(Context context, ArrayList<Suara>arrayList) {
        mContext = context;
        mArrayList = arrayList;
        mFilteredList = arrayList;
    }

    public String getPemiluId() {
        return pemiluId;
    }

    /**
     * Only stores the value; rows that are already shown pick it up on the next click, because the
     * handlers read the field when the tap happens.
     */
    public void setPemiluId(String pemiluId) {
        this.pemiluId = pemiluId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View v = layoutInflater.inflate(R.layout.adapter_perhitungan_suara, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {

            holder.tv_tps.setText( mFilteredList.get(position).getTps());

            // The address line joins kecamatan and kelurahan with a comma; the alamat field is not
            // shown here but is used by the filter and by the detail extras.
            holder.tv_address.setText(mFilteredList.get(position).getKecamatan()+", "+mFilteredList.get(position).getKelurahan());
            // The date is shown only when non-empty; otherwise the row shows no date, so a recycled
            // row never keeps the previous item's date.
            if (!Helper.isEmptyString(mFilteredList.get(position).getCreatedAt())) {
                holder.tv_date.setText(""+mFilteredList.get(position).getCreatedAt());
            } else {
                holder.tv_date.setText("");
            }
            // getNomorUrut returns an object that can be null. A null value means a neutral vote
            // icon, no percentage and no tint. Every branch sets the icon, the text and the
            // filter, so a recycled row carries none of its old state.
            if(mFilteredList.get(position).getNomorUrut()==null){
                Picasso.with(mContext).load(R.drawable.ic_vote_pemilu).into(holder.image);
                holder.tv_persentase.setText("");
                holder.image.clearColorFilter();
            }else if(mFilteredList.get(position).getNomorUrut()==0){
                Picasso.with(mContext).load(R.drawable.ic_circle_pemilu).into(holder.image);
                holder.tv_persentase.setText(mFilteredList.get(position).getMenang());
                holder.image.setColorFilter(mContext.getResources().getColor(R.color.color_problem_solving));

            }else{
                Picasso.with(mContext).load(R.drawable.ic_circle_pemilu).into(holder.image);
                // Any other number picks a colour by remainder, so colours repeat around the
                // PEMILU_COLORS array: with five colours, nomorUrut 7 gives index 2 and nomorUrut
                // 5 gives index 0.
                int index = mFilteredList.get(position).getNomorUrut() % Constants.PEMILU_COLORS.length;
                holder.tv_persentase.setText(mFilteredList.get(position).getMenang());
                holder.image.setColorFilter(mContext.getResources().getColor(Constants.PEMILU_COLORS[index]));
            }

            // The card and the inner layout below build identical intents, so a tap anywhere on
            // the row opens the same detail screen.
            holder.cd_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent detailIntent = new Intent(mContext, ActivityDetailPerhitunganSuara.class);
                    detailIntent.putExtra("Id", mFilteredList.get(position).getId());
                    detailIntent.putExtra("Tps", mFilteredList.get(position).getTps());
                    detailIntent.putExtra("alamat1", mFilteredList.get(position).getAlamat());
                    // The id is sent twice, as "Id" with its own type and as "tps_id" converted to
                    // a string. alamat2 is built as "Kec. <kecamatan>, Kel. <kelurahan>".
                    detailIntent.putExtra("alamat2","Kec. "+mFilteredList.get(position).getKecamatan()+", Kel. "+mFilteredList.get(position).getKelurahan());
                    detailIntent.putExtra("tps_id", ""+mFilteredList.get(position).getId());
                    detailIntent.putExtra("pemilu", pemiluId);
                    mContext.startActivity(detailIntent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

                }
            });

            holder.ll_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent detailIntent = new Intent(mContext, ActivityDetailPerhitunganSuara.class);
                    detailIntent.putExtra("Id", mFilteredList.get(position).getId());
                    detailIntent.putExtra("Tps", mFilteredList.get(position).getTps());
                    detailIntent.putExtra("alamat1", mFilteredList.get(position).getAlamat());
                    detailIntent.putExtra("alamat2","Kec. "+mFilteredList.get(position).getKecamatan()+", Kel. "+mFilteredList.get(position).getKelurahan());
                    detailIntent.putExtra("tps_id", ""+mFilteredList.get(position).getId());
                    detailIntent.putExtra("pemilu", pemiluId);

                    mContext.startActivity(detailIntent);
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
                // The query is lower-cased and compared with lower-cased fields, so matching
                // ignores case.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Suara> filtered;
                if (charString.isEmpty()) {
                    // An empty query returns the original list object, which shows every station
                    // again.
                    filtered = mArrayList;
                } else {
                    ArrayList<Suara> filteredList = new ArrayList<>();
                    for (Suara suara : mArrayList) {
                        // A station is kept if its TPS, its alamat or its menang text contains the
                        // query, in the original order and at most once.
                        if (suara.getTps().toLowerCase().contains(charString) ||
                                suara.getAlamat().toLowerCase().contains(charString) ||
                                suara.getMenang().toLowerCase().contains(charString)) {
                            filteredList.add(suara);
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
                // Android calls this on the UI thread; it swaps the displayed list and redraws all
                // rows.
                mFilteredList = (ArrayList<Suara>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the row's views, which are looked up once when the layout is inflated, so binding only
     * updates their contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CardView cd_detail;
        LinearLayout ll_linear;
        ImageView image;
        TextView tv_tps,tv_address,tv_date,tv_persentase;
        public ViewHolder(View view) {

            super(view);

            cd_detail  =view.findViewById(R.id.cd_detail);
            ll_linear=view.findViewById(R.id.ll_linear);
            image = view.findViewById(R.id.image);
            tv_tps = view.findViewById(R.id.tv_tps);
            tv_address = view.findViewById(R.id.tv_address);
            tv_date = view.findViewById(R.id.tv_date);
            tv_persentase = view.findViewById(R.id.tv_persentase);

        }
    }


}
