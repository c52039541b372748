/*
 * Shows repair entries with the supplier, the acceptance time and a work-type line, colouring the
 * supplier by its verification and vehicle pick-up values. getItem returns the
 * ElencoRiparazioniData at the position. Rows are inflated via the Activity context and reused
 * through a Holder tag.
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
import com.app.sifa.data.ElencoRiparazioniData;
import com.app.sifa.utility.Utility;

import java.util.ArrayList;

public class ElencoRiparazioniAdapter extends BaseAdapter {

	private Context mContext = null;
	private ArrayList<ElencoRiparazioniData> mElencoRiparazioniDatas = null;

	public ElencoRiparazioniAdapter(Context context, ArrayList<ElencoRiparazioniData> elencoRiparazioniDatas) {
		mContext = context;
		mElencoRiparazioniDatas = elencoRiparazioniDatas;
	}

	public int getCount() {
		return mElencoRiparazioniDatas.size();
	}

	public Object getItem(int position) {
		return mElencoRiparazioniDatas.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		final Holder holder;
		if (view == null) {

			view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.list_child_elenco_riparazioni, parent, false);
			holder = new Holder();

			holder.mTxtFornitori = (TextView) view.findViewById(R.id.list_item_title);
			holder.mTxtTime = (TextView) view.findViewById(R.id.txtTime);
			holder.mTxtType = (TextView) view.findViewById(R.id.txtType);

			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}

		// Concatenating with "" turns a null supplier into the text "null".
		holder.mTxtFornitori.setText("" + mElencoRiparazioniDatas.get(position).getFornitore());

		// The acceptance timestamp is reformatted from the ISO-style pattern with a numeric zone
		// to day-month-year hours:minutes. A null value clears the text so a recycled row shows no
		// stale time.
		if(mElencoRiparazioniDatas.get(position).getAccettazione() != null){
			holder.mTxtTime.setText(Utility.changeDateFormate(mElencoRiparazioniDatas.get(position).getAccettazione(), "yyyy-MM-dd'T'HH:mm:ssZ", "dd-MM-yyyy HH:mm"));
		} else {
			holder.mTxtTime.setText("");
		}

		// getCategoria must be non-null. The letters M, C and G, in either case, map to Meccanica,
		// Carrozzeria and Gomme.
		if(mElencoRiparazioniDatas.get(position).getCategoria().equalsIgnoreCase("M")){
			holder.mTxtType.setText("Tipo Intervento : Meccanica");
		}else if(mElencoRiparazioniDatas.get(position).getCategoria().equalsIgnoreCase("C")){
			holder.mTxtType.setText("Tipo Intervento : Carrozzeria");
		} else if(mElencoRiparazioniDatas.get(position).getCategoria().equalsIgnoreCase("G")){
			holder.mTxtType.setText("Tipo Intervento : Gomme");
		}

		// The colour is decided in two steps: isVerify 0 gives red and any other value dark green,
		// then the check below overrides it.
		if(mElencoRiparazioniDatas.get(position).getIsVerify()==0){
			holder.mTxtFornitori.setTextColor(Color.RED);
		} else{
			holder.mTxtFornitori.setTextColor(mContext.getResources().getColor(R.color.dark_green_033841));
		}

		// A null or empty ritiroVeicolo forces dark green, so red remains only for isVerify 0 with
		// a non-empty ritiroVeicolo. For example, isVerify 0 with an empty ritiroVeicolo ends up
		// dark green.
		if(mElencoRiparazioniDatas.get(position).getRitiroVeicolo() == null
			|| mElencoRiparazioniDatas.get(position).getRitiroVeicolo().length() <= 0){
			holder.mTxtFornitori.setTextColor(mContext.getResources().getColor(R.color.dark_green_033841));
		}
		return view;
	}// End getView();

	static class Holder {
		TextView mTxtFornitori = null;
		TextView mTxtTime = null;
		TextView mTxtType = null;
	}
}
