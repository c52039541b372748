/*
 * Holds one record as strings, ints and a float, with no validation or conversion in any accessor.
 * dataScadenza is kept as raw text, so this class never parses or checks its format. The int
 * fields default to 0 and the float to 0.0f until set.
 */
package com.app.sifa.data;

public class CarburanteData {

    private String dataScadenza;
    /**
     * An int id, so it reads 0 both when it was never set and when it was set to 0.
     */
    private int idCartaCarburante;
    private String numeroCarta;
    private String societaPetrolifera;
    /**
     * Stored as a binary float, so decimal amounts such as 0.10 are held only approximately, and
     * sums of them can drift in the last digits.
     */
    private float totalImporto;
    /**
     * Stored as an int, so any fractional part must be dropped before it reaches setTotalLitri.
     */
    private int totalLitri;

    public String getSocietaPetrolifera() {
        return societaPetrolifera;
    }

    public void setSocietaPetrolifera(String societaPetrolifera) {
        this.societaPetrolifera = societaPetrolifera;
    }

    public String getNumeroCarta() {
        return numeroCarta;
    }

    public void setNumeroCarta(String numeroCarta) {
        this.numeroCarta = numeroCarta;
    }

    public String getDataScadenza() {
        return dataScadenza;
    }

    public void setDataScadenza(String dataScadenza) {
        this.dataScadenza = dataScadenza;
    }

    public int getTotalLitri() {
        return totalLitri;
    }

    public void setTotalLitri(int totalLitri) {
        this.totalLitri = totalLitri;
    }

    public float getTotalImporto() {
        return totalImporto;
    }

    public void setTotalImporto(float totalImporto) {
        this.totalImporto = totalImporto;
    }

    public int getIdCartaCarburante() {
        return idCartaCarburante;
    }

    public void setIdCartaCarburante(int idCartaCarburante) {
        this.idCartaCarburante = idCartaCarburante;
    }
}
