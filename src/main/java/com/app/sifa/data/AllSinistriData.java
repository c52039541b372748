/*
 * Serializable record of 31 String fields, each with one getter and one setter, plus a clearAll
 * that resets them. It shares 25 field names with AllFurtoData: codicecontratto, the sinistro
 * location and vehicle fields, the societacliente and cliente fields, and entries such as note,
 * altro and km. In place of that class's four other fields it has sinistroconcontroparte,
 * dataorasinistro, fotoallegateveicolocontroparte, cai, interventoforzeordine and sinistrodanni.
 * The two classes have no common supertype, so code handling both repeats the shared accessors. A
 * new instance holds null in every field, while clearAll leaves "" in each.
 */
package com.app.sifa.data;

import java.io.Serializable;

public class AllSinistriData implements Serializable {
   /**
    * All fields are plain Strings with no initial values, so every getter returns null until its
    * setter runs.
    */
   private String codicecontratto;
    private String sinistroconcontroparte;
    /**
     * dataorasinistro is stored as text with no parsing, so its format is whatever the setter
     * received.
     */
    private String dataorasinistro;
    private String indirizzosinistro;
   private String provinciasinistro;
    private String cittasinistro;
   private String targasinistro;
   private String marcasinistro;
    private String modellosinistro;
    private String societaclientenome;
    private String societaclienteindirizzo;
    private String societaclientecitta;
    private String societaclienteprovincia;
    private String clienteindirizzo;
    private String dinamicasinistro;
    private String clientecellulare;
    private String clientenome;
    private String clientecitta;
    private String clientecognome;
    private String clienteemail;
    private String clienteindirizzocivico;

    /**
     * This block, from note to km, holds values such as cai, idmarciabilitaveicolo and km as text.
     * None of them is converted to a number or checked here.
     */
    private String note;
    private String cai;
    private String idmarciabilitaveicolo;
    private String interventoforzeordine;
    private String descrizionedannogomme;
    private String fotoallegateveicolocliente;
    private String fotoallegateveicolocontroparte;
    private String altro;
    private String sinistrodanni;
    private String km;
    public String getCodicecontratto() {
        return codicecontratto;
    }

    public void setCodicecontratto(String codicecontratto) {
        this.codicecontratto = codicecontratto;
    }

    public String getSinistroconcontroparte() {
        return sinistroconcontroparte;
    }

    public void setSinistroconcontroparte(String sinistroconcontroparte) {
        this.sinistroconcontroparte = sinistroconcontroparte;
    }

    public String getDataorasinistro() {
        return dataorasinistro;
    }

    public void setDataorasinistro(String dataorasinistro) {
        this.dataorasinistro = dataorasinistro;
    }

    public String getIndirizzosinistro() {
        return indirizzosinistro;
    }

    public void setIndirizzosinistro(String indirizzosinistro) {
        this.indirizzosinistro = indirizzosinistro;
    }

    public String getProvinciasinistro() {
        return provinciasinistro;
    }

    public void setProvinciasinistro(String provinciasinistro) {
        this.provinciasinistro = provinciasinistro;
    }

    /**
     * The targasinistro getter and setter are split by the cittasinistro accessors. Member order
     * has no effect.
     */
    public String getTargasinistro() {
        return targasinistro;
    }

    public String getCittasinistro() {
        return cittasinistro;
    }

    public void setCittasinistro(String cittasinistro) {
        this.cittasinistro = cittasinistro;
    }

    public void setTargasinistro(String targasinistro) {
        this.targasinistro = targasinistro;
    }

    public String getMarcasinistro() {
        return marcasinistro;
    }

    public void setMarcasinistro(String marcasinistro) {
        this.marcasinistro = marcasinistro;
    }

    public String getModellosinistro() {
        return modellosinistro;
    }

    public void setModellosinistro(String modellosinistro) {
        this.modellosinistro = modellosinistro;
    }

    public String getSocietaclientenome() {
        return societaclientenome;
    }

    public void setSocietaclientenome(String societaclientenome) {
        this.societaclientenome = societaclientenome;
    }

    public String getSocietaclientecitta() {
        return societaclientecitta;
    }

    public void setSocietaclientecitta(String societaclientecitta) {
        this.societaclientecitta = societaclientecitta;
    }

    public String getSocietaclienteindirizzo() {
        return societaclienteindirizzo;
    }

    public void setSocietaclienteindirizzo(String societaclienteindirizzo) {
        this.societaclienteindirizzo = societaclienteindirizzo;
    }

    public String getSocietaclienteprovincia() {
        return societaclienteprovincia;
    }

    public void setSocietaclienteprovincia(String societaclienteprovincia) {
        this.societaclienteprovincia = societaclienteprovincia;
    }

