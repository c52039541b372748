/*
 * Carries six string fields through upper-case accessors that mirror the field names exactly,
 * including the CLAIM_DESRPTION spelling. Four of the fields are declared after the methods that
 * use them. Java resolves instance fields across the whole class body, so this placement has no
 * effect on behaviour. Every field reads null until its setter runs, and no accessor validates or
 * reformats the text.
 */
package com.app.sifa.data;

public class ClaimTypeData {

    private String CLAIM_ID_COMPLAINT;
    private String CONTRACT_ID;

    public String getCLAIM_ID_COMPLAINT() {
        return CLAIM_ID_COMPLAINT;
    }

    public void setCLAIM_ID_COMPLAINT(String CLAIM_ID_COMPLAINT) {
        this.CLAIM_ID_COMPLAINT = CLAIM_ID_COMPLAINT;
    }

    public String getCONTRACT_ID() {
        return CONTRACT_ID;
    }

    public void setCONTRACT_ID(String CONTRACT_ID) {
        this.CONTRACT_ID = CONTRACT_ID;
    }

    /**
     * Reads DATE_TIME_LEFT, which is declared at the bottom of the class; the text is returned as
     * stored, never parsed as a date.
     */
    public String getDATE_TIME_LEFT() {
        return DATE_TIME_LEFT;
    }

    public void setDATE_TIME_LEFT(String DATE_TIME_LEFT) {
        this.DATE_TIME_LEFT = DATE_TIME_LEFT;
    }

    public String getCLAIM_LEFT_ADDRESS() {
        return CLAIM_LEFT_ADDRESS;
    }

    public void setCLAIM_LEFT_ADDRESS(String CLAIM_LEFT_ADDRESS) {
        this.CLAIM_LEFT_ADDRESS = CLAIM_LEFT_ADDRESS;
    }

    public String getCLAIM_LEFT_CITY() {
        return CLAIM_LEFT_CITY;
    }

    public void setCLAIM_LEFT_CITY(String CLAIM_LEFT_CITY) {
        this.CLAIM_LEFT_CITY = CLAIM_LEFT_CITY;
    }

    public String getCLAIM_DESRPTION() {
        return CLAIM_DESRPTION;
    }

    public void setCLAIM_DESRPTION(String CLAIM_DESRPTION) {
        this.CLAIM_DESRPTION = CLAIM_DESRPTION;
    }

    /**
     * These four fields are declared after their accessors; moving them up would not change
     * behaviour.
     */
    private String DATE_TIME_LEFT;
    private String CLAIM_LEFT_ADDRESS;
    private String CLAIM_LEFT_CITY;
    private String CLAIM_DESRPTION;
}
