/*
 * Binds a list of AllAppointmentsData to list rows, one row per element of the list given to the
 * constructor. getView inflates list_child_appuntamento only when it gets no recycled row, and
 * keeps the row's five TextViews in a Holder stored as the row's tag. It then fills in the name,
 * the supplier and three proposed dates, and colours the texts by status. The context must be an
 * Activity, since rows are inflated through its layout inflater. The list is read live on every
 * bind, so changes to it show after the list view refreshes.
 */
package com.app.sifa.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.sifa.R;
import com.app.sifa.data.AllAppointmentsData;
import com.app.sifa.utility.Utility;

import java.util.ArrayList;

public class AppointmentsAdapter extends BaseAdapter {

	private Context mContext = null;
	private ArrayList<AllAppointmentsData> mAppointmentsArray = null;

	public AppointmentsAdapter(Context context, ArrayList<AllAppointmentsData> appointmentsArray) {
		mContext = context;
		mAppointmentsArray = appointmentsArray;
	}

	public int getCount() {
		return mAppointmentsArray.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		final Holder holder;
		// A null view means there is no row to recycle, so the views are looked up once here;
		// later binds of this row read them from the tag instead of calling findViewById again.
		if (view == null) {
			view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.list_child_appuntamento, parent, false);
			holder = new Holder();

			holder.mTxtAppointmentName = (TextView) view.findViewById(R.id.txtAppointmentName);
			holder.mTxtSubTitle = (TextView) view.findViewById(R.id.txtSubTitle);
			holder.mTxtDate1 = (TextView) view.findViewById(R.id.txtDate1);
			holder.mTxtDate2 = (TextView) view.findViewById(R.id.txtDate2);
			holder.mTxtDate3 = (TextView) view.findViewById(R.id.txtDate3);

			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		// Name and supplier fall back to "---" when Utility.isNotEmpty rejects the value.
		holder.mTxtAppointmentName.setText(Utility.isNotEmpty(mAppointmentsArray.get(position).getNameAppointment()) ? mAppointmentsArray.get(position).getNameAppointment() : "---");
		holder.mTxtSubTitle.setText(Utility.isNotEmpty(mAppointmentsArray.get(position).getFornitori()) ? mAppointmentsArray.get(position).getFornitori() : "---");

		// Each date line is the label, two spaces and the date. When the date is null or has
		// length zero, the label is followed directly by "---".
		if (mAppointmentsArray.get(position).getDate1() != null  && mAppointmentsArray.get(position).getDate1().length() > 0) {
			holder.mTxtDate1.setText(mContext.getString(R.string.data_proposta_1_) + "  " + mAppointmentsArray.get(position).getDate1());
		} else {
			holder.mTxtDate1.setText(mContext.getString(R.string.data_proposta_1_) + "---");
		}

		if (mAppointmentsArray.get(position).getDate2() != null  && mAppointmentsArray.get(position).getDate2().length() > 0) {
			holder.mTxtDate2.setText(mContext.getString(R.string.data_proposta_2_) + "  " + mAppointmentsArray.get(position).getDate2());
		} else {
			holder.mTxtDate2.setText(mContext.getString(R.string.data_proposta_2_) + "---");
		}

		if (mAppointmentsArray.get(position).getDate3() != null  && mAppointmentsArray.get(position).getDate3().length() > 0) {
			holder.mTxtDate3.setText(mContext.getString(R.string.data_proposta_3_) + "  " + mAppointmentsArray.get(position).getDate3());
		} else {
			holder.mTxtDate3.setText(mContext.getString(R.string.data_proposta_3_) + "---");
		}

		// Every branch sets all four colours, because a recycled row would otherwise keep the
		// colour of the appointment it showed before. Status 1 gives the green resource colour, 2
		// the red one and any other value black, so status 2 turns the name and all three dates
		// red. The subtitle keeps its layout colour.
		if (mAppointmentsArray.get(position).getStatus() == 1) {
			holder.mTxtAppointmentName.setTextColor(mContext.getResources().getColor(R.color.green_ff29651c));
			holder.mTxtDate1.setTextColor(mContext.getResources().getColor(R.color.green_ff29651c));
			holder.mTxtDate2.setTextColor(mContext.getResources().getColor(R.color.green_ff29651c));
			holder.mTxtDate3.setTextColor(mContext.getResources().getColor(R.color.green_ff29651c));
		} else if (mAppointmentsArray.get(position).getStatus() == 2) {
			holder.mTxtAppointmentName.setTextColor(mContext.getResources().getColor(R.color.red_ff821428));
			holder.mTxtDate1.setTextColor(mContext.getResources().getColor(R.color.red_ff821428));
			holder.mTxtDate2.setTextColor(mContext.getResources().getColor(R.color.red_ff821428));
			holder.mTxtDate3.setTextColor(mContext.getResources().getColor(R.color.red_ff821428));
		} else {
			holder.mTxtAppointmentName.setTextColor(Color.BLACK);
			holder.mTxtDate1.setTextColor(Color.BLACK);
			holder.mTxtDate2.setTextColor(Color.BLACK);
			holder.mTxtDate3.setTextColor(Color.BLACK);
		}

		return view;
	}// End getView();

	/**
	 * Caches a row's views so a recycled row can be rebound without searching its view hierarchy
	 * again.
	 */
	static class Holder {
		TextView mTxtAppointmentName = null;
		TextView mTxtDate1 = null;
		TextView mTxtDate2 = null;
		TextView mTxtDate3 = null;
		TextView mTxtSubTitle = null;
	}
}
