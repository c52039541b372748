/*
 * Binds a list of VehicleData into a RecyclerView, one row per entry showing its description text.
 * Taps are passed to the ItemClickListener supplied by the caller, along with the clicked view and
 * the row position, so the caller decides what a tap does.
 */
package com.app.sifa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sifa.R;
import com.app.sifa.data.VehicleData;

import java.util.ArrayList;

public class VehicleInfoAdapter extends RecyclerView.Adapter<VehicleInfoAdapter.ViewHolder>  {

    private ItemClickListener itemClickListener;
    private Context context;
    /**
     * The constructor replaces this empty initial list with its argument, so the adapter shows and
     * counts the caller's list, including later changes to it once the adapter is notified.
     */
    private ArrayList<VehicleData> vehicleDataArrayList = new ArrayList<>();

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public VehicleInfoAdapter(Context context, ArrayList<VehicleData> vehicleDataArrayList,
                              ItemClickListener itemClickListener) {
        this.context = context;
        this.vehicleDataArrayList = vehicleDataArrayList;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate
                (R.layout.list_vehicle_info, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(VehicleInfoAdapter.ViewHolder viewHolder, int position)
    {
        final VehicleData datas = vehicleDataArrayList.get(position);
        viewHolder.txtVehicle.setText(datas.getDESCRIZIONE());

        // The listener is rebuilt on every bind, so a recycled holder reports the position it was
        // last bound to, not the one it was created for.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // itemClickListener is used without a null check, so the constructor must receive
                // a non-null listener for taps to work.
                itemClickListener.onItemClick(v,position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return vehicleDataArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtVehicle;

        public ViewHolder(View itemView) {
            super(itemView);
            txtVehicle = itemView.findViewById(R.id.txtVehicle);

        }
    }



}
