/*
 * Gathers twenty-four values for one record: Strings for dates and texts, ints for km and ids, two
 * booleans, a float average rating, rating counters and seven int showlink values, each with a
 * plain getter and setter and no logic. Because no constructor is declared, a new instance holds
 * null in every String, 0 in every int, 0.0 in the float and false in both booleans.
 */
package com.app.sifa.data;

public class GommeData {

    /**
     * Kept as an unparsed String, so its format is whatever the setter was given and nothing here
     * validates it.
     */
    private String dataUltimoCambioGomma;
    /**
     * An int, so values above 2,147,483,647 cannot be held, and an unset value reads 0, the same
     * as a real 0.
     */
    private int kmUltimoCambioGomme;
    private String cambiGomme;
    private int isVerify;
    private int surveyCount;
    /**
     * A float: 3.7 has no exact float form and is held as about 3.70000005.
     */
    private float averageRating;
    /**
     * Both booleans use is-prefixed getters, so under the JavaBeans naming rule they expose the
     * properties cambioStagionale and gommeInvernali; both default to false, which cannot be told
     * apart from an explicit false.
     */
    private boolean cambioStagionale;
    private boolean gommeInvernali;
    private String marcaUltimoCambioGomme;
    private String misuraUltimoCambioGomme;
    private String fornitori;
    private String indirizzo;
    /**
     * This field and provincia are reached through getCITTA/setCITTA and
     * getPROVINCIA/setPROVINCIA; under the JavaBeans rule, which leaves a name whose first two
     * letters are capitals unchanged, the exposed properties are CITTA and PROVINCIA, not citta
     * and provincia.
     */
    private String citta;
    private String provincia;
    private String conformitaCambioGomme;
    private String tipogomme;
    /**
     * The seven showlink values are ints, not booleans, and are stored as given; nothing here
     * limits them to 0 and 1 or relates one to another.
     */
    private int showlinkMeccanica;
    private int showlinkCarrozzeria;
    private int showlinkGomme;
    private int showlinkCristalli;
    private int showlinkConsegnaEres;
    private int showlinkConsegna;
    private int showlinkReconsegna;
    /**
     * Starts at 0; the class gives no separate way to tell an unset id from an id of 0.
     */
    private int idCambioGomma;

    public String getDataUltimoCambioGomma() {
        return dataUltimoCambioGomma;
    }

    public void setDataUltimoCambioGomma(String dataUltimoCambioGomma) {
        this.dataUltimoCambioGomma = dataUltimoCambioGomma;
    }

    public int getKmUltimoCambioGomme() {
        return kmUltimoCambioGomme;
    }

    public void setKmUltimoCambioGomme(int kmUltimoCambioGomme) {
        this.kmUltimoCambioGomme = kmUltimoCambioGomme;
    }

    public String getCambiGomme() {
        return cambiGomme;
    }

    public void setCambiGomme(String cambiGomme) {
        this.cambiGomme = cambiGomme;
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

    public boolean isCambioStagionale() {
        return cambioStagionale;
    }

    public void setCambioStagionale(boolean cambioStagionale) {
        this.cambioStagionale = cambioStagionale;
    }

    public boolean isGommeInvernali() {
        return gommeInvernali;
    }

    public void setGommeInvernali(boolean gommeInvernali) {
        this.gommeInvernali = gommeInvernali;
    }

    public String getMarcaUltimoCambioGomme() {
        return marcaUltimoCambioGomme;
    }

    public void setMarcaUltimoCambioGomme(String marcaUltimoCambioGomme) {
        this.marcaUltimoCambioGomme = marcaUltimoCambioGomme;
    }

    public String getMisuraUltimoCambioGomme() {
        return misuraUltimoCambioGomme;
    }

    public void setMisuraUltimoCambioGomme(String misuraUltimoCambioGomme) {
        this.misuraUltimoCambioGomme = misuraUltimoCambioGomme;
    }

    public String getFornitori() {
        return fornitori;
    }

    public void setFornitori(String fornitori) {
        this.fornitori = fornitori;
    }

    public String getIndirizzo() {
        return indirizzo;
    }

    public void setIndirizzo(String indirizzo) {
        this.indirizzo = indirizzo;
    }

    public String getCITTA() {
        return citta;
    }

    public void setCITTA(String citta) {
        this.citta = citta;
    }

    public String getPROVINCIA() {
        return provincia;
    }

    public void setPROVINCIA(String provincia) {
        this.provincia = provincia;
    }

    public String getConformitaCambioGomme() {
        return conformitaCambioGomme;
    }

    public void setConformitaCambioGomme(String conformitaCambioGomme) {
        this.conformitaCambioGomme = conformitaCambioGomme;
    }

    public String getTipogomme() {
        return tipogomme;
    }

    public void setTipogomme(String tipogomme) {
        this.tipogomme = tipogomme;
    }

    public int getShowlinkMeccanica() {
        return showlinkMeccanica;
    }

    public void setShowlinkMeccanica(int showlinkMeccanica) {
        this.showlinkMeccanica = showlinkMeccanica;
    }

    public int getShowlinkCarrozzeria() {
        return showlinkCarrozzeria;
    }

    public void setShowlinkCarrozzeria(int showlinkCarrozzeria) {
        this.showlinkCarrozzeria = showlinkCarrozzeria;
    }

    public int getShowlinkGomme() {
        return showlinkGomme;
    }

    public void setShowlinkGomme(int showlinkGomme) {
        this.showlinkGomme = showlinkGomme;
    }

    public int getShowlinkCristalli() {
        return showlinkCristalli;
    }

    public void setShowlinkCristalli(int showlinkCristalli) {
        this.showlinkCristalli = showlinkCristalli;
    }

    public int getShowlinkConsegnaEres() {
        return showlinkConsegnaEres;
    }

    public void setShowlinkConsegnaEres(int showlinkConsegnaEres) {
        this.showlinkConsegnaEres = showlinkConsegnaEres;
    }

    public int getShowlinkConsegna() {
        return showlinkConsegna;
    }

    public void setShowlinkConsegna(int showlinkConsegna) {
        this.showlinkConsegna = showlinkConsegna;
    }

    public int getShowlinkReconsegna() {
        return showlinkReconsegna;
    }

    public void setShowlinkReconsegna(int showlinkReconsegna) {
        this.showlinkReconsegna = showlinkReconsegna;
    }

    public int getIdCambioGomma() {
        return idCambioGomma;
    }

    public void setIdCambioGomma(int idCambioGomma) {
        this.idCambioGomma = idCambioGomma;
    }
}
