/*
 * Stores one detail row as an int id, an int quantity, two strings and a float amount. It is a
 * plain holder; no accessor computes, rounds or checks anything. Unset numeric fields read as 0
 * and unset strings as null.
 */
package com.app.sifa.data;

public class CarburanteItemData {

    private int idCartaCarburanteDettaglio;
    /**
     * An int, so it can only hold whole numbers.
     */
    private int litri;
    /**
     * Kept as a string exactly as the caller supplies it; no date parsing is done here.
     */
    private String dataRifornimento;
    private String luogoRifornimento;
    /**
     * A float, so decimal values are approximate; for example 0.1f is not exactly one tenth.
     */
    private float importo;

    public int getIdCartaCarburanteDettaglio() {
        return idCartaCarburanteDettaglio;
    }

    public void setIdCartaCarburanteDettaglio(int idCartaCarburanteDettaglio) {
        this.idCartaCarburanteDettaglio = idCartaCarburanteDettaglio;
    }

    public int getLitri() {
        return litri;
    }

    public void setLitri(int litri) {
        this.litri = litri;
    }

    public String getDataRifornimento() {
        return dataRifornimento;
    }

    public void setDataRifornimento(String dataRifornimento) {
        this.dataRifornimento = dataRifornimento;
    }

    public String getLuogoRifornimento() {
        return luogoRifornimento;
    }

    public void setLuogoRifornimento(String luogoRifornimento) {
        this.luogoRifornimento = luogoRifornimento;
    }

    public float getImporto() {
        return importo;
    }

    public void setImporto(float importo) {
        this.importo = importo;
    }
}
