/*
 * Holds an int id and three Strings, each with a getter and setter; the id reads 0 and the Strings
 * null until their setters run, and no String is parsed or checked here.
 */
package com.app.sifa.data;

public class FurtoData {

    private int idappfurtoo;
    private String dataorafurto;
    private String cittafurto;
    private String indirizzofurto;

    public int getIdappfurtoo() {
        return idappfurtoo;
    }

    public void setIdappfurtoo(int idappfurtoo) {
        this.idappfurtoo = idappfurtoo;
    }

    public String getDataorafurto() {
        return dataorafurto;
    }

    public void setDataorafurto(String dataorafurto) {
        this.dataorafurto = dataorafurto;
    }

    public String getCittafurto() {
        return cittafurto;
    }

    public void setCittafurto(String cittafurto) {
        this.cittafurto = cittafurto;
    }

    public String getIndirizzofurto() {
        return indirizzofurto;
    }

    public void setIndirizzofurto(String indirizzofurto) {
        this.indirizzofurto = indirizzofurto;
    }
}
