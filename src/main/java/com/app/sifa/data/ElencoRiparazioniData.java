/*
 * Carries one row of twenty-one values: ids, counters and km as ints, a float average rating, and
 * the rest as Strings. No constructor is declared, so the default one leaves every String null and
 * every number 0 until the setters run.
 */
package com.app.sifa.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's members; adding,
 * removing or retyping a field or accessor changes it, and instances serialized before the change
 * no longer deserialize.
 */
public class ElencoRiparazioniData implements Serializable {

    private int idRiparazioni;
    private String targa;
    private String fornitore;
    private String accettazione;
    /**
     * dateStimata, dateLavori and dtConsegnaRAC are kept as raw Strings, unparsed and unchecked,
     * so a malformed value surfaces only where a caller parses it.
     */
    private String dateStimata;
    private String dateLavori;
    private String avvisoCliente;
    private String ritiroVeicolo;
    private String sostitutivo;
    /**
     * Kept as a String, so leading zeros and symbols survive exactly as set.
     */
    private String telefono;
    private String dtConsegnaRAC;
    private int idContratto;
    private int idTipoIntervento;
    private String dtUtenteIns;
    /**
     * An int with default 0, so a row whose km was never set reads 0, the same as a real 0.
     */
    private int km;
    private String descrizione;
    private String codice;
    private String categoria;
    /**
     * An int rather than a boolean, so any int value is accepted and stored; readers must treat it
     * as a number.
     */
    private int isVerify;
    private int surveyCount;
    /**
     * A float: a mean such as 4.3 has no exact float form and is held as about 4.3000002.
     */
    private float averageRating;

    public int getIdRiparazioni() {
        return idRiparazioni;
    }

    public void setIdRiparazioni(int idRiparazioni) {
        this.idRiparazioni = idRiparazioni;
    }

    public String getTarga() {
        return targa;
    }

    public void setTarga(String targa) {
        this.targa = targa;
    }

    public String getFornitore() {
        return fornitore;
    }

    public void setFornitore(String fornitore) {
        this.fornitore = fornitore;
    }

    public String getAccettazione() {
        return accettazione;
    }

    public void setAccettazione(String accettazione) {
        this.accettazione = accettazione;
    }

    public String getDateStimata() {
        return dateStimata;
    }

    public void setDateStimata(String dateStimata) {
        this.dateStimata = dateStimata;
    }

    public String getDateLavori() {
        return dateLavori;
    }

    public void setDateLavori(String dateLavori) {
        this.dateLavori = dateLavori;
    }

    public String getAvvisoCliente() {
        return avvisoCliente;
    }

    public void setAvvisoCliente(String avvisoCliente) {
        this.avvisoCliente = avvisoCliente;
    }

    public String getRitiroVeicolo() {
        return ritiroVeicolo;
    }

    public void setRitiroVeicolo(String ritiroVeicolo) {
        this.ritiroVeicolo = ritiroVeicolo;
    }

    public String getSostitutivo() {
        return sostitutivo;
    }

    public void setSostitutivo(String sostitutivo) {
        this.sostitutivo = sostitutivo;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getDtConsegnaRAC() {
        return dtConsegnaRAC;
    }

    public void setDtConsegnaRAC(String dtConsegnaRAC) {
        this.dtConsegnaRAC = dtConsegnaRAC;
    }

    public void setIdContratto(int idContratto) {
        this.idContratto = idContratto;
    }

    public void setIdTipoIntervento(int idTipoIntervento) {
        this.idTipoIntervento = idTipoIntervento;
    }

    public void setDtUtenteIns(String dtUtenteIns) {
        this.dtUtenteIns = dtUtenteIns;
    }

    public void setKm(int km) {
        this.km = km;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    public void setCodice(String codice) {
        this.codice = codice;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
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
