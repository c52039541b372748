/*
 * Pairs a string with an int through accessors whose names drop the str and int prefixes of the
 * fields. The string is never parsed, and the int reads 0 until set.
 */
package com.app.sifa.data;

public class ChilometriByCodiceContrattoData {

    private String strDataInserimento;
    private int intKm;


    public String getDataInserimento() {
        return strDataInserimento;
    }

    public void setDataInserimento(String strDataInserimento) {
        this.strDataInserimento = strDataInserimento;
    }

    public int getKm() {
        return intKm;
    }

    public void setKm(int intKm) {
        this.intKm = intKm;
    }


}
