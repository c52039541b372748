/*
 * Pairs an int idmarciabilitaveicolo with the String marciabilitaveicolo; the id reads 0 and the
 * text null until the setters run, since no constructor is declared.
 */
package com.app.sifa.data;

public class MarciabilitaDelVicoloRadioData {

    private int idmarciabilitaveicolo;
    private String marciabilitaveicolo;

    public int getIdmarciabilitaveicolo() {
        return idmarciabilitaveicolo;
    }

    public void setIdmarciabilitaveicolo(int idmarciabilitaveicolo) {
        this.idmarciabilitaveicolo = idmarciabilitaveicolo;
    }

    public String getMarciabilitaveicolo() {
        return marciabilitaveicolo;
    }

    public void setMarciabilitaveicolo(String marciabilitaveicolo) {
        this.marciabilitaveicolo = marciabilitaveicolo;
    }
}
