/*
 * Turns a list of SuraItem values into plain one-line text rows. Each row shows the item's name,
 * and tapping it starts a view intent for the item's URL from the adapter's context.
 */
package com.welveren.moaledshaban.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** One row for each sura, showing its name; tapping a row opens its link. */
public class SuraAdapter extends ArrayAdapter<SuraItem> {

    public SuraAdapter(Context context, ArrayList<SuraItem> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates or reuses the simple_list_item_1 TextView. The text is set
        // again from getName, and a reused row gets a new listener bound to its current item.
        TextView row = (TextView) super.getView(position, convertView, parent);
        final SuraItem item = getItem(position);
        row.setText(item.getName());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));
            }
        });
        return row;
    }
}
