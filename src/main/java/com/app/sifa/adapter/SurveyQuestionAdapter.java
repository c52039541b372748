/*
 * Feeds a ListView of survey rows, each with question text, a RatingBar and an info button, in one
 * of two modes chosen by isVerify. When isVerify is 1, rows come from the question list and show
 * stored answers read-only. With any other value, rows come from the option list, and ratings the
 * user makes are written back into that list's entries. The info button on a row opens a dialog
 * listing that row's five option texts, and the static size counter, shared by all instances,
 * grows on each rating change the user makes.
 */
package com.app.sifa.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.sifa.R;
import com.app.sifa.data.SurveyOptionData;
import com.app.sifa.data.SurveyQuestionData;

import java.util.ArrayList;

public class SurveyQuestionAdapter extends BaseAdapter{
	private Context mContext=null;
	private ArrayList<SurveyQuestionData> mSurveyQuestionArray=null;
	private ArrayList<SurveyOptionData> mSurveyOptionArray=null;
	
	/**
	 * Incremented once per rating change the user makes, so rating the same row twice adds 2;
	 * being static it is shared across adapters and is never reset here.
	 */
	public static int size;
	/**
	 * 1 selects the read-only question mode; any other value selects the editable option mode.
	 */
	private int isVerify = 0;
	
	
	public SurveyQuestionAdapter(Context context, ArrayList<SurveyQuestionData> surveyQuestionArray,
								ArrayList<SurveyOptionData> surveyOptionArray, int isVerify){
		this.mContext=context;
		this.mSurveyQuestionArray=surveyQuestionArray;
		this.mSurveyOptionArray=surveyOptionArray;
		this.isVerify = isVerify;
	}
	

	@Override
	public int getCount(){
		// The row count follows the same mode switch as getView, so the list that sets the count
		// is also the list indexed there.
		if (isVerify==1){
			return this.mSurveyQuestionArray.size();
		}else{
			return this.mSurveyOptionArray.size();
		}
	}

	@Override
	public Object getItem(int position){
		// Returns the position itself rather than a data object; code that needs data must index
		// the lists directly.
		return position;
	}

	@Override
	public long getItemId(int position){
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent){
		Holder holder=null;
		if (view==null){
			// The cast means the context passed to the constructor must be an Activity, or
			// inflating a new row throws ClassCastException.
			view=((Activity)mContext).getLayoutInflater().inflate(R.layout.list_child_survey, parent, false);
			holder=new Holder();
			holder.mQuestionText=(TextView) view.findViewById(R.id.txtQuesSurvey);
			holder.mRatingBar=(RatingBar) view.findViewById(R.id.ratingBar);
			holder.mBtnOption=(Button) view.findViewById(R.id.btnSurveyInfo);
			view.setTag(holder);
		}else{
			holder=(Holder) view.getTag();
		}
		// Bound on every call so recycled rows open the dialog for their current position
		holder.mBtnOption.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				openAlertDialog(position);
			}
		});

		if (isVerify==1){
			/* For verify only */
			holder.mQuestionText.setText(""+mSurveyQuestionArray.get(position).getQuestion());
			holder.mRatingBar.setRating(mSurveyQuestionArray.get(position).getAnswer());
			holder.mRatingBar.setClickable(false);
			holder.mRatingBar.setIsIndicator(true);
			
		}else{
			
		holder.mQuestionText.setText(""+mSurveyOptionArray.get(position).getQuestion());
		holder.mRatingBar.setClickable(true);
		holder.mRatingBar.setIsIndicator(false);
        // A recycled row still carries the previous row's listener at this point, so setRating
        // fires it with fromUser false; the guard in onRatingChanged ignores that call, which
        // leaves the old row's entry unchanged until the new listener is attached on the next
        // line.
        holder.mRatingBar.setRating(mSurveyOptionArray.get(position).getRating());
		holder.mRatingBar.setOnRatingBarChangeListener(new changeRating(position));
		mSurveyOptionArray.get(position).setRating(mSurveyOptionArray.get(position).getRating());
		}
		return view;
	}
	
	
	
	/**
	 * Keeps the row index fixed at bind time, so a change is stored in the matching option entry.
	 */
	private class changeRating implements RatingBar.OnRatingBarChangeListener{
		int pos=0;
		changeRating(int position){
			this.pos=position;
		}
		
		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
			if (fromUser){
				mSurveyOptionArray.get(pos).setCheck(true);
				// The bar's float is truncated, so a rating of 3.5 is stored as 3.
				mSurveyOptionArray.get(pos).setRating((int)rating);
				size++;
			}
		}
	}
	
	

	/**
	 * Caches the row's child views in the view tag so recycled rows skip findViewById.
	 */
	static class Holder{
		TextView mQuestionText=null;
		RatingBar mRatingBar=null;
		Button mBtnOption=null;
	}
	
	
	
	/**
	 * Builds a new dialog on each tap; the title follows the mode, while the five option lines are
	 * read from the option list at the same position.
	 */
	public void openAlertDialog(int position){
		LayoutInflater factory=LayoutInflater.from(mContext);
		View helpView=factory.inflate(R.layout.layout_custom_dialog, null);
		AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
		builder.setView(helpView);
		
		if (isVerify==1){
			builder.setTitle(mSurveyQuestionArray.get(position).getQuestion());
		}else{
			builder.setTitle(mSurveyOptionArray.get(position).getQuestion());
		}

		TextView txtOption1=(TextView) helpView.findViewById(R.id.txtOption1);
		txtOption1.setText("1. "+mSurveyOptionArray.get(position).getOption1());
		
		TextView txtOption2=(TextView) helpView.findViewById(R.id.txtOption2);
		txtOption2.setText("2. "+mSurveyOptionArray.get(position).getOption2());
		
		TextView txtOption3=(TextView) helpView.findViewById(R.id.txtOption3);
		txtOption3.setText("3. "+mSurveyOptionArray.get(position).getOption3());
		
		TextView txtOption4=(TextView) helpView.findViewById(R.id.txtOption4);
		txtOption4.setText("4. "+mSurveyOptionArray.get(position).getOption4());
		
		TextView txtOption5=(TextView) helpView.findViewById(R.id.txtOption5);
		txtOption5.setText("5. "+mSurveyOptionArray.get(position).getOption5());
		
		builder.setPositiveButton(mContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which){
			}
		});
		
		builder.create().show();
	}
}
