/*
 * Serializable record of ten int fields read through is-prefixed getters, int ids and status, and
 * strings for contactNo, nameAppointment, three proposed dates, approvedDate, date1 to date3,
 * fornitori, indirizzo, reason and kmattuali. Every accessor only stores or returns its field,
 * with no checks or conversions, so each value means whatever the code that fills it put there. No
 * serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field therefore makes earlier serialized instances unreadable.
 */
package com.app.sifa.data;

import java.io.Serializable;

public class AllAppointmentsData implements Serializable {
    /**
     * These int fields, together with meccanicaRiparazione below, start at 0. Their is-prefixed
     * getters return the stored int rather than a boolean, so callers compare them against a
     * number.
     */
    private int tagliando;
    private int carrozzeriaRiparazione;
    private int rilevazioneDanni;
    private int cambioGomme;
    private int cambioGommeStagionale;
    private int cristalli;
    private int ritiroNuovo;
    private int restituzioneVettura;
    private int revisione;
    /**
     * Ids and status are plain ints that read 0 when never set. Nothing here treats 0 or any other
     * value as special.
     */
    private int idAppointment;
    private int meccanicaRiparazione;
    private int status;
    private int idUser;
    private int idFornitori;
    /**
     * String fields stay null until set, so getters return null, not an empty string, for anything
     * not filled in.
     */
    private String contactNo;
    private String nameAppointment;
    /**
     * The proposed and approved dates are kept as text exactly as given. Nothing here parses them,
     * so their format is whatever the setter received.
     */
    private String proposedDate1;
    private String proposedDate2;
    private String proposedDate3;
    private String approvedDate;
    private String fornitori;
    private String indirizzo;
    private String reason;
    /**
     * kmattuali is a String, not a number, so any arithmetic on it needs the caller to parse it
     * first.
     */
    private String kmattuali;

    /**
     * Named like a boolean test but returns the int unchanged, so a stored 2 comes back as 2, not
     * as true or 1.
     */
    public int isMeccanicaRiparazione() {
        return meccanicaRiparazione;
    }

    public void setMeccanicaRiparazione(int meccanicaRiparazione) {
        this.meccanicaRiparazione = meccanicaRiparazione;
    }

    public int isTagliando() {
        return tagliando;
    }

    public void setTagliando(int tagliando) {
        this.tagliando = tagliando;
    }

    public int isCarrozzeriaRiparazione() {
        return carrozzeriaRiparazione;
    }

    public void setCarrozzeriaRiparazione(int carrozzeriaRiparazione) {
        this.carrozzeriaRiparazione = carrozzeriaRiparazione;
    }

    public int isRilevazioneDanni() {
        return rilevazioneDanni;
    }

    public void setRilevazioneDanni(int rilevazioneDanni) {
        this.rilevazioneDanni = rilevazioneDanni;
    }

    public int isCambioGomme() {
        return cambioGomme;
    }

    public void setCambioGomme(int cambioGomme) {
        this.cambioGomme = cambioGomme;
    }

    public int isCambioGommeStagionale() {
        return cambioGommeStagionale;
    }

    public void setCambioGommeStagionale(int cambioGommeStagionale) {
        this.cambioGommeStagionale = cambioGommeStagionale;
    }

    public int isCristalli() {
        return cristalli;
    }

    public void setCristalli(int cristalli) {
        this.cristalli = cristalli;
    }

    public int isRitiroNuovo() {
        return ritiroNuovo;
    }

    public void setRitiroNuovo(int ritiroNuovo) {
        this.ritiroNuovo = ritiroNuovo;
    }

    public int isRestituzioneVettura() {
        return restituzioneVettura;
    }

    public void setRestituzioneVettura(int restituzioneVettura) {
        this.restituzioneVettura = restituzioneVettura;
    }

    public int isRevisione() {
        return revisione;
    }

    public void setRevisione(int revisione) {
        this.revisione = revisione;
    }
    
    public int getIdAppointment() {
        return idAppointment;
    }

    public void setIdAppointment(int idAppointment) {
        this.idAppointment = idAppointment;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIdUser() {
        return idUser;
    }

    public void setIdUser(int idUser) {
        this.idUser = idUser;
    }

    public int getIdFornitori() {
        return idFornitori;
    }

    public void setIdFornitori(int idFornitori) {
        this.idFornitori = idFornitori;
    }

    public String getNameAppointment() {
        return nameAppointment;
    }

    public void setNameAppointment(String nameAppointment) {
        this.nameAppointment = nameAppointment;
    }

    public String getProposedDate1() {
        return proposedDate1;
    }

    public void setProposedDate1(String proposedDate1) {
        this.proposedDate1 = proposedDate1;
    }

    public String getProposedDate2() {
        return proposedDate2;
    }

    public void setProposedDate2(String proposedDate2) {
        this.proposedDate2 = proposedDate2;
    }

    public String getProposedDate3() {
        return proposedDate3;
    }

    public void setProposedDate3(String proposedDate3) {
        this.proposedDate3 = proposedDate3;
    }

    public String getApprovedDate() {
        return approvedDate;
    }

    public void setApprovedDate(String approvedDate) {
        this.approvedDate = approvedDate;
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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * date1 to date3 are separate fields from proposedDate1 to proposedDate3. Setting one set
     * leaves the other unchanged.
     */
    public String getDate1() {
        return date1;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public String getDate2() {
        return date2;
    }

    public void setDate2(String date2) {
        this.date2 = date2;
    }

    public String getDate3() {
        return date3;
    }

    public void setDate3(String date3) {
        this.date3 = date3;
    }

    /**
     * Declared after their accessors. Java allows fields anywhere in the class body, so this
     * position changes nothing.
     */
    private String date1;
    private String date2;
    private String date3;

    public String getKmattuali() {
        return kmattuali;
    }

    public void setKmattuali(String kmattuali) {
        this.kmattuali = kmattuali;
    }
}
