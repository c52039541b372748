/*
 * Pairs an int identitadanno with a String descrizionedanno; both are settable, the int reads 0
 * and the String null until set.
 */
package com.app.sifa.data;

public class MarciabilitaDelVicoloColumnData {

    private int identitadanno;
    private String descrizionedanno;

    public int getIdentitadanno() {
        return identitadanno;
    }

    public void setIdentitadanno(int identitadanno) {
        this.identitadanno = identitadanno;
    }

    public String getDescrizionedanno() {
        return descrizionedanno;
    }

    public void setDescrizionedanno(String descrizionedanno) {
        this.descrizionedanno = descrizionedanno;
    }
}
