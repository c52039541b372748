/*
 * Holds thirteen values for one record: Strings for names, place and dates, a Long, ints for codes
 * and ids, and rating figures. There is no constructor, so each field starts as null, 0 or 0.0
 * until its setter runs.
 */
package com.app.sifa.data;

public class RestituzioneVettureData {

    private String fornitore;
    /**
     * A boxed Long, so an unset value is null rather than 0, unlike the int fields; as a number it
     * cannot keep leading zeros.
     */
    private Long partitaIVA;
    private String citta;
    private String indirizzo;
    private String provincia;
    /**
     * An int, so leading zeros are lost: a value written 00185 is stored and returned as 185, and
     * rebuilding the text needs zero-padding to the intended width.
     */
    private int cap;
    /**
     * This and dataRiconsegnaVettura are unparsed Strings; nothing here checks their format or
     * that one comes before the other.
     */
    private String dataScadenza;
    private String dataRiconsegnaVettura;
    private int fornitoriId;
    private int idTermination;
    private int isVerify;
    private int surveyCount;
    /**
     * A float: 4.3 is held as about 4.3000002, so comparing it for equality with a decimal literal
     * of another type can fail.
     */
    private float averageRating;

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

    public String getDataScadenza() {
        return dataScadenza;
    }

    public void setDataScadenza(String dataScadenza) {
        this.dataScadenza = dataScadenza;
    }

    public String getDataRiconsegnaVettura() {
        return dataRiconsegnaVettura;
    }

    public void setDataRiconsegnaVettura(String dataRiconsegnaVettura) {
        this.dataRiconsegnaVettura = dataRiconsegnaVettura;
    }

    public void setFornitoriId(int fornitoriId) {
        this.fornitoriId = fornitoriId;
    }

    public int getIdTermination() {
        return idTermination;
    }

    public void setIdTermination(int idTermination) {
        this.idTermination = idTermination;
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
}
