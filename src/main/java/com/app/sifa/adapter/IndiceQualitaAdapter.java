/*
 * Shows each AverageRatingData as a survey type with its average and count. Rows use
 * layout_child_indice_qualita, are reused through a Holder tag and are inflated via the Activity
 * context.
 */
package com.app.sifa.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.sifa.R;
import com.app.sifa.data.AverageRatingData;

import java.util.ArrayList;

public class IndiceQualitaAdapter extends BaseAdapter {

	private Context mContext = null;
	private ArrayList<AverageRatingData> mRatingDatas = null;

	public IndiceQualitaAdapter(Context context, ArrayList<AverageRatingData> ratingDatas) {
		mContext = context;
		mRatingDatas = ratingDatas;
	}

	public int getCount() {
		return mRatingDatas.size();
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

			view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_child_indice_qualita, parent, false);
			holder = new Holder();

			holder.mTextType = (TextView) view.findViewById(R.id.txtType);
			holder.mTxtRating = (TextView) view.findViewById(R.id.txtRating);

			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		holder.mTextType.setText(""+mRatingDatas.get(position).getSurveyType());
		// The rating reads as average over count in parentheses, so an average of 4.5 from 12
		// surveys shows "(4.5 / 12)".
		holder.mTxtRating.setText("("+mRatingDatas.get(position).getSurveyAvg()+" / "+mRatingDatas.get(position).getSurveyCount()+")");

		return view;
	}// End getView();

	static class Holder {
		TextView mTextType = null;
		TextView mTxtRating = null;
	}
}
