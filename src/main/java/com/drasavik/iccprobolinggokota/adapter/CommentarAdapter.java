/*
 * Shows comments in a RecyclerView, each row with name, getJabatan text, comment, creation date
 * and a round thumbnail, and narrows the rows by a search string. mArrayList keeps every comment
 * and mFilteredList is what rows read; both start as the same list. The filter matches the
 * lowercased query against comment text and date off the main thread, then publishResults swaps
 * mFilteredList and redraws. An empty query restores the full list.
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
import com.drasavik.iccprobolinggokota.models.Comment;
import com.drasavik.iccprobolinggokota.utils.Helper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentarAdapter  extends RecyclerView.Adapter<CommentarAdapter.ViewHolder> implements Filterable {
    private Context mContext;
    /**
     * Read by onBindViewHolder and getItemCount; replaced only by publishResults.
     */
    private List<Comment> mFilteredList;
    private List<Comment> mArrayList;
    
    public CommentarAdapter(Context mContext, List<Comment> mArrayList) {
        this.mContext = mContext;
        this.mArrayList = mArrayList;
        this.mFilteredList = mArrayList;
    }
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_commentar, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ViewHolder) {
            viewHolder.tv_name.setText(mFilteredList.get(i).getNama());
            viewHolder.tv_jabatan.setText(mFilteredList.get(i).getJabatan());
            viewHolder.tv_comment.setText(mFilteredList.get(i).getKomentar());
            viewHolder.tv_date.setText(mFilteredList.get(i).getCreatedAt());
    
            // The URL is built by Helper.imgUrl from the thumbnail and the "anggota/" segment; the
            // Picasso load below shows no_image until it finishes.
            String url = Helper.imgUrl(mFilteredList.get(i).getThumbnail(), "anggota/");
            // The image is scaled to 300 by 300 and center-cropped to fill the round view; only a
            // successful load hides the row's spinner.
            Picasso.with(mContext).load(url).placeholder(R.drawable.no_image).resize(300, 300).centerCrop().into(viewHolder.image, new Callback() {
                @Override
                public void onSuccess() {
                    viewHolder.progressbar.setVisibility(View.GONE);
                }
            
                @Override
                public void onError() {
            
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
                // Lowercasing both the query here and each field below makes the match
                // case-insensitive: "PAGI" becomes "pagi" and keeps a comment reading "Rapat
                // pagi".
                String charString = charSequence.toString().toLowerCase();
                List<Comment> filtered;
                
                if (charString.isEmpty()) {
                    
                    // The full list itself is returned, not a copy.
                    filtered = mArrayList;
                } else {
                
                    ArrayList<Comment> filteredList = new ArrayList<>();
                    
                    for (Comment item : mArrayList) {
                        // A comment is kept once if either its text or its creation date contains
                        // the query; other fields, such as name, are not searched.
                        if (item.getKomentar().toLowerCase().contains(charString) || item.getCreatedAt().toLowerCase().contains(charString)) {
                        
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
                // Runs on the main thread after filtering; the rows then read the new list, and
                // every row is redrawn.
                mFilteredList = (ArrayList<Comment>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_jabatan, tv_date, tv_comment;
        RotateLoading progressbar;
        CircleImageView image;

        public ViewHolder(View view) {
            super(view);

            image = (CircleImageView) view.findViewById(R.id.image);
            tv_date = view.findViewById(R.id.tv_date);
            tv_name = view.findViewById(R.id.tv_name);
            tv_jabatan = view.findViewById(R.id.tv_jabatan);
            tv_comment = view.findViewById(R.id.tv_comment);
            progressbar = view.findViewById(R.id.progressbar);

        }
    }
}
