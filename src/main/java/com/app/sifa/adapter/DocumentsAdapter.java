/*
 * Lists DocumentsData entries by document type in layout_child_istruzioni rows. getView inflates a
 * fresh row through the Activity context and reuses the Holder tag otherwise. Only the txtData
 * view is bound.
 */
package com.app.sifa.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.sifa.R;
import com.app.sifa.data.DocumentsData;

import java.util.ArrayList;

public class DocumentsAdapter extends BaseAdapter {

	private Context mContext = null;
	private ArrayList<DocumentsData> mDocumentsArray = null;

	public DocumentsAdapter(Context context, ArrayList<DocumentsData> documentsArray) {
		mContext = context;
		mDocumentsArray = documentsArray;
	}

	public int getCount() {
		return mDocumentsArray.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View v, ViewGroup parent) {
		final Holder holder;
		if (v == null) {
			v = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_child_istruzioni, parent, false);
			holder = new Holder();

			holder.mTextData = (TextView) v.findViewById(R.id.txtData);

			v.setTag(holder);
		} else {
			holder = (Holder) v.getTag();
		}
		
		// The type string is shown as returned, with no fallback for empty values.
		holder.mTextData.setText(mDocumentsArray.get(position).getTipoDocumento());
		
		final boolean isPdf;
		
		// getExtension is dereferenced directly, so every document must carry a non-null
		// extension. The comparison ignores case, so "PDF" and "pdf" both match.
		if (mDocumentsArray.get(position).getExtension().equalsIgnoreCase("pdf")) {
			isPdf = true;
		} else {
			isPdf = false;
		}
		
		return v;
	}// End getView();

	static class Holder {
		ImageView mImage = null;
		TextView mTextData = null;
	}
}
