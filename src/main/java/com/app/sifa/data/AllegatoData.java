/*
 * Holds an allegato string and an int idAllegatoSinistro with plain accessors. Unlike the other
 * data classes here it is not Serializable, so Java serialization of an object that holds one
 * fails.
 */
package com.app.sifa.data;

public class AllegatoData {

    private String allegato;
    private int idAllegatoSinistro;

    public String getAllegato() {
        return allegato;
    }

    public void setAllegato(String allegato) {
        this.allegato = allegato;
    }

    public int getIdAllegatoSinistro() {
        return idAllegatoSinistro;
    }

    public void setIdAllegatoSinistro(int idAllegatoSinistro) {
        this.idAllegatoSinistro = idAllegatoSinistro;
    }

}
