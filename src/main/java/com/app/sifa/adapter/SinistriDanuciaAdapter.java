/*
 * Lists SinistriData records in a ListView using the list_child_sinistri_denucia row. Each row
 * shows date, city and address like SinistriAdapter, plus a description from getTIPODENUCIA.
 * getView inflates only when no recycled row is given, and keeps the four TextViews in a Holder
 * set as the view's tag. Reused rows skip the lookups.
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

public class SinistriDanuciaAdapter extends BaseAdapter {

    private Context mContext = null;
    private ArrayList<SinistriData> mSinistriArray = null;

    public SinistriDanuciaAdapter(Context mContext, ArrayList<SinistriData> mSinistriArray) {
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

            // mContext must be an Activity, because its layout inflater is used. Any other Context
            // makes the cast throw.
            convertView=((Activity)mContext).getLayoutInflater().inflate(R.layout.list_child_sinistri_denucia, parent,false);

            holder=new Holder();
            holder.mTxtDate=(TextView)convertView.findViewById(R.id.txtDate);
            holder.mTxtLocalita=(TextView)convertView.findViewById(R.id.txtLocalita);
            holder.mTxtIndirizzo=(TextView)convertView.findViewById(R.id.txtIndirizzo);
            holder.mtxtDescription=(TextView)convertView.findViewById(R.id.txtDescription);

            convertView.setTag(holder);
        }else {
            // Recycled rows get back the Holder stored on them when they were first inflated.
            holder=(Holder)convertView.getTag();
        }

        // The date is converted with the same patterns as in SinistriAdapter. Here the values go
        // to setText as returned, without the "" prefix.
        holder.mTxtDate.setText(Utility.changeDateFormate(mSinistriArray.get(position).getDataorasinistro(),"yyyy-MM-dd'T'HH:mm:ssZZZZ","dd-MM-yyyy HH:mm"));
        holder.mTxtLocalita.setText(mSinistriArray.get(position).getCittasinistro());
        holder.mTxtIndirizzo.setText(mSinistriArray.get(position).getIndirizzosinistro());
        // Fills the fourth TextView, the one that separates this row layout from
        // SinistriAdapter's.
        holder.mtxtDescription.setText(mSinistriArray.get(position).getTIPODENUCIA());

        return convertView;
    }

    /**
     * One field per TextView in list_child_sinistri_denucia, filled once per inflated row.
     */
    static class Holder{
        TextView mTxtDate=null;
        TextView mTxtLocalita=null;
        TextView mTxtIndirizzo=null;
        TextView mtxtDescription=null;
    }

}
