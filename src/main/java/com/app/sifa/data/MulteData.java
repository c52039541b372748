/*
 * Holds six values for one record, five Strings and a float amount, each with a getter and setter
 * and no checks on format or range.
 */
package com.app.sifa.data;

public class MulteData {

    private String dataMulta;
    private String localita;
    private String articoloInfrazione;
    /**
     * A float, so most decimal amounts are approximate: 12.30 is held as about 12.3000002, and
     * sums of many such values can drift by small fractions.
     */
    private float importoMulta;
    private String ente;
    private String numeroverbale;

    public String getDataMulta() {
        return dataMulta;
    }

    public void setDataMulta(String dataMulta) {
        this.dataMulta = dataMulta;
    }

    public String getLocalita() {
        return localita;
    }

    public void setLocalita(String localita) {
        this.localita = localita;
    }

    public String getArticoloInfrazione() {
        return articoloInfrazione;
    }

    public void setArticoloInfrazione(String articoloInfrazione) {
        this.articoloInfrazione = articoloInfrazione;
    }

    public float getImportoMulta() {
        return importoMulta;
    }

    public void setImportoMulta(float importoMulta) {
        this.importoMulta = importoMulta;
    }

    public String getEnte() {
        return ente;
    }

    public void setEnte(String ente) {
        this.ente = ente;
    }

    public String getNumeroverbale() {
        return numeroverbale;
    }

    public void setNumeroverbale(String numeroverbale) {
        this.numeroverbale = numeroverbale;
    }
}
