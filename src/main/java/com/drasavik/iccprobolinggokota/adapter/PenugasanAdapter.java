/*
 * Shows a list of Tugas assignments in a RecyclerView with a case-insensitive text filter. The
 * constructor stores one list in two fields: the filter searches mArrayList, while binding, item
 * counts and clicks use mFilteredList. Each bound row gets a background that alternates by
 * position, the assignment text, and a round thumbnail loaded with Picasso. Tapping either the
 * card or the inner layout opens ActivityDetailTugas with the item's id, jabatan, creation time
 * and uraian as extras. The Context must be an AppCompatActivity, because the click handlers cast
 * it to one to set the fade transition.
 */
package com.drasavik.iccprobolinggokota.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.activity.ActivityDetailTugas;
import com.drasavik.iccprobolinggokota.models.Tugas;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class PenugasanAdapter extends RecyclerView.Adapter<PenugasanAdapter.ViewHolder> implements Filterable {
      /**
       * Complete list from the constructor, which the filter always searches.
       */
      private ArrayList<Tugas> mArrayList;
    /**
     * List currently displayed; publishResults replaces it after each filtering pass.
     */
    private ArrayList<Tugas> mFilteredList;
    private Context mContext;
    public PenugasanAdapter(Context context, ArrayList<Tugas>arrayList) {
        mContext = context;
        mArrayList = arrayList;
        // Both fields start as the same list, so every item is shown until a filter runs.
        mFilteredList = arrayList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View v = layoutInflater.inflate(R.layout.adapter_penugasan, parent, false);
        return new ViewHolder(v);
    }
     @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {

           // Rows alternate in colour by adapter position: position 0 is light grey, 1 is white, 2
           // is light grey again. Both branches set a colour, so a recycled row never keeps the
           // shade of its old position.
           if (position % 2 == 1){
               holder.ll_detail.setBackgroundColor(Color.parseColor("#FFFFFF"));
           }
           else {
               holder.ll_detail.setBackgroundColor(Color.parseColor("#e6e6e6"));
           }


           holder.tv_time.setText(mFilteredList.get(position).getCreatedAt());
           // The jabatan is followed by a colon, and the uraian text appears next to it in
           // tv_uraian.
           holder.tv_personil.setText(mFilteredList.get(position).getJabatan()+":");
           holder.tv_uraian.setText(mFilteredList.get(position).getUraian());

            // Helper.imgUrl builds the address from the thumbnail value and the "anggota/" folder;
            // the image is scaled to 300x300 and centre-cropped, with no_image shown until it
            // loads.
            Picasso.with(mContext).load(Helper.imgUrl(mFilteredList.get(position).getThumbnail(), "anggota/"))
                    .placeholder(R.drawable.no_image).resize(300, 300).centerCrop().into(holder.image, new Callback() {
                @Override
                public void onSuccess() {
                    // The spinner is hidden only after a successful load.
                    holder.progressbar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {

                }
            });

            // The card and the inner layout below have identical handlers, so a tap on either area
            // opens the same detail screen with the same four extras.
            holder.cd_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent detailIntent = new Intent(mContext, ActivityDetailTugas.class);
                    // The detail screen receives the list values directly as extras, under the
                    // keys "id", "jabatan", "waktu" and "uraian".
                    detailIntent.putExtra("id",mFilteredList.get(position).getId());
                    detailIntent.putExtra("jabatan",mFilteredList.get(position).getJabatan());
                    detailIntent.putExtra("waktu",mFilteredList.get(position).getCreatedAt());
                    detailIntent.putExtra("uraian",mFilteredList.get(position).getUraian());
                    mContext.startActivity(detailIntent);
                    ((AppCompatActivity)mContext).overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out);

                }
            });

            holder.ll_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent detailIntent = new Intent(mContext, ActivityDetailTugas.class);
                    detailIntent.putExtra("id",mFilteredList.get(position).getId());
                    detailIntent.putExtra("jabatan",mFilteredList.get(position).getJabatan());
                    detailIntent.putExtra("waktu",mFilteredList.get(position).getCreatedAt());
                    detailIntent.putExtra("uraian",mFilteredList.get(position).getUraian());
                    mContext.startActivity(detailIntent);
                    ((AppCompatActivity)mContext).overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out);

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
                // Both the query and the compared fields are lower-cased, so matching ignores
                // case.
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Tugas> filtered;
                if (charString.isEmpty()) {
                    // An empty query returns the original list object, which restores the full
                    // view.
                    filtered = mArrayList;
                }else {
                    ArrayList<Tugas> filteredList = new ArrayList<>();
                    for (Tugas tugas: mArrayList) {
                        // An item is kept if its menugasi or its uraian contains the query;
                        // menugasi is searched even though the row does not display it.
                        if (   tugas.getMenugasi().toLowerCase().contains(charString)
                                ||  tugas.getUraian().toLowerCase().contains(charString)
                                ) {
                            filteredList.add(tugas);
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
                // Runs on the UI thread after filtering; it swaps in the new list and redraws
                // every row.
                mFilteredList = (ArrayList<Tugas>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
    /**
     * Holds the row views that are looked up once per inflated layout, so onBindViewHolder only
     * changes their contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
         CircleImageView image;
         private TextView tv_time,tv_personil,tv_uraian;
         LinearLayout ll_detail;
         RotateLoading progressbar;
         private LinearLayout ll_color;
         private CardView cd_detail;

        public ViewHolder(View view) {

            super(view);

             image     = view.findViewById(R.id.image);
            tv_time      = view.findViewById(R.id.tv_time);
            tv_personil = view.findViewById(R.id.tv_personil);
             ll_detail = view.findViewById(R.id.ll_detail);
             tv_uraian  =view.findViewById(R.id.tv_uraian);
             cd_detail  =view.findViewById(R.id.cd_detail);
             progressbar = view.findViewById(R.id.progressbar) ;



       }
    }
}
