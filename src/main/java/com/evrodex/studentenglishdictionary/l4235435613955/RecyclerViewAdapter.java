/*
 * Shows a list of Otherdetails items in a RecyclerView, one item_other_app row each. Each row gets
 * the item's name and, when its link is not empty, an image loaded by Picasso with the logo as
 * placeholder. setFilter swaps in a new list and redraws all rows.
 */
package com.evrodex.studentenglishdictionary.l4235435613955;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrodex.studentenglishdictionary.R;
import com.evrodex.studentenglishdictionary.l78962789286289.Otherdetails;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    public List<Otherdetails> values;
    Context context;
    //constructor
    public RecyclerViewAdapter(Context context, List<Otherdetails> items) {
        values = items;
        this.context = context;
    }

    /**
     * Leaves values unset, so setFilter must supply a list before the RecyclerView asks for the
     * item count.
     */
    public RecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void setFilter(List<Otherdetails> items) {
        // Copies the items into a fresh list, so later changes to the caller's list do not change
        // what the adapter shows.
        values = new ArrayList<>();
        values.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(context).inflate(R.layout.item_other_app, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(values.get(position).getName());
        // The link is used as the image URL.
        if (!values.get(position).getLink().isEmpty())
            Picasso.with(context)
                    .load(values.get(position).getLink())
                    .placeholder(R.drawable.logo)
                    .into(holder.iv);


    }


    @Override
    public int getItemCount() {
        return values.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView iv;

        public ViewHolder(View v) {
            super(v);
            // Looks up both views once per holder, so binding a row needs no view search.
            iv = (ImageView) v.findViewById(R.id.iv);
            textView = (TextView) v.findViewById(R.id.appname);

        }
    }
}
