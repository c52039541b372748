/*
 * Renders each CentriData as a checkbox row whose label and ticked state mirror the data object. A
 * click does not change the data here. Each click passes the checkbox and the opposite of the
 * stored isChecked value to CentriServiziActivity.setOnItemClick, so the activity owns the state
 * change and must refresh the list for the rows to match. Rows are inflated through the context as
 * an Activity.
 */
package com.app.sifa.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.app.sifa.R;
import com.app.sifa.data.CentriData;
import com.app.sifa.ricerca_riparatore.CentriServiziActivity;

import java.util.ArrayList;

public class CentriServiziAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {

	private Context mContext = null;
	private ArrayList<CentriData> mCentriDatas = null;

	public CentriServiziAdapter(Context context, ArrayList<CentriData> centriDatas) {
		mContext = context;
		mCentriDatas = centriDatas;
	}

	public int getCount() {
		return mCentriDatas.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		final Holder holder;
		if (view == null) {

			view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_child_centri, parent, false);
			holder = new Holder();
			holder.checkCentriChild = (CheckBox) view.findViewById(R.id.checkCentriChild);

			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		// Concatenating with "" gives the label "null" for a null text rather than failing.
		holder.checkCentriChild.setText("" + mCentriDatas.get(position).getText());

		// The checked state is set on every bind so a recycled checkbox does not keep the tick of
		// its previous row.
		if (mCentriDatas.get(position).isChecked()) {
			holder.checkCentriChild.setChecked(true);
		} else {
			holder.checkCentriChild.setChecked(false);
		}

		// Stores the row position on the checkbox itself, so code that receives the checkbox can
		// read which row it belongs to.
		holder.checkCentriChild.setTag(position);

		// A new listener replaces the old one on every bind, so the captured position and holder
		// refer to the row currently shown.
		holder.checkCentriChild.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Report the toggled state to the hosting activity
				if (mContext instanceof CentriServiziActivity) {
					((CentriServiziActivity) mContext).setOnItemClick(holder.checkCentriChild, mCentriDatas.get(position).isChecked() ? false : true);
				}
			}
		});
		return view;
	}// End getView();

	static class Holder {
		CheckBox checkCentriChild = null;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}
}