    public String getClientecognome() {
        return clientecognome;
    }

    public void setClientecognome(String clientecognome) {
        this.clientecognome = clientecognome;
    }

    public String getClientenome() {
        return clientenome;
    }

    public void setClientenome(String clientenome) {
        this.clientenome = clientenome;
    }

    public String getClienteindirizzo() {
        return clienteindirizzo;
    }

    public void setClienteindirizzo(String clienteindirizzo) {
        this.clienteindirizzo = clienteindirizzo;
    }

    public String getClienteindirizzocivico() {
        return clienteindirizzocivico;
    }

    public void setClienteindirizzocivico(String clienteindirizzocivico) {
        this.clienteindirizzocivico = clienteindirizzocivico;
    }

    public String getClientecitta() {
        return clientecitta;
    }

    public void setClientecitta(String clientecitta) {
        this.clientecitta = clientecitta;
    }

    public String getClientecellulare() {
        return clientecellulare;
    }

    public void setClientecellulare(String clientecellulare) {
        this.clientecellulare = clientecellulare;
    }

    public String getClienteemail() {
        return clienteemail;
    }

    public void setClienteemail(String clienteemail) {
        this.clienteemail = clienteemail;
    }

    public String getDinamicasinistro() {
        return dinamicasinistro;
    }

    public void setDinamicasinistro(String dinamicasinistro) {
        this.dinamicasinistro = dinamicasinistro;
    }

    public String getAltro() {
        return altro;
    }

    public void setAltro(String altro) {
        this.altro = altro;
    }

    public String getDescrizionedannogomme() {
        return descrizionedannogomme;
    }

    public void setDescrizionedannogomme(String descrizionedannogomme) {
        this.descrizionedannogomme = descrizionedannogomme;
    }

    public String getFotoallegateveicolocliente() {
        return fotoallegateveicolocliente;
    }

    public void setFotoallegateveicolocliente(String fotoallegateveicolocliente) {
        this.fotoallegateveicolocliente = fotoallegateveicolocliente;
    }

    /**
     * fotoallegateveicolocontroparte, cai, interventoforzeordine, sinistroconcontroparte and
     * sinistrodanni exist only in this class, not in AllFurtoData.
     */
    public String getFotoallegateveicolocontroparte() {
        return fotoallegateveicolocontroparte;
    }

    public void setFotoallegateveicolocontroparte(String fotoallegateveicolocontroparte) {
        this.fotoallegateveicolocontroparte = fotoallegateveicolocontroparte;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCai() {
        return cai;
    }

    public void setCai(String cai) {
        this.cai = cai;
    }

    public String getInterventoforzeordine() {
        return interventoforzeordine;
    }

    public void setInterventoforzeordine(String interventoforzeordine) {
        this.interventoforzeordine = interventoforzeordine;
    }
    public String getIdmarciabilitaveicolo() {
        return idmarciabilitaveicolo;
    }

    public void setIdmarciabilitaveicolo(String idmarciabilitaveicolo) {
        this.idmarciabilitaveicolo = idmarciabilitaveicolo;
    }

    public String getSinistrodanni() {
        return sinistrodanni;
    }

    public void setSinistrodanni(String sinistrodanni) {
        this.sinistrodanni = sinistrodanni;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    /**
     * Sets each of the 31 fields to the empty string through its setter, one call per field. The
     * calls are independent, so their order does not matter. A field added to the class must be
     * added here too, or it keeps its old value after a reset. For example, setCai("x") followed
     * by clearAll() leaves getCai() returning "" rather than null.
     */
    public void clearAll(){
        setCodicecontratto("");
        setSinistroconcontroparte("");
        setDataorasinistro("");
        setIndirizzosinistro("");
        setProvinciasinistro("");
        setCittasinistro("");
        setTargasinistro("");
        setMarcasinistro("");
        setModellosinistro("");
        setSocietaclientenome("");
        setSocietaclientecitta("");
        setSocietaclienteindirizzo("");
        setSocietaclienteprovincia("");
        setClientecognome("");
        setClientenome("");
        setClienteindirizzo("");
        setClienteindirizzocivico("");
        setClientecitta("");
        setClientecellulare("");
        setClienteemail("");
        setDinamicasinistro("");
        setAltro("");
        setDescrizionedannogomme("");
        setFotoallegateveicolocliente("");
        // This call, together with those for cai, interventoforzeordine, sinistroconcontroparte
        // and sinistrodanni, has no match in AllFurtoData.clearAll.
        setFotoallegateveicolocontroparte("");
        setNote("");
        setCai("");
        setInterventoforzeordine("");
        setIdmarciabilitaveicolo("");
        setSinistrodanni("");
        setKm("");
    }

}
