/*
 * Shows SoccorsoData records in a ListView. Each row holds a formatted date and a second TextView,
 * and both are colored by the record's getIsVerify value. getView inflates list_child_soccorso
 * only when no recycled row is given, and keeps both TextViews in a Holder set as the row's tag.
 * Item count comes from the list passed to the constructor.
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
import com.app.sifa.data.SoccorsoData;
import com.app.sifa.utility.Utility;

import java.util.ArrayList;

public class SoccorsoAdapter extends BaseAdapter {
    private Context mContext = null;
    private ArrayList<SoccorsoData> mSoccorsoArray = null;

    public SoccorsoAdapter(Context mContext, ArrayList<SoccorsoData> mSoccorsoArray) {
        this.mContext = mContext;
        this.mSoccorsoArray = mSoccorsoArray;
    }

    @Override
    public int getCount() {
        return mSoccorsoArray.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder = null;
        if (convertView == null) {
            // Uses the Activity's inflater, so mContext has to be an Activity or the cast throws.
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.list_child_soccorso, parent, false);
            holder = new Holder();
            holder.mTxtDate = (TextView) convertView.findViewById(R.id.txtDateChildSoccorso);
            holder.mTxtData = (TextView) convertView.findViewById(R.id.txtDataChildSoccorso);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // The input pattern ends in a single Z, while the sinistri adapters use ZZZZ. The ""
        // prefix turns a null result into the text "null".
        String date = "" + Utility.changeDateFormate(mSoccorsoArray.get(position).getDataSoccorso(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd-MM-yyyy HH:mm");
        holder.mTxtDate.setText(date);
        // Only a value of exactly 1 gives dark blue; any other value, for example 0 or 2, gives
        // red. Both branches set both colors, so a recycled row never keeps the previous record's
        // color.
        int day = mSoccorsoArray.get(position).getIsVerify();
        if (day == 1) {

            holder.mTxtDate.setTextColor(mContext.getResources().getColor(R.color.dark_blue));
            holder.mTxtData.setTextColor(mContext.getResources().getColor(R.color.dark_blue));
        } else {

            holder.mTxtDate.setTextColor(Color.RED);
            holder.mTxtData.setTextColor(Color.RED);
        }
        return convertView;
    }

    /**
     * Holds the two TextViews of one row so that recycled rows do not look them up again.
     */
    static class Holder {
        TextView mTxtDate = null;
        TextView mTxtData = null;
    }

}
