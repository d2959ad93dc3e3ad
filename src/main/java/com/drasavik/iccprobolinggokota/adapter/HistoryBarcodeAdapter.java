/*
 * Lists Mainmenu items as history rows, each showing the item's getNama text in tv_date, and opens
 * ActivityDetailBarcode when a row's card is tapped. mArrayList keeps all items, and
 * mFilteredList, the list rows read, starts as the same list. getFilter narrows it by a
 * case-insensitive substring match on getNama, and publishResults swaps it in and redraws. The
 * context passed in must be an AppCompatActivity for the tap to work.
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
import android.widget.TextView;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.activity.ActivityDetailBarcode;
import com.drasavik.iccprobolinggokota.models.Mainmenu;

import java.util.ArrayList;

public class HistoryBarcodeAdapter extends RecyclerView.Adapter<HistoryBarcodeAdapter.ViewHolder> implements Filterable {
    private Context mContext;
    private ArrayList<Mainmenu> mFilteredList;
    private ArrayList<Mainmenu> mArrayList;
    
    public HistoryBarcodeAdapter(Context mContext, ArrayList<Mainmenu> mArrayList) {
        this.mContext = mContext;
        this.mArrayList = mArrayList;
        this.mFilteredList = mArrayList;
    }
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_historycheckinbarcode, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        if (holder instanceof ViewHolder) {
            holder.tv_date.setText(mFilteredList.get(i).getNama());
    
            // A new listener replaces the one left from the row's previous item on each bind.
            holder.cd_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent carries no extras, so the detail screen is opened the same way
                    // for every row; the casts throw ClassCastException if mContext is not an
                    // AppCompatActivity.
                    Intent intent = new Intent(mContext, ActivityDetailBarcode.class);
    
                    ((AppCompatActivity) mContext).startActivity(intent);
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
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Mainmenu> filtered;
                
                if (charString.isEmpty()) {
                    
                    // An empty query returns the full list itself, undoing any earlier filter.
                    filtered = mArrayList;
                } else {
                
                    ArrayList<Mainmenu> filteredList = new ArrayList<>();
                    
                    for (Mainmenu item : mArrayList) {
                        // An item passes when its lowercased getNama contains the query, e.g.
                        // "pos" keeps "Pos Utara" but drops "Gerbang Selatan".
                        if (item.getNama().toLowerCase().contains(charString) || item.getNama().toLowerCase().contains(charString) || item.getNama().toLowerCase().contains(charString)) {
                        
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
                // Runs on the main thread; the rows read the new list and all of them are redrawn.
                mFilteredList = (ArrayList<Mainmenu>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_date;
        private CardView cd_detail;

        public ViewHolder(View view) {
            super(view);

            tv_date = view.findViewById(R.id.tv_date);
            cd_detail = view.findViewById(R.id.cd_detail);

        }
    }
}
