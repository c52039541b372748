/*
 * Holds two ints, km and months, both 0 until set and not checked for sign or range.
 */
package com.app.sifa.data;

public class ProgrammataData {

    private int km;
    private int months;

    public int getKm() {
        return km;
    }

    public void setKm(int km) {
        this.km = km;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }
}
