/*
 * Adds an int id and six Strings, each with a getter and setter, to what the class inherits; no
 * constructor is declared here, so these start as 0 or null.
 */
package com.app.sifa.data;

/**
 * A stored theft as the server sends it back: the fields of a theft report plus its id and the
 * place and car of the theft under their own names.
 */
public class FurtoDetailData extends AllFurtoData {

    /**
     * Each accessor below reads or writes only the private field declared in this class, so these
     * setters never change any value held in the inherited part of the object.
     */
    private int idappfurtoo;
    private String cittafurto;
    private String indirizzofurto;
    private String provinciafurto;
    private String targafurto;
    private String marcafurto;
    private String modellofurto;

    public int getIdappfurtoo() {
        return idappfurtoo;
    }

    public void setIdappfurtoo(int idappfurtoo) {
        this.idappfurtoo = idappfurtoo;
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

    public String getProvinciafurto() {
        return provinciafurto;
    }

    public void setProvinciafurto(String provinciafurto) {
        this.provinciafurto = provinciafurto;
    }

    public String getTargafurto() {
        return targafurto;
    }

    public void setTargafurto(String targafurto) {
        this.targafurto = targafurto;
    }

    public String getMarcafurto() {
        return marcafurto;
    }

    public void setMarcafurto(String marcafurto) {
        this.marcafurto = marcafurto;
    }

    public String getModellofurto() {
        return modellofurto;
    }

    public void setModellofurto(String modellofurto) {
        this.modellofurto = modellofurto;
    }
}
