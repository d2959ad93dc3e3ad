/*
 * Binds a list of DetailSuara records into cards, each showing a vote count, a candidate number,
 * participant names and a tinted circle icon whose colour comes from that number. The
 * constructor's list is kept twice: mArrayList stays the full source, while mFilteredList is what
 * the RecyclerView counts and binds. getItemCount, onBindViewHolder and the filter's publish step
 * all read or replace mFilteredList. The Filter builds a narrowed list off the main thread and
 * swaps it in, and notifyDataSetChanged then redraws every row.
 */
package com.drasavik.iccprobolinggokota.adapter;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.DetailSuara;
import com.drasavik.iccprobolinggokota.utils.Constants;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PerhitunganSuaraDetailAdapter extends RecyclerView.Adapter<PerhitunganSuaraDetailAdapter.ViewHolder> implements Filterable {

    /**
     * Starts as the same list object passed to the constructor, and the filter replaces it. It is
     * public, so outside code reading it sees the current filtered rows in display order.
     */
    public ArrayList<DetailSuara> mFilteredList;
    private ArrayList<DetailSuara> mArrayList;
    private Activity mActivity;

    public PerhitunganSuaraDetailAdapter(Activity activity, ArrayList<DetailSuara> arrayList) {

        mActivity = activity;
        mArrayList = arrayList;
        mFilteredList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so the row's layout parameters are resolved against it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_detail_perhitungansuara, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            viewHolder.tv_suara.setText("" + mFilteredList.get(position).getSuara());
            viewHolder.tv_paslon.setText("No. " + mFilteredList.get(position).getNomorUrut());
            // Each " - " separator in the participant text becomes a line break, so "A - B" shows
            // as two lines.
            viewHolder.tv_peserta.setText("" + mFilteredList.get(position).getPeserta().replace(" - ", "\n"));

            // The null test must come first, because the later comparisons unbox the number and a
            // null would throw there. A null number gets the plain vote icon with no tint.
            if (mFilteredList.get(position).getNomorUrut() == null) {
                Picasso.with(mActivity).load(R.drawable.ic_vote_pemilu).into(viewHolder.image);
            } else if (mFilteredList.get(position).getNomorUrut() == 0) {
                Picasso.with(mActivity).load(R.drawable.ic_circle_pemilu).into(viewHolder.image);
                viewHolder.tv_paslon.setText("");
                viewHolder.tv_peserta.setText(viewHolder.tv_peserta.getText() + "\n");
                viewHolder.image.setColorFilter(mActivity.getResources().getColor(R.color.color_problem_solving));
            } else {
                Picasso.with(mActivity).load(R.drawable.ic_circle_pemilu).into(viewHolder.image);
                // The remainder wraps the number around the palette, so any positive number maps
                // to a valid index. With a five-entry palette, number 7 gives index 2.
                int index = mFilteredList.get(position).getNomorUrut() % Constants.PEMILU_COLORS.length;
                viewHolder.image.setColorFilter(mActivity.getResources().getColor(Constants.PEMILU_COLORS[index]));
            }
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

                // The query is lower-cased once here to pair with the lower-cased fields compared
                // below.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<DetailSuara> filtered;

                // An empty query returns the full source list object itself rather than a copy,
                // which restores every row.
                if (charString.isEmpty()) {

                    filtered = mArrayList;
                } else {

                    ArrayList<DetailSuara> filteredList = new ArrayList<>();

                    // Each query scans the whole source list, not the previous result, so deleting
                    // characters from the query widens the results again.
                    for (DetailSuara detailSuara : mArrayList) {

                        // Case is ignored on both sides.
                        if (detailSuara.getPersentase().toLowerCase().contains(charString) || detailSuara.getPeserta().toLowerCase().contains(charString)) {

                            filteredList.add(detailSuara);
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
                // Android calls publishResults on the UI thread, so swapping the list and
                // notifying here keeps the adapter and the RecyclerView in step.
                mFilteredList = (ArrayList<DetailSuara>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the row's views once per inflated layout, so each bind only sets text, images and
     * tint.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_suara;
        TextView tv_paslon;
        TextView tv_peserta;
        CardView cvPaslon;
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_suara = (TextView) itemView.findViewById(R.id.tv_suara);
            tv_paslon = (TextView) itemView.findViewById(R.id.tv_paslon);
            tv_peserta = (TextView) itemView.findViewById(R.id.tv_peserta);
            image = (ImageView) itemView.findViewById(R.id.image);
            cvPaslon = (CardView) itemView.findViewById(R.id.row_paslon);
        }
    }
}
