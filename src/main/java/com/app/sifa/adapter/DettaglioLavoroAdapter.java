/*
 * Displays a list of strings, one per list_child_dettaglio row, in the childTextDettaglio view.
 * Recycling follows the Holder-tag pattern: a null view is inflated and its views cached, and any
 * other view gives back its Holder from the tag.
 */
package com.app.sifa.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.sifa.R;

import java.util.ArrayList;

public class DettaglioLavoroAdapter extends BaseAdapter {
	
	private Context mContext = null ;
	private ArrayList<String> mArrayList = null;
	
	public DettaglioLavoroAdapter(Context con, ArrayList<String> arrayList) {
		mContext = con ;
		mArrayList = arrayList ;
	}

	public int getCount() {
		return mArrayList.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		Holder holder ;
		if (view == null) {

			view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.list_child_dettaglio, parent, false);
			holder = new Holder();
			holder.childTextDettaglio = (TextView) view.findViewById(R.id.childTextDettaglio);

			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		
		// Concatenating with "" turns a null element into the text "null" rather than an empty
		// row.
		holder.childTextDettaglio.setText("" + mArrayList.get(position));
		
		return view;
	}// End getView();

	static class Holder {
		TextView childTextDettaglio = null;
	}

}
