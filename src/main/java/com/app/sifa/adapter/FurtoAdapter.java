/*
 * Lists FurtoData entries with date and time, city and address in list_child_furto rows. Rows are
 * reused through a Holder tag and inflated via the Activity context.
 */
package com.app.sifa.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.sifa.R;
import com.app.sifa.data.FurtoData;
import com.app.sifa.utility.Utility;

import java.util.ArrayList;

public class FurtoAdapter extends BaseAdapter {

	private Context mContext = null;
	private ArrayList<FurtoData> mFurtoArray = null;

	public FurtoAdapter(Context context, ArrayList<FurtoData> furtoArray) {
		mContext = context;
		mFurtoArray = furtoArray;
	}

	public int getCount() {
		return mFurtoArray.size();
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

			view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.list_child_furto, parent, false);
			holder = new Holder();

			holder.mTxtDate = (TextView) view.findViewById(R.id.txtDate);
			holder.mTxtLocalita = (TextView) view.findViewById(R.id.txtLocalita);
			holder.mTxtIndirizzo = (TextView) view.findViewById(R.id.txtIndirizzo);

			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		// The stored timestamp is parsed with the ZZZZ zone pattern and shown as day-month-year
		// hours:minutes.
		holder.mTxtDate.setText("" + Utility.changeDateFormate(mFurtoArray.get(position).getDataorafurto(), "yyyy-MM-dd'T'HH:mm:ssZZZZ", "dd-MM-yyyy HH:mm"));
		// Prefixing "" turns a null city or address into the text "null".
		holder.mTxtLocalita.setText(""+mFurtoArray.get(position).getCittafurto());
		holder.mTxtIndirizzo.setText("" + mFurtoArray.get(position).getIndirizzofurto());


		return view;
	}// End getView();

	static class Holder {
		TextView mTxtDate = null;
		TextView mTxtLocalita = null;
		TextView mTxtIndirizzo = null;
	}
}
