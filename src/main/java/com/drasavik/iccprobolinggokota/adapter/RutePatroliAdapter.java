/*
 * Lists patrol route points as a searchable RecyclerView, one adapter_rute_patroli card per item.
 * The full list and the displayed list start out as the same list. Binding and counting read the
 * displayed list, and the Filter replaces it and calls notifyDataSetChanged. Tapping a card opens
 * the route detail screen and passes the officer name and phone, place name, address, category and
 * coordinates as separate extras instead of an id.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.alexzh.circleimageview.CircleImageView;
import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.activity.ActivityDetailRutePatroli;
import com.drasavik.iccprobolinggokota.models.RutePatroli;

import java.util.ArrayList;

public class RutePatroliAdapter extends RecyclerView.Adapter<RutePatroliAdapter.ViewHolder> implements Filterable {

    private Context mContext;
    /**
     * Unfiltered list that each search scans and that an empty query restores.
     */
    private ArrayList<RutePatroli> mArrayList;
    /**
     * List that is displayed and indexed by adapter position; publishResults replaces it.
     */
    private ArrayList<RutePatroli> mFilteredList;

    /**
     * Both fields refer to the caller's list until a filter publishes a different one.
     */
    public RutePatroliAdapter(Context context, ArrayList<RutePatroli> arrayList) {

        mContext = context;
        mArrayList = arrayList;
        mFilteredList = arrayList;
    }

    @Override
    public RutePatroliAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // inflate the layout
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_rute_patroli, viewGroup, false);
        // create ViewHolder

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RutePatroliAdapter.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {

            // Every field is read from mFilteredList at this position, so a filtered row shows the
            // matching route.
            holder.tv_name.setText(mFilteredList.get(position).getNama());
            holder.tv_category.setText(mFilteredList.get(position).getKategory());
            // String concatenation shows a null address as the text "null".
            holder.tv_address.setText(mFilteredList.get(position).getAlamat() + "");
            holder.tv_officer.setText(mFilteredList.get(position).getNamaPenanggungjawab());


            // The listener is replaced on every bind, so a recycled card always opens the route it
            // currently shows. The list is read at tap time using the bound position.
            holder.cd_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The detail screen gets its data from these extras, not from an id, so any
                    // field it needs must be added here.
                    Intent intent = new Intent(mContext, ActivityDetailRutePatroli.class);

                    intent.putExtra("Officer", mFilteredList.get(position).getNamaPenanggungjawab());
                    intent.putExtra("Telp", mFilteredList.get(position).getTlpPenanggungjawab());
                    intent.putExtra("Name",mFilteredList.get(position).getNama());
                    intent.putExtra("Address",mFilteredList.get(position).getAlamat());
                    intent.putExtra("Category",mFilteredList.get(position).getKategory());
                    intent.putExtra("Lat",mFilteredList.get(position).getLat());
                    intent.putExtra("Lon",mFilteredList.get(position).getLon());

                    // mContext must be an AppCompatActivity, because it is cast to one after
                    // startActivity to set the fade transition.
                    mContext.startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // The item count follows the displayed list, so it drops to the number of matches during a
        // search.
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        // performFiltering runs on a worker thread and publishResults runs on the UI thread, so
        // the displayed list is only swapped on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // fields are compared lowercased, so the query is too
                String charString = charSequence.toString().toLowerCase();
                ArrayList<RutePatroli> filtered;

                // An empty query returns the full list by reference, which makes both fields the
                // same list again.
                if (charString.isEmpty()) {

                    filtered = mArrayList;
                } else {

                    ArrayList<RutePatroli> filteredList = new ArrayList<>();

                    for (RutePatroli model : mArrayList) {
                        // Case-insensitive substring match on name, address and category. A
                        // missing address matches nothing. Example: "RT" becomes "rt" and
                        // matches a name "Art".
                        if(model.getNama().toLowerCase().contains(charString)||
                                (model.getAlamat() != null && model.getAlamat().toLowerCase().contains(charString)) ||
                                model.getKategory().toLowerCase().contains(charString)){

                            filteredList.add(model);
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
                // The cast is sound because performFiltering only stores an ArrayList of
                // RutePatroli.
                mFilteredList = (ArrayList<RutePatroli>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the views of one route card so that binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        CircleImageView iv_icon;

        CardView cd_detail;
        TextView tv_name;
        TextView tv_address;
        TextView tv_category;
        TextView tv_officer;

        ImageButton ivb_direction;
        ImageButton ivb_report;


        public ViewHolder(View view) {
            super(view);

            // The card itself takes the click that opens the detail screen.
            cd_detail = (CardView) view.findViewById(R.id.cd_detail);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_category = (TextView) view.findViewById(R.id.tv_category);
            tv_category = (TextView) view.findViewById(R.id.tv_category);
            tv_officer = (TextView) view.findViewById(R.id.tv_officer);

            ivb_direction = (ImageButton) view.findViewById(R.id.ivb_direction);
            ivb_report = (ImageButton) view.findViewById(R.id.ivb_report);


            iv_icon = (CircleImageView) view.findViewById(R.id.iv_icon);
        }
    }
}
