/*
 * Shows a plain list of strings, one per row, using the layout_child_carburante row and its
 * txtChild view. Rows are inflated through the Activity context only when none is recycled, and
 * the TextView is cached in a Holder tag.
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

public class DamageAdapter extends BaseAdapter {
	
	private Context mContext = null;
	private ArrayList<String> mCarburanteArray = null;

	public DamageAdapter(Context context, ArrayList<String> carburanteArray) {
		mContext = context;
		mCarburanteArray = carburanteArray;
	}

	public int getCount() {
		return mCarburanteArray.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View v, ViewGroup parent) {
		final Holder holder;
		if (v == null) {
			v = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_child_carburante, parent, false);
			holder = new Holder();

			holder.mTxtTitle = (TextView) v.findViewById(R.id.txtChild);
			
			v.setTag(holder);
		} else {
			holder = (Holder) v.getTag();
		}
		
		// The string is set as it is; a null element leaves the TextView empty.
		holder.mTxtTitle.setText(mCarburanteArray.get(position));
		
		return v;
	}// End getView();

	static class Holder {
		TextView mTxtTitle = null;
	}
}
