/*
 * Lists body damage entries, showing each entry's area and type of damage. When showOptions is
 * true, each row gets an options view that opens a dialog with modify and delete choices. Modify
 * passes the entry to the listener's onEditClick. Delete removes the entry from the list in place,
 * redraws, and calls onListEmpty once the list becomes empty. The list is shared with the caller
 * by reference, so deletions also show up in the caller's list.
 */
package com.app.sifa.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.sifa.R;
import com.app.sifa.data.BodyData;
import com.app.sifa.utility.PreferenceData;

import java.util.ArrayList;

public class RecyclerViewBodyAdapter extends RecyclerView.Adapter<RecyclerViewBodyAdapter.DataObjectHolder> {

    private ArrayList<BodyData> mBodyArray = null;
    private Context context;
    private OnBodyListListener onListChangeListener;
    /**
     * The default true is always overwritten by the constructor; it must not be null, because
     * onBindViewHolder unboxes it.
     */
    private Boolean showOptions=true;


    public RecyclerViewBodyAdapter(Context mContext, ArrayList<BodyData> bodyData, OnBodyListListener listListener,Boolean showOptions) {
        this.mBodyArray = bodyData;
        context = mContext;
        this.onListChangeListener = listListener;
        this.showOptions=showOptions;

    }


    /**
     * Swaps in a new list reference and redraws every row.
     */
    public void setData(ArrayList<BodyData> bodyData) {
        this.mBodyArray = bodyData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DataObjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_body, parent, false);
        return new DataObjectHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DataObjectHolder holder, final int position) {
        PreferenceData.getPrefIsLoginWithTarga(context);

        holder.tvAreaOfDamage.setText(mBodyArray.get(position).getAreaOfDamage());
        holder.tvDamageType.setText(mBodyArray.get(position).getDamageType());

        // Visibility is set on every bind because holders are recycled and a reused row would
        // otherwise keep its earlier state.
        if (showOptions) {
            holder.textViewOptions.setVisibility(View.VISIBLE);
        } else {
            holder.textViewOptions.setVisibility(View.GONE);
        }

        // The listener is attached even when the view is hidden; a GONE view cannot be tapped, so
        // it has no effect there.
        holder.textViewOptions.setOnClickListener(view -> {
            showDialog(position);

        });


    }

    private void showDialog(final int position) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        LinearLayout alertLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_alert_dialog_preview_delete, null);
        TextView tvPreview = (TextView) alertLayout.findViewById(R.id.tvPreview);
        TextView tvDelete = (TextView) alertLayout.findViewById(R.id.tvDelete);

        // The shared preview/delete layout is relabelled here for the modify and delete actions.
        tvPreview.setText("modificare");
        tvDelete.setText("Elimina");

        tvPreview.setOnClickListener(view -> {
            onListChangeListener.onEditClick(mBodyArray.get(position));
            alertDialog.dismiss();
        });
        tvDelete.setOnClickListener(view -> {
            // Removes by the index captured at bind time, then redraws; for example, deleting the
            // only entry of a one-item list leaves it empty, which triggers onListEmpty.
            mBodyArray.remove(position);
            notifyDataSetChanged();
            if (mBodyArray.isEmpty()) {
                onListChangeListener.onListEmpty();
            }

            alertDialog.dismiss();
        });
        alertDialog.setCancelable(true);
        alertDialog.show();
        alertDialog.getWindow().setContentView(alertLayout);
    }

    @Override
    public int getItemCount() {
        return mBodyArray.size();
    }


    public class DataObjectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvAreaOfDamage)
        protected TextView tvAreaOfDamage;
        @BindView(R.id.tvDamageType)
        protected TextView tvDamageType;
        @BindView(R.id.textViewOptions)
        protected TextView textViewOptions;

        public DataObjectHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for the owner: onListEmpty runs after the last entry is deleted, and onEditClick
     * receives the entry to modify.
     */
    public interface OnBodyListListener {
        void onListEmpty();

        void onEditClick(BodyData bodyData);
    }


}
