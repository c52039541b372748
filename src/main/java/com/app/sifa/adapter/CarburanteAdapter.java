/*
 * Shows one row per CarburanteData, setting the row's single TextView to getSocietaPetrolifera.
 * getView inflates layout_child_carburante through the Activity context only when no row is
 * recycled, and keeps the TextView in a Holder tag for reuse.
 */
package com.app.sifa.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.sifa.R;
import com.app.sifa.data.CarburanteData;

import java.util.ArrayList;

public class CarburanteAdapter extends BaseAdapter {
	
	private Context mContext = null;
	private ArrayList<CarburanteData> mCarburanteArray = null;

	public CarburanteAdapter(Context context, ArrayList<CarburanteData> carburanteArray) {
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
		// Only a fresh row is inflated. A recycled row gives back its cached Holder from the tag,
		// which depends on the tag being set below.
		if (v == null) {
			v = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_child_carburante, parent, false);
			holder = new Holder();

			holder.mTxtTitle = (TextView) v.findViewById(R.id.txtChild);
			
			v.setTag(holder);
		} else {
			holder = (Holder) v.getTag();
		}
		
		holder.mTxtTitle.setText(mCarburanteArray.get(position).getSocietaPetrolifera());
		
		return v;
	}// End getView();

	static class Holder {
		TextView mTxtTitle = null;
	}
}
