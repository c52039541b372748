/*
 * Holds nine values, five ints and four strings, through accessors named without the str and int
 * prefixes. Each value is stored independently; nothing in the class derives one field from
 * another. For example, setKm and setKmUltimaRilevazione do not update proiezioneKm, which changes
 * only through its own setter. Unset ints read 0 and unset strings read null.
 */
package com.app.sifa.data;

public class ChilometricaData {
    /**
     * The str and int prefixes exist only on the fields; every accessor drops them, so getTarga
     * reads strTarga.
     */
    private String strTarga;
    private String strDescrizioneCliente;
    private String strDataInizioContratto;
    private String strDataUltimaRilevazione;
    private int intKm;
    private int intDurata;
    private int intKmUltimaRilevazione;
    private int intProiezioneKm;
    /**
     * Unlike the other km values this is a String, so it can hold any text and is never checked as
     * a number here.
     */
    private String strEccedenzaKm;



    public String getTarga() {
        return strTarga;
    }

    public void setTarga(String strTarga) {
        this.strTarga = strTarga;
    }

    public String getDescrizioneCliente() {
        return strDescrizioneCliente;
    }

    public void setDescrizioneCliente(String strDescrizioneCliente) {
        this.strDescrizioneCliente = strDescrizioneCliente;
    }

    public String getDataInizioContratto() {
        return strDataInizioContratto;
    }

    public void setDataInizioContratto(String strDataInizioContratto) {
        this.strDataInizioContratto = strDataInizioContratto;
    }

    public String getDataUltimaRilevazione() {
        return strDataUltimaRilevazione;
    }

    public void setDataUltimaRilevazione(String strDataUltimaRilevazione) {
        this.strDataUltimaRilevazione = strDataUltimaRilevazione;
    }

    public int getKm() {
        return intKm;
    }

    public void setKm(int intKm) {
        this.intKm = intKm;
    }

    public int getDurata() {
        return intDurata;
    }

    public void setDurata(int intDurata) {
        this.intDurata = intDurata;
    }

    public int getKmUltimaRilevazione() {
        return intKmUltimaRilevazione;
    }

    public void setKmUltimaRilevazione(int intKmUltimaRilevazione) {
        this.intKmUltimaRilevazione = intKmUltimaRilevazione;
    }

    /**
     * Returns whatever was last passed to setProiezioneKm; no projection is computed in this
     * class.
     */
    public int getProiezioneKm() {
        return intProiezioneKm;
    }

    public void setProiezioneKm(int intProiezioneKm) {
        this.intProiezioneKm = intProiezioneKm;
    }

    public String getEccedenzaKm() {
        return strEccedenzaKm;
    }

    public void setEccedenzaKm(String strEccedenzaKm) {
        this.strEccedenzaKm = strEccedenzaKm;
    }

}
