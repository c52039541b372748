/*
 * Holds thirteen values for one record: Strings for names, place and dates, a Long, ints for codes
 * and ids, and rating figures. No constructor is declared, so every String and the Long start null
 * and every number starts at 0.
 */
package com.app.sifa.data;

public class RitiroNuovoData {

    private String fornitore;
    /**
     * A boxed Long that stays null until set, whereas the int fields read 0; as a number it drops
     * any leading zeros.
     */
    private Long partitaIVA;
    private String citta;
    private String indirizzo;
    private String provincia;
    /**
     * An int, so a value written 00185 becomes 185; the original width must be restored by
     * zero-padding if the text form is needed.
     */
    private int cap;
    /**
     * This and dataRitiroVettura are stored unparsed, so their format and relative order are
     * whatever the caller supplies.
     */
    private String dataVetturaDisponibile;
    private String dataRitiroVettura;
    private int fornitoriId;
    private int isVerify;
    private int surveyCount;
    private float averageRating;
    /**
     * Reads 0 until set, so an instance that never received its id cannot be told apart from one
     * with id 0.
     */
    private int idDelivery;

    public String getFornitore() {
        return fornitore;
    }

    public void setFornitore(String fornitore) {
        this.fornitore = fornitore;
    }

    public void setPartitaIVA(Long partitaIVA) {
        this.partitaIVA = partitaIVA;
    }

    public String getCitta() {
        return citta;
    }

    public void setCitta(String citta) {
        this.citta = citta;
    }

    public String getIndirizzo() {
        return indirizzo;
    }

    public void setIndirizzo(String indirizzo) {
        this.indirizzo = indirizzo;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public int getCap() {
        return cap;
    }

    public void setCap(int cap) {
        this.cap = cap;
    }

    public String getDataVetturaDisponibile() {
        return dataVetturaDisponibile;
    }

    public void setDataVetturaDisponibile(String dataVetturaDisponibile) {
        this.dataVetturaDisponibile = dataVetturaDisponibile;
    }

    public String getDataRitiroVettura() {
        return dataRitiroVettura;
    }

    public void setDataRitiroVettura(String dataRitiroVettura) {
        this.dataRitiroVettura = dataRitiroVettura;
    }

    public void setFornitoriId(int fornitoriId) {
        this.fornitoriId = fornitoriId;
    }

    public int getIsVerify() {
        return isVerify;
    }

    public void setIsVerify(int isVerify) {
        this.isVerify = isVerify;
    }

    public int getSurveyCount() {
        return surveyCount;
    }

    public void setSurveyCount(int surveyCount) {
        this.surveyCount = surveyCount;
    }

    public float getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    public int getIdDelivery() {
        return idDelivery;
    }

    public void setIdDelivery(int idDelivery) {
        this.idDelivery = idDelivery;
    }
}
