/*
 * Feeds a ListView with one row per AllSurveyData entry, showing its question text and its rate on
 * a RatingBar. Rows are inflated once and then recycled through a Holder cached in the view tag.
 * Each getView call rebinds both views, so a recycled row never keeps the previous entry's values.
 */
package com.app.sifa.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.sifa.R;
import com.app.sifa.data.AllSurveyData;

import java.util.ArrayList;

public class SurveyScoreAdapter extends BaseAdapter{
	private Context mContext=null;
	private ArrayList<AllSurveyData> mAllSurveyDatas=null;
	
	public SurveyScoreAdapter(Context context, ArrayList<AllSurveyData> allSurveyDatas){
		this.mContext=context;
		this.mAllSurveyDatas=allSurveyDatas;
	}
	

	@Override
	public int getCount(){
		return this.mAllSurveyDatas.size();
	}

	@Override
	public Object getItem(int position){
		return position;
	}

	@Override
	public long getItemId(int position){
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent){
		Holder holder=null;
		if (view==null){
			// The context must be an Activity for this cast to succeed when a new row is inflated.
			view=((Activity)mContext).getLayoutInflater().inflate(R.layout.layout_child_survey_score, parent, false);
			holder=new Holder();
			holder.mText=(TextView) view.findViewById(R.id.txtSurvey);
			holder.mRatingBar=(RatingBar) view.findViewById(R.id.ratingBar);
			view.setTag(holder);
		}else{
			holder=(Holder) view.getTag();
		}

		holder.mText.setText(""+mAllSurveyDatas.get(position).getSurveyQuestion());
		// The rate is cast to float because RatingBar takes a float; no listener is set, so this
		// adapter only displays scores.
		holder.mRatingBar.setRating((float) mAllSurveyDatas.get(position).getSurveyRate());
		
		return view;
	}

	static class Holder{
		TextView mText=null;
		RatingBar mRatingBar=null;
	}
}
