/*
 * Shows ProblemSolve records in a RecyclerView, one row per record, with its category as the title
 * and its photo as a thumbnail. onCreateViewHolder inflates the shared report row layout into an
 * ItemHolder, and onBindViewHolder fills it from the record at that position and starts a Picasso
 * load. swapData replaces the held list's content in place and redraws every row.
 */
package com.drasavik.iccprobolinggokota.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasavik.iccprobolinggokota.R;
import com.drasavik.iccprobolinggokota.models.ProblemSolve;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.victor.loading.rotate.RotateLoading;

import java.util.List;

public class HomeProblemSolveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor's list object is kept, not copied, so later swapData calls change the
     * caller's list too.
     */
    private List<ProblemSolve> itemList;
    private Context mContext;

    public HomeProblemSolveAdapter(Context context, List<ProblemSolve> item) {
        this.itemList = item;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_all_report, parent, false);
        ItemHolder mh = new ItemHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemHolder) {
            ProblemSolve row = itemList.get(position);
            ItemHolder baseViewHolder = (ItemHolder) holder;

            baseViewHolder.tv_title.setText(row.getKategori());
            // The URL joins a fixed thumbnail base with getFoto(). The image shows the placeholder
            // while loading and is center-cropped to 300 by 300 pixels.
            Picasso.with(mContext).load("https://reports.example/file/thumbnail/" + row.getFoto())
                    .placeholder(R.drawable.no_image)
                    .resize(300, 300)
                    .centerCrop()
                    .into(baseViewHolder.iv_image, new Callback() {
                        // Only a successful load hides the spinner; onError leaves the row
                        // unchanged.
                        @Override
                        public void onSuccess() {
                            ((ItemHolder) holder).progressbar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Clearing before adding means the rows are replaced, not extended. If result were the held
     * list itself, clear would empty it and nothing would be added.
     */
    public void swapData(List<ProblemSolve> result) {
        itemList.clear();
        itemList.addAll(result);
        notifyDataSetChanged();
    }

    /**
     * Keeps the row's title, image and spinner views, found once per inflated layout.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public ImageView iv_image;
        public RotateLoading progressbar;

        public ItemHolder(View view) {
            super(view);
            this.tv_title = (TextView) view.findViewById(R.id.tv_title);
            this.iv_image = (ImageView) view.findViewById(R.id.iv_image);
            this.progressbar = (RotateLoading) view.findViewById(R.id.progressbar);
        }
    }
}
