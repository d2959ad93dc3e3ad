/*
 * Shows schedule entries as cards, with a time, an activity description, and an icon and card
 * colour chosen by the entry's type. A text filter narrows the shown entries by time or
 * description. The adapter keeps the full list and an on-screen list: filtering searches the first
 * and replaces the second, and binding and counting read only the second. Tapping a card opens the
 * detail screen for that entry, which receives the entry id as a string extra.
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

import com.balysv.materialripple.MaterialRippleLayout;
import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.activity.ActivityDetailSchedule;
import com.drasavik.iccprobolinggokota.models.Schedule;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> implements Filterable {

    private Context mContext;
    /**
     * mArrayList is the full data and mFilteredList is what the RecyclerView shows. The
     * constructor makes them the same instance.
     */
    private ArrayList<Schedule> mArrayList, mFilteredList;

    public ScheduleAdapter(Context mContext, ArrayList<Schedule> mArrayList) {
        this.mContext = mContext;
        this.mArrayList = mArrayList;
        this.mFilteredList = mArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_schedule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {

            // These defaults hold for any type other than the two matched below: such an entry
            // gets the third background colour with the first icon.
            int color = R.color.color_jadwal_kegiatan_back3;
            int image = R.drawable.ic_jadwal_1;

            // The type is compared ignoring case, so "Pertemuan" and "PERTEMUAN" both get the
            // first colour. This branch keeps the default icon.
            if (mFilteredList.get(position).getJenis().equalsIgnoreCase("pertemuan")) {
                image = R.drawable.ic_jadwal_1;
                color = R.color.color_jadwal_kegiatan_back1;
            }

            if (mFilteredList.get(position).getJenis().equalsIgnoreCase("kegiatan")) {
                image = R.drawable.ic_jadwal_2;
                color = R.color.color_jadwal_kegiatan_back2;
            }

            // The colour is a resource id, so it has to be resolved through the context's
            // resources before the card can use it.
            holder.cd_detail.setCardBackgroundColor(mContext.getResources().getColor(color));
            // The same drawable serves as placeholder and final image, so the icon shows right
            // away while Picasso loads it.
            Picasso.with(mContext).load(image).placeholder(image).into(holder.imageView);

            holder.tv_time.setText(mFilteredList.get(position).getWaktu());
            holder.tv_description.setText(mFilteredList.get(position).getKegiatan());

            // The card and the ripple layout both open the same detail screen, so a tap on either
            // one has the same effect.
            holder.cd_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ActivityDetailSchedule.class);
                    // The id is passed as a string, e.g. id 42 becomes "42". The cast below
                    // requires the adapter's context to be an AppCompatActivity.
                    intent.putExtra("id", "" + mFilteredList.get(position).getId());
                    ((AppCompatActivity) mContext).startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });

            holder.mr_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ActivityDetailSchedule.class);
                    intent.putExtra("id", "" + mFilteredList.get(position).getId());
                    ((AppCompatActivity) mContext).startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so only matching entries are laid out.
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query is lowercased here and each field is lowercased below, so matching is
                // case-insensitive. An empty query restores the full list instance.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Schedule> filtered;

                if (charString.isEmpty()) {
                    filtered = mArrayList;
                } else {

                    ArrayList<Schedule> filteredList = new ArrayList<>();
                    for (Schedule schedule : mArrayList) {
                        // An entry matches when the query occurs anywhere in its time text or its
                        // activity text.
                        if (schedule.getWaktu().toLowerCase().contains(charString) || schedule.getKegiatan().toLowerCase().contains(charString)) {
                            filteredList.add(schedule);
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
                // The result list replaces the on-screen list on the UI thread, and then every row
                // is rebound.
                mFilteredList = (ArrayList<Schedule>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the card's views, looked up once when the holder is created, so binding only fills
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_description, tv_time;
        private CircularImageView imageView;
        private CardView cd_detail;
        private MaterialRippleLayout mr_detail;

        public ViewHolder(View view) {
            super(view);
            imageView = (CircularImageView) view.findViewById(R.id.image);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_description = (TextView) view.findViewById(R.id.tv_description);
            cd_detail = (CardView) view.findViewById(R.id.cd_detail);
            mr_detail = (MaterialRippleLayout) view.findViewById(R.id.mr_detail);
        }
    }
}
