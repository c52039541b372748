package com.app.sifa.data;

/**
 * A stored claim as the server sends it back: the fields of a claim report plus its id.
 */
public class SinistriDetailData extends AllSinistriData {

    private int idappsinistro;

    public int getIdappsinistro() {
        return idappsinistro;
    }

    public void setIdappsinistro(int idappsinistro) {
        this.idappsinistro = idappsinistro;
    }
}
