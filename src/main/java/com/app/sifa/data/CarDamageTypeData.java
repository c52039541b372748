/*
 * Carries five string fields for one damage type, each exposed through a matching getter and
 * setter. No field has an initializer, so each getter returns null until its setter runs. Accessor
 * names copy the field spellings exactly, including getCODIFICA and getDamageDescrption.
 */
package com.app.sifa.data;

public class CarDamageTypeData {

    /**
     * Unlike BodyData, these fields have no "" defaults.
     */
    private String CODIFICA;
    private String carSide;
    private String damageDescrption;
    private String damageId;
    private String damageString;

    public String getCODIFICA() {
        return CODIFICA;
    }

    public void setCODIFICA(String CODIFICA) {
        this.CODIFICA = CODIFICA;
    }

    public String getCarSide() {
        return carSide;
    }

    public void setCarSide(String carSide) {
        this.carSide = carSide;
    }

    public String getDamageDescrption() {
        return damageDescrption;
    }

    public void setDamageDescrption(String damageDescrption) {
        this.damageDescrption = damageDescrption;
    }

    public String getDamageString() {
        return damageString;
    }

    public void setDamageString(String damageString) {
        this.damageString = damageString;
    }
    /**
     * damageId and damageString are separate fields; setting one never changes the other.
     */
    public String getDamageId() {
        return damageId;
    }
    public void setDamageId(String damageId) {
        this.damageId = damageId;
    }
}
