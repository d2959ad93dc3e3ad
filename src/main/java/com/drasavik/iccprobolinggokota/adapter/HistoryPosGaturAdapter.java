/*
 * Lists HistoryPosGatur records in a RecyclerView with date, address and duration per row, and
 * narrows them by a search string. mArrayList holds every record, and mFilteredList, the list rows
 * read, starts as the same list. The filter keeps records whose date, address or duration contains
 * the lowercased query, and publishResults swaps the list in and redraws.
 */
package com.drasavik.iccprobolinggokota.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.HistoryPosGatur;

import java.util.ArrayList;

public class HistoryPosGaturAdapter  extends RecyclerView.Adapter<HistoryPosGaturAdapter.ViewHolder> implements Filterable {
    private Context mContext;
    private ArrayList<HistoryPosGatur> mFilteredList;
    private ArrayList<HistoryPosGatur> mArrayList;

    public HistoryPosGaturAdapter(Context mContext, ArrayList<HistoryPosGatur> mArrayList) {
        this.mContext = mContext;
        this.mArrayList = mArrayList;
        this.mFilteredList = mArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_history_pos_gatur, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        if (holder instanceof ViewHolder) {
            // getCreatedAt, getAlamat and getDurasi are each set as text directly, so they are
            // shown exactly as stored.
            holder.tv_date.setText(mFilteredList.get(i).getCreatedAt());
            holder.tv_address.setText(mFilteredList.get(i).getAlamat());
            holder.tv_durasi.setText(mFilteredList.get(i).getDurasi());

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
                String charString = charSequence.toString().toLowerCase();
                ArrayList<HistoryPosGatur> filtered;

                // An empty query returns the full list itself, not a copy.
                if (charString.isEmpty()) {

                    filtered = mArrayList;
                } else {

                    ArrayList<HistoryPosGatur> filteredList = new ArrayList<>();

                    for (HistoryPosGatur item : mArrayList) {
                        // Matching is case-insensitive and stops at the first field that hits:
                        // query "MENIT" becomes "menit" and keeps a record whose durasi is "30
                        // Menit", whatever its date and address.
                        if (item.getCreatedAt().toLowerCase().contains(charString) || item.getAlamat().toLowerCase().contains(charString) || item.getDurasi().toLowerCase().contains(charString)) {

                            filteredList.add(item);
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
                // Runs on the main thread after filtering; the rows then read the new list and
                // every row is redrawn.
                mFilteredList = (ArrayList<HistoryPosGatur>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once per holder and reused when the row is bound to another record.
         */
        TextView tv_date,tv_address,tv_durasi;
        public ViewHolder(View view) {
            super(view);
            tv_address = view.findViewById(R.id.tv_address);
            tv_durasi = view.findViewById(R.id.tv_durasi);
            tv_date = view.findViewById(R.id.tv_date);
        }
    }
}
