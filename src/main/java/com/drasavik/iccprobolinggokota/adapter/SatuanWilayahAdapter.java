/*
 * Shows a list of area units as cards, one per entry, with name, distance, leader, address and
 * phone, and lets the user narrow the list with a text query. The adapter keeps two lists: the
 * full list it was given and the list currently on screen, which the filter replaces. Binding,
 * item count and both click actions all read from the on-screen list, so a tap acts on the row as
 * it is shown after filtering. The phone button confirms in a dialog before opening the dialer,
 * and the address button opens a map app at the entry's coordinates.
 */
package com.drasavik.iccprobolinggokota.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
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
import android.widget.Toast;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.SatuanWilayah;
import com.drasavik.iccprobolinggokota.utils.Helper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class SatuanWilayahAdapter extends RecyclerView.Adapter<SatuanWilayahAdapter.ViewHolder> implements Filterable {
    private Context mContext;
    /**
     * Full, unfiltered data; the filter always searches this list, never the narrowed one.
     */
    private ArrayList<SatuanWilayah> mArrayList;
    /**
     * List that binding and counting read; the filter's results replace it.
     */
    private ArrayList<SatuanWilayah> mFilteredList;

    /**
     * Both fields start as the same list instance, so before any filtering the screen shows every
     * entry.
     */
    public SatuanWilayahAdapter(Context mContext, ArrayList<SatuanWilayah> mArrayList) {
        this.mContext = mContext;
        this.mArrayList = mArrayList;
        this.mFilteredList = mArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_satuan_wilayah, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // Stripes follow the on-screen order: position 0 gets the grey "#e6e6e6", position 1
            // white, position 2 grey again. Because positions index the filtered list, the stripes
            // stay alternating after a search.
            if (position % 2 == 1)
                holder.cd_detail.setBackgroundColor(Color.parseColor("#FFFFFF"));
            else
                holder.cd_detail.setBackgroundColor(Color.parseColor("#e6e6e6"));

            // Each text field shows "-" unless the value is non-null and Helper.isEmptyString
            // reports it non-empty, so a blank entry never leaves an empty gap in the card.
            if(!Helper.isEmptyString(mFilteredList.get(position).getNama()) && mFilteredList.get(position).getNama() != null)
                holder.tv_name.setText(mFilteredList.get(position).getNama());
            else
                holder.tv_name.setText("-");

            if(!Helper.isEmptyString(mFilteredList.get(position).getJarak()) && mFilteredList.get(position).getJarak() != null)
                holder.tv_distance.setText(mFilteredList.get(position).getJarak());
            else
                holder.tv_distance.setText("-");

            if(!Helper.isEmptyString(mFilteredList.get(position).getPimpinan()) && mFilteredList.get(position).getPimpinan() != null)
                holder.tv_pimpinan.setText(mFilteredList.get(position).getPimpinan());
            else
                holder.tv_pimpinan.setText("-");

            if(!Helper.isEmptyString(mFilteredList.get(position).getAlamat()) && mFilteredList.get(position).getAlamat() != null)
                holder.tv_address.setText(mFilteredList.get(position).getAlamat());
            else
                holder.tv_address.setText("-");

            if(!Helper.isEmptyString(mFilteredList.get(position).getTlp()) && mFilteredList.get(position).getTlp() != null)
                holder.tv_telp.setText(mFilteredList.get(position).getTlp());
            else
                holder.tv_telp.setText("-");

            // The listener keeps the position it was bound with and looks up the entry again when
            // tapped.
            holder.ib_telp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check comes first, so toString() is only called on a phone value
                    // that exists; a missing or empty number gives a warning toast instead of a
                    // dialog.
                    if (mFilteredList.get(position).getTlp() == null || Helper.isEmptyString(mFilteredList.get(position).getTlp().toString())) {
                        Toasty.warning(mContext, "No telp belum tersedia", Toast.LENGTH_LONG, true).show();
                    } else {
                        // The entry name with "?" appended becomes the end of the dialog's
                        // question.
                        showConfirmDialogCall(mFilteredList.get(position).getTlp().toString(), mFilteredList.get(position).getNama() + "?");
                    }
                }
            });

            holder.ib_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both latitude and longitude must be present and non-empty; if either is
                    // missing, a warning toast is shown and no map intent is sent.
                    if (mFilteredList.get(position).getLat() == null || mFilteredList.get(position).getLon() == null || Helper.isEmptyString(mFilteredList.get(position).getLat()) || Helper.isEmptyString(mFilteredList.get(position).getLon())) {
                        Toasty.warning(mContext, "Alamat belum tersedia", Toast.LENGTH_LONG, true).show();
                    } else {
                        // Builds a geo URI from the two values as they are stored, e.g. lat "1.5"
                        // and lon "2.5" give "geo:1.5,2.5", which a map app on the device can
                        // open.
                        Intent navigation = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("geo:" + mFilteredList.get(position).getLat().toString() + "," + mFilteredList.get(position).getLon().toString()));
                        mContext.startActivity(navigation);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the on-screen list, so after a search the RecyclerView shows only the matches.
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query and each compared field are lowercased, so matching ignores case: "ab"
                // finds a name "AB Centre".
                String charString = charSequence.toString().toLowerCase();
                ArrayList<SatuanWilayah> filtered;

                // An empty query hands back the full list itself rather than a copy, which
                // restores every entry.
                if (charString.isEmpty()) {
                    filtered = mArrayList;
                } else {
                    ArrayList<SatuanWilayah> filteredList = new ArrayList<>();
                    for (SatuanWilayah satuanWilayah : mArrayList) {
                        // A row matches on name, phone or pimpinan. A missing phone or pimpinan
                        // matches nothing, as the row shows neither.
                        if (satuanWilayah.getNama().toLowerCase().contains(charString)
                                || (satuanWilayah.getTlp() != null && satuanWilayah.getTlp().toLowerCase().contains(charString))
                                || (satuanWilayah.getPimpinan() != null && satuanWilayah.getPimpinan().toLowerCase().contains(charString))) {
                            filteredList.add(satuanWilayah);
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
                // Android runs publishResults on the UI thread after performFiltering has finished
                // in the background. The on-screen list is swapped first and then the whole list
                // is redrawn.
                mFilteredList = (ArrayList<SatuanWilayah>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the card's views once, when the holder is created, so binding only sets text,
     * colours and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_telp, tv_pimpinan, tv_distance, tv_address;
        private ImageButton ib_telp, ib_address;
        private LinearLayout ll_color;
        CardView cd_detail;

        public ViewHolder(View itemView) {
            super(itemView);
            cd_detail = (CardView) itemView.findViewById(R.id.cd_detail);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_telp = (TextView) itemView.findViewById(R.id.tv_telp);
            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
            tv_pimpinan = (TextView) itemView.findViewById(R.id.tv_pimpinan);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            ib_telp = (ImageButton) itemView.findViewById(R.id.ib_telp);
            ll_color = (LinearLayout) itemView.findViewById(R.id.ll_color);
            ib_address = (ImageButton) itemView.findViewById(R.id.ib_address);
        }
    }

    /**
     * Asks for confirmation before calling. Only "Yes" leads to an intent, and the number is
     * captured as final so the button's listener can use it.
     */
    private void showConfirmDialogCall(final String telp, String name) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("iCC Mobile");
        alertDialog.setMessage("Apakah anda akan menelpon " + name);
        alertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL opens the dialer with the number filled in. The user still
                        // places the call.
                        Intent call = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + telp));
                        mContext.startActivity(call);
                    }
                });
        // A null listener means "No" just closes the dialog.
        alertDialog.setNegativeButton("No", null);
        alertDialog.show();
    }
}
