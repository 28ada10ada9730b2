/*
 * Lists prayer times beside five fixed prayer names, one row per string in the given list. getView
 * pairs titleArray[position] with the list entry at the same position. It reuses recycled rows
 * through a holder stored in the row tag, so views are looked up only when a row is first
 * inflated.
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

import java.util.List;

public class SalatTimeAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater = null;

	private Context context;

	private List<String> mContentList;

    /**
     * Row names by position; getView indexes this array with every position below getCount, so the
     * list passed in may hold at most five entries.
     */
    String[] titleArray = {"Fajr", "Zuhr", "Asr", "Maghrib", "Isha"};


    public SalatTimeAdapter (Context context, List<String>list) {
		this.context = context;
		this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContentList = list;
	}

	@Override
	public int getCount() {
		// The row count comes from the list alone, not from titleArray.
		return mContentList.size();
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
            // Casting context to Activity requires the adapter to be built with an Activity.
            row = ((Activity)context).getLayoutInflater().inflate(R.layout.salattimelist_item, parent, false);

            holder = new ParaAdapterHolder();
            holder.txtTitle = (TextView)row.findViewById(R.id.textView1);
            holder.txtTime = (TextView)row.findViewById(R.id.textView2);

            row.setTag(holder);
        }
        else
        {
            holder = (ParaAdapterHolder)row.getTag();
        }
        // Row 0 shows "Fajr" with the first list string, and row 4 shows "Isha" with the fifth.
        holder.txtTitle.setText(titleArray[position]);
        holder.txtTime.setText(mContentList.get(position));
        return row;
	}

    //View holder pattern class
    static class ParaAdapterHolder
    {
        TextView txtTitle;
        TextView txtTime;
    }


}
