/*
 * Carries ten string fields, each reached through its own getter and setter with no other logic.
 * No field has an initializer, so every getter returns null until its setter runs. Setters accept
 * null and empty strings and store them as given, so callers must handle null on read. Accessor
 * names copy the field spellings exactly, for example getCognomen and getDesmodello.
 */
package com.app.sifa.data;

public class DatiPersnoliDatatTable3 {
    /**
     * All ten fields are independent strings; no accessor combines, trims or checks them.
     */
    private String descrizionecliente;
    private String indirizzosedesoc;
    private String cognomen;
    private String nome;
    /**
     * The four assegnatario-prefixed fields are stored separately, and no accessor links one to
     * another.
     */
    private String assegnatarioindirizzo;
    private String assegnatariocitta;
    private String assegnatariocellulare;
    private String assegnatarioemail;
    /**
     * desmarca and desmodello are plain strings kept side by side; setting one leaves the other
     * unchanged.
     */
    private String desmarca;
    private String desmodello;

    public String getDescrizionecliente() {
        return descrizionecliente;
    }

    public void setDescrizionecliente(String descrizionecliente) {
        this.descrizionecliente = descrizionecliente;
    }

    public String getIndirizzosedesoc() {
        return indirizzosedesoc;
    }

    public void setIndirizzosedesoc(String indirizzosedesoc) {
        this.indirizzosedesoc = indirizzosedesoc;
    }

    public String getCognomen() {
        return cognomen;
    }

    public void setCognomen(String cognomen) {
        this.cognomen = cognomen;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getAssegnatarioindirizzo() {
        return assegnatarioindirizzo;
    }

    public void setAssegnatarioindirizzo(String assegnatarioindirizzo) {
        this.assegnatarioindirizzo = assegnatarioindirizzo;
    }

    public String getAssegnatariocitta() {
        return assegnatariocitta;
    }

    public void setAssegnatariocitta(String assegnatariocitta) {
        this.assegnatariocitta = assegnatariocitta;
    }

    public String getAssegnatariocellulare() {
        return assegnatariocellulare;
    }

    public void setAssegnatariocellulare(String assegnatariocellulare) {
        this.assegnatariocellulare = assegnatariocellulare;
    }

    public String getAssegnatarioemail() {
        return assegnatarioemail;
    }

    public void setAssegnatarioemail(String assegnatarioemail) {
        this.assegnatarioemail = assegnatarioemail;
    }

    public String getDesmarca() {
        return desmarca;
    }

    public void setDesmarca(String desmarca) {
        this.desmarca = desmarca;
    }

    public String getDesmodello() {
        return desmodello;
    }

    public void setDesmodello(String desmodello) {
        this.desmodello = desmodello;
    }
}
