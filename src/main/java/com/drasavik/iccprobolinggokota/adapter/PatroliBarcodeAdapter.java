/*
 * Shows a list of PatroliBarcode reports in a RecyclerView and lets the user narrow it with a text
 * filter. The constructor stores one list in two fields: mArrayList is what the filter searches,
 * and mFilteredList is what binding, counting and the click handlers read. Each bound row shows
 * text fields and a thumbnail loaded with Picasso. Tapping the row opens ActivityDetailBarcode,
 * and tapping the comment count or the comment button opens ActivityListCommentBarcode; both
 * receive the item's id under "Id". The Context passed in must be an AppCompatActivity, because
 * the click handlers cast it to one to set the fade transition.
 */
package com.drasavik.iccprobolinggokota.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.activity.ActivityDetailBarcode;
import com.drasavik.iccprobolinggokota.activity.ActivityListCommentBarcode;
import com.drasavik.iccprobolinggokota.models.PatroliBarcode;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import java.util.ArrayList;

public class PatroliBarcodeAdapter extends RecyclerView.Adapter<PatroliBarcodeAdapter.ViewHolder> implements Filterable {
      /**
       * Full list handed to the constructor; the filter always searches this list rather than the
       * narrowed one, so shortening or clearing a query brings hidden rows back.
       */
      private ArrayList<PatroliBarcode> mArrayList;
    /**
     * List the RecyclerView actually displays; publishResults replaces it, and every position
     * passed to onBindViewHolder indexes into it.
     */
    private ArrayList<PatroliBarcode> mFilteredList;
    private Context mContext;
    public PatroliBarcodeAdapter(Context context, ArrayList<PatroliBarcode>arrayList) {
        mContext = context;
        mArrayList = arrayList;
        // Both fields point at the same list object, so until a filter runs the adapter shows
        // every item in the caller's order.
        mFilteredList = arrayList;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View v = layoutInflater.inflate(R.layout.adapter_laporan, parent, false);
        return new ViewHolder(v);
    }
     @Override
    public void onBindViewHolder(final ViewHolder viewHolder,final int position) {
        if (viewHolder instanceof ViewHolder) {

            // Every text field is set on each bind, so a recycled row shows only the values of the
            // item now at this position.
            viewHolder.tv_category.setText(mFilteredList.get(position).getKategori());
            viewHolder.tv_tgl_masuk.setText(mFilteredList.get(position).getTglMasuk());
            // Concatenating with an empty string turns the value into text whatever its type; for
            // a numeric count this selects setText(CharSequence) rather than the overload that
            // treats an int as a resource id.
            viewHolder.tv_comment.setText(""+mFilteredList.get(position).getComment());
            viewHolder.tv_seen.setText(""+mFilteredList.get(position).getViewer());

            // The thumbnail URL is a fixed prefix plus the item's foto value; the image is scaled
            // to 300x300 and centre-cropped, with no_image shown until it arrives.
            Picasso.with(mContext)
                    .load("https://media.example/file/thumbnail/" + mFilteredList.get(position).getFoto())
                    .placeholder(R.drawable.no_image)
                    .resize(300,300)
                    .centerCrop()
                    .into(viewHolder.iv_image, new Callback() {
                        @Override
                        public void onSuccess() {
                            // The loading spinner is hidden only once the image has loaded
                            // successfully.
                            viewHolder.progressbar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {

                        }
                    });


            viewHolder.mr_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ActivityDetailBarcode.class);
                    // The item is read from mFilteredList at the moment of the click, so the id
                    // comes from whatever list is showing when the user taps.
                    intent.putExtra("Id", mFilteredList.get(position).getId());
                    mContext.startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });

            // Tapping the comment count and tapping the comment button below both open the same
            // comment list screen for this item.
            viewHolder.tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent detailIntent = new Intent(mContext, ActivityListCommentBarcode.class);
                    detailIntent.putExtra("Id", mFilteredList.get(position).getId());
                    mContext.startActivity(detailIntent);
                    ((AppCompatActivity) mContext).overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                }
            });

            viewHolder.ivb_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent detailIntent = new Intent(mContext, ActivityListCommentBarcode.class);
                    detailIntent.putExtra("Id", mFilteredList.get(position).getId());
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
        // A new Filter is built on each call, and every one of them reads and writes this
        // adapter's two list fields.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query is lower-cased here and each field is lower-cased before comparing, so
                // matching ignores case: for example, the query "ab" matches a kategori of "xAbc".
                String charString = charSequence.toString().toLowerCase();
                ArrayList<PatroliBarcode> filtered;
                if (charString.isEmpty()) {
                    // An empty query yields the original list object itself rather than a copy,
                    // which restores the unfiltered view.
                    filtered = mArrayList;
                }else {
                    ArrayList<PatroliBarcode> filteredList = new ArrayList<>();
                    for (PatroliBarcode barcode: mArrayList) {
                        // An item is kept if any of kategori, tglMasuk or waktuMasuk contains the
                        // query as a substring; each item is added at most once and the original
                        // order is kept.
                        if (   barcode.getKategori().toLowerCase().contains(charString)
                                || barcode.getTglMasuk().toLowerCase().contains(charString)
                                || barcode.getWaktuMasuk().toLowerCase().contains(charString)
                                ) {
                            filteredList.add(barcode);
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
                // Android's Filter calls publishResults on the UI thread, so the displayed list is
                // swapped there and the whole RecyclerView is redrawn.
                mFilteredList = (ArrayList<PatroliBarcode>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
         ImageView iv_image;
         TextView tv_category,tv_tgl_masuk,tv_comment,tv_seen;
        ImageButton ivb_love,ivb_comment,ivb_seen;
        MaterialRippleLayout mr_detail;
        RotateLoading progressbar;
        public ViewHolder(View view) {
            super(view);

            // The views are looked up once per holder, so binding only sets their contents.
            iv_image     = view.findViewById(R.id.iv_image);
            tv_category      = view.findViewById(R.id.tv_category);
            tv_tgl_masuk = view.findViewById(R.id.tv_tgl_massuk);
            tv_comment = view.findViewById(R.id.tv_comment);
            tv_seen = view.findViewById(R.id.tv_seen);
            ivb_comment = view.findViewById(R.id.ivb_comment);
            ivb_seen = view.findViewById(R.id.ivb_seen);
            mr_detail = view.findViewById(R.id.mr_detail);
            progressbar = view.findViewById(R.id.progressbar);
       }
    }
}
