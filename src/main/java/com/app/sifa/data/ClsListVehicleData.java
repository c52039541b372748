/*
 * Holds two strings and one list of VehicleData. The getter returns the stored list itself and the
 * setter keeps the caller's list, so both sides share one list object. Adding to or removing from
 * it through either reference changes what this object holds.
 */
package com.app.sifa.data;

import java.util.ArrayList;

public class ClsListVehicleData {

    private String DESCOLOREESTERNO;
    private String DESCOLOREINTERNO;
    /**
     * Null until setVehicleDataArrayList runs, so callers must check for null before iterating.
     */
    private ArrayList<VehicleData> vehicleDataArrayList;

    public String getDESCOLOREESTERNO() {
        return DESCOLOREESTERNO;
    }

    public void setDESCOLOREESTERNO(String DESCOLOREESTERNO) {
        this.DESCOLOREESTERNO = DESCOLOREESTERNO;
    }

    public String getDESCOLOREINTERNO() {
        return DESCOLOREINTERNO;
    }

    public void setDESCOLOREINTERNO(String DESCOLOREINTERNO) {
        this.DESCOLOREINTERNO = DESCOLOREINTERNO;
    }

    public ArrayList<VehicleData> getVehicleDataArrayList() {
        return vehicleDataArrayList;
    }

    /**
     * Stores the reference passed in without copying it; a later change to that list is visible
     * through getVehicleDataArrayList.
     */
    public void setVehicleDataArrayList(ArrayList<VehicleData> vehicleDataArrayList) {
        this.vehicleDataArrayList = vehicleDataArrayList;
    }
}
