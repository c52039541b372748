/*
 * Keeps five Strings, all unparsed and each null until its setter runs; because they are text, any
 * format the caller passes is stored as is and no order between them is checked.
 */
package com.app.sifa.data;

public class OrdineData {

    /**
     * Comparing two of these Strings orders them character by character, which matches time order
     * only when every value uses the same fixed-width, most-significant-first layout.
     */
    private String dataOrdineCasaCostruttrice;
    private String dataPrevistaConsegna;
    private String dataVetturaTargata;
    private String dataVetturaPronta;
    private String dataRicezioneOrdine;

    public String getDataOrdineCasaCostruttrice() {
        return dataOrdineCasaCostruttrice;
    }

    public void setDataOrdineCasaCostruttrice(String dataOrdineCasaCostruttrice) {
        this.dataOrdineCasaCostruttrice = dataOrdineCasaCostruttrice;
    }

    public String getDataPrevistaConsegna() {
        return dataPrevistaConsegna;
    }

    public void setDataPrevistaConsegna(String dataPrevistaConsegna) {
        this.dataPrevistaConsegna = dataPrevistaConsegna;
    }

    public void setDataVetturaTargata(String dataVetturaTargata) {
        this.dataVetturaTargata = dataVetturaTargata;
    }

    public String getDataVetturaPronta() {
        return dataVetturaPronta;
    }

    public void setDataVetturaPronta(String dataVetturaPronta) {
        this.dataVetturaPronta = dataVetturaPronta;
    }

    public String getDataRicezioneOrdine() {
        return dataRicezioneOrdine;
    }

    public void setDataRicezioneOrdine(String dataRicezioneOrdine) {
        this.dataRicezioneOrdine = dataRicezioneOrdine;
    }
}
