/*
 * Feeds a list with listSize rows, each labelled with its 1-based para number; items and ids are
 * just the row positions. getView reuses recycled rows through a ParaAdapterHolder kept in the row
 * tag, so findViewById runs only when a new row is inflated.
 */
package com.bridalix.salatenglish.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridalix.salatenglish.R;

public class ParaAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater = null;
	
	private Context context;

	private int listSize;

	public ParaAdapter(Context context, int listSize) {
		this.context = context;
		this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listSize = listSize;
	}

	@Override
	public int getCount() {
		return listSize;
	}

	@Override
	public Object getItem(int pos) {
		return pos;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        ParaAdapterHolder holder = null;

        if(row == null)
        {
            // Inflating through ((Activity) context) means the adapter must be built with an
            // Activity, not another kind of Context.
            row = ((Activity)context).getLayoutInflater().inflate(R.layout.paralist_item, parent, false);

            holder = new ParaAdapterHolder();
            holder.txtTitle = (TextView)row.findViewById(R.id.textView);

            row.setTag(holder);
        }
        else
        {
            holder = (ParaAdapterHolder)row.getTag();
        }
        // Positions start at 0, so row 0 reads "Para Number : 1" and the last row reads listSize.
        int para = position + 1;
        holder.txtTitle.setText("Para Number : "+para);

        return row;
	}

    /**
     * Holds the row's TextView so recycled rows skip the lookup.
     */
    static class ParaAdapterHolder
    {
        TextView txtTitle;
    }


}
