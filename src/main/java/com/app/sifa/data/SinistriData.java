/*
 * A Serializable record of an int id and seven Strings, each with a getter and setter; no
 * constructor is declared, so the id starts at 0 and every String at null.
 */
package com.app.sifa.data;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, the JVM derives one from the class's members, so changing a
 * field or accessor breaks reading back instances serialized before the change.
 */
public class SinistriData implements Serializable {

    private int idappsinistro;
    private String dataorasinistro;
    private String cittasinistro;
    private String indirizzosinistro;
    /**
     * The accessors for this field and assegnazione are spelled TIPODENUCIA and ASSEGNAZIONE;
     * under the JavaBeans rule the properties they expose keep those upper-case names.
     */
    private String tipodenucia;
    private String provinciasinistro;
    /**
     * A String here, so any text, including non-digits or an empty value, is stored as is and
     * nothing converts it to a number.
     */
    private String km;
    private String assegnazione;

    public int getIdappsinistro() {
        return idappsinistro;
    }

    public void setIdappsinistro(int idappsinistro) {
        this.idappsinistro = idappsinistro;
    }

    public String getDataorasinistro() {
        return dataorasinistro;
    }

    public void setDataorasinistro(String dataorasinistro) {
        this.dataorasinistro = dataorasinistro;
    }

    public String getCittasinistro() {
        return cittasinistro;
    }

    public void setCittasinistro(String cittasinistro) {
        this.cittasinistro = cittasinistro;
    }

    public String getIndirizzosinistro() {
        return indirizzosinistro;
    }

    public void setIndirizzosinistro(String indirizzosinistro) {
        this.indirizzosinistro = indirizzosinistro;
    }

    public String getTIPODENUCIA() {
        return tipodenucia;
    }

    public void setTIPODENUCIA(String tipodenucia) {
        this.tipodenucia = tipodenucia;
    }

    public String getProvinciasinistro() {
        return provinciasinistro;
    }

    public void setProvinciasinistro(String provinciasinistro) {
        this.provinciasinistro = provinciasinistro;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getASSEGNAZIONE() {
        return assegnazione;
    }

    public void setASSEGNAZIONE(String assegnazione) {
        this.assegnazione = assegnazione;
    }
}
