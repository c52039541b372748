/*
 * Holds an int idAssegnazione and three Strings, dataInizio, dataFine and targa; the date Strings
 * are stored unparsed, so nothing checks that dataInizio comes before dataFine.
 */
package com.app.sifa.data;

public class SostitutivoData {

    private int idAssegnazione;
    private String dataInizio;
    private String dataFine;
    private String targa;

    public void setIdAssegnazione(int idAssegnazione) {
        this.idAssegnazione = idAssegnazione;
    }

    public String getDataInizio() {
        return dataInizio;
    }

    public void setDataInizio(String dataInizio) {
        this.dataInizio = dataInizio;
    }

    public String getDataFine() {
        return dataFine;
    }

    public void setDataFine(String dataFine) {
        this.dataFine = dataFine;
    }

    public String getTarga() {
        return targa;
    }

    public void setTarga(String targa) {
        this.targa = targa;
    }
}
