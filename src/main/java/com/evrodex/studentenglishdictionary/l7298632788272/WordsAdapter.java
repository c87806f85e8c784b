/*
 * Feeds a list of strings to an AdapterView, one row per string in the platform's single-line
 * layout. It keeps a reference to the caller's list rather than a copy. A caller that swaps the
 * list with setItemList must call notifyDataSetChanged for the view to redraw. Item ids are just
 * positions, so they change when the list changes.
 */
package com.evrodex.studentenglishdictionary.l7298632788272;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class WordsAdapter extends BaseAdapter {
    private ArrayList<String> itemList;
    private Context context;

    public WordsAdapter(ArrayList<String> itemList, Context context) {
        this.itemList = itemList;
        this.context = context;
    }

    public void setItemList(ArrayList<String> itemList) {
        this.itemList = itemList;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is replaced. simple_list_item_1's root is a
        // TextView, which makes the cast below valid.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(itemList.get(position));
        return convertView;
    }
}
