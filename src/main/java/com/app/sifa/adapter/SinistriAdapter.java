/*
 * Lists SinistriData records in a ListView, one row per record showing its date, city and address.
 * getView inflates list_child_sinistri only when no recycled row is given, and stores the three
 * TextViews in a Holder set as the row's tag. Reused rows get their Holder back from the tag and
 * skip findViewById. The count comes straight from the list passed to the constructor.
 */
package com.app.sifa.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.sifa.R;
import com.app.sifa.data.SinistriData;
import com.app.sifa.utility.Utility;

import java.util.ArrayList;

public class SinistriAdapter extends BaseAdapter {

    private Context mContext = null;
    private ArrayList<SinistriData> mSinistriArray = null;

    public SinistriAdapter(Context mContext, ArrayList<SinistriData> mSinistriArray) {
        this.mContext = mContext;
        this.mSinistriArray = mSinistriArray;
    }

    @Override
    public int getCount() {
        return mSinistriArray.size();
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
        Holder holder=null;
        if(convertView==null){

            // The inflater is taken from mContext cast to Activity, so a Context that is not an
            // Activity makes this cast throw ClassCastException.
            convertView=((Activity)mContext).getLayoutInflater().inflate(R.layout.list_child_sinistri, parent,false);

            holder=new Holder();
            holder.mTxtDate=(TextView)convertView.findViewById(R.id.txtDate);
            holder.mTxtLocalita=(TextView)convertView.findViewById(R.id.txtLocalita);
            holder.mTxtIndirizzo=(TextView)convertView.findViewById(R.id.txtIndirizzo);

            convertView.setTag(holder);
        }else {
            // A recycled row already carries the Holder set when it was inflated.
            holder=(Holder)convertView.getTag();
        }

        // Utility.changeDateFormate converts the timestamp from a pattern with a trailing ZZZZ
        // zone to day-month-year and hour:minute. Prefixing "" turns a null result or field into
        // the text "null".
        holder.mTxtDate.setText(""+ Utility.changeDateFormate(mSinistriArray.get(position).getDataorasinistro(),"yyyy-MM-dd'T'HH:mm:ssZZZZ","dd-MM-yyyy HH:mm"));
        holder.mTxtLocalita.setText(""+mSinistriArray.get(position).getCittasinistro());
        holder.mTxtIndirizzo.setText(""+mSinistriArray.get(position).getIndirizzosinistro());

        return convertView;
    }

    /**
     * Caches one row's TextViews so that a recycled row does not look them up again.
     */
    static class Holder{
        TextView mTxtDate=null;
        TextView mTxtLocalita=null;
        TextView mTxtIndirizzo=null;
    }

}
