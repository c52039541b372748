/*
 * Holds four int ids, all 0 until set; because 0 is also a valid int, an id that was never set
 * looks the same as one set to 0.
 */
package com.app.sifa.data;

public class SinistriFurtoDynamicData {

    private int idsinistrodanni;
    private int idfurtodanni;
    private int iddannitipologia;
    private int identitadanno;

    public void setIdsinistrodanni(int idsinistrodanni) {
        this.idsinistrodanni = idsinistrodanni;
    }

    public void setIdfurtodanni(int idfurtodanni) {
        this.idfurtodanni = idfurtodanni;
    }

    public int getIddannitipologia() {
        return iddannitipologia;
    }

    public void setIddannitipologia(int iddannitipologia) {
        this.iddannitipologia = iddannitipologia;
    }

    public int getIdentitadanno() {
        return identitadanno;
    }

    public void setIdentitadanno(int identitadanno) {
        this.identitadanno = identitadanno;
    }
}
