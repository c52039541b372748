/*
 * Lists CentriFilterData entries as two-line rows: the supplier name and an "address, city" line.
 * getView reuses rows through a Holder tag and inflates list_item_centricervizi via the Activity
 * context. An empty value becomes an empty string, so a missing part leaves blank text rather than
 * a placeholder.
 */
package com.app.sifa.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.sifa.R;
import com.app.sifa.data.CentriFilterData;
import com.app.sifa.utility.Utility;

import java.util.ArrayList;

public class CentriServizilListAdapter extends BaseAdapter {

	private Context mContext = null;
	private ArrayList<CentriFilterData> mCentriFilterDatalist = null;
	/**
	 * Scratch values for the current getView call. Both are reassigned on every bind before use,
	 * so nothing carries over between rows.
	 */
	private String address;
	private String city;

	public CentriServizilListAdapter(Context context, ArrayList<CentriFilterData> centriFilterDatalist) {
		mContext = context;
		mCentriFilterDatalist = centriFilterDatalist;
	}

	public int getCount() {
		return mCentriFilterDatalist.size();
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
			view = ((Activity) mContext).getLayoutInflater()
					.inflate(R.layout.list_item_centricervizi, parent, false);
			holder = new Holder();
			holder.txtCentricervizi = (TextView) view.findViewById(R.id.txtCentricervizi);
			holder.txtAddressCity = (TextView) view.findViewById(R.id.txtAddressCity);

			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		// Utility.isEmpty decides between an empty label and the supplier name.
		if (Utility.isEmpty(mCentriFilterDatalist.get(position).getSuppliername())){
			holder.txtCentricervizi.setText("");
		}
		else    holder.txtCentricervizi.setText("" + mCentriFilterDatalist.get(position).getSuppliername());

		if (Utility.isEmpty(mCentriFilterDatalist.get(position).getAddress())){
			address = "";
		}
		else    address = mCentriFilterDatalist.get(position).getAddress();

		if (Utility.isEmpty(mCentriFilterDatalist.get(position).getCity())){
			city = "";
		}
		else    city = mCentriFilterDatalist.get(position).getCity();
		// The comma is always present. Address "A" with an empty city gives "A, ", and both empty
		// give ", ".
		holder.txtAddressCity.setText(address + ", " + city );
		return view;
	}// End getView();

	static class Holder {
		TextView txtCentricervizi = null;
		TextView txtAddressCity = null;
	}
}
