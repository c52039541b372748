/*
 * Serializable record of 29 String fields, each with one getter and one setter. Grouped by name,
 * they are codicecontratto and furtototale, the sinistro fields with dataorafurto, the
 * societacliente and cliente fields, and free-form entries such as note, altro, accessorirubati,
 * furtodanni and km. The accessors store and return text unchanged, so parsing and validation are
 * left to callers. clearAll is the only method that touches more than one field: it resets all 29
 * at once, so an instance can be emptied and refilled.
 */
package com.app.sifa.data;

import java.io.Serializable;

public class AllFurtoData implements Serializable {
    /**
     * Every field is a String, even dataorafurto, idmarciabilitaveicolo and km. Values are kept as
     * text exactly as set.
     */
    private String codicecontratto;
    private String furtototale;
    private String dataorafurto;
    private String cittasinistro;
    private String provinciasinistro;
    private String indirizzosinistro;
    private String targasinistro;
    private String marcasinistro;
    private String modellosinistro;
    /**
     * The societacliente and cliente fields have the same names and accessors as in
     * AllSinistriData. The two classes share no supertype, though, so code that fills both repeats
     * these calls for each class.
     */
    private String societaclientenome;
    private String societaclientecitta;
    private String societaclienteindirizzo;

    /**
     * A new instance returns null from every getter until the matching setter runs, but "" after
     * clearAll. A caller that may see either state has to check for both.
     */
    public String getCodicecontratto() {
        return codicecontratto;
    }

    public void setCodicecontratto(String codicecontratto) {
        this.codicecontratto = codicecontratto;
    }

    public String getFurtototale() {
        return furtototale;
    }

    public void setFurtototale(String furtototale) {
        this.furtototale = furtototale;
    }

    public String getDataorafurto() {
        return dataorafurto;
    }

    public void setDataorafurto(String dataorafurto) {
        this.dataorafurto = dataorafurto;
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

    public String getProvinciasinistro() {
        return provinciasinistro;
    }

    public void setProvinciasinistro(String provinciasinistro) {
        this.provinciasinistro = provinciasinistro;
    }

    public String getTargasinistro() {
        return targasinistro;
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

    /**
     * These fields are declared between accessors. Their position in the class body has no effect
     * on how they are accessed.
     */
    private String societaclienteprovincia;
    private String clientecognome;
    private String clientenome;
    private String clienteindirizzo;
    private String clienteindirizzocivico;
    private String clientecitta;
    private String clientecellulare;
    private String clienteemail;
    private String dinamicasinistro;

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

    public String getAltro() {
        return altro;
    }

    public void setAltro(String altro) {
        this.altro = altro;
    }


    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAccessorirubati() {
        return accessorirubati;
    }

    public void setAccessorirubati(String accessorirubati) {
        this.accessorirubati = accessorirubati;
    }

    public String getIdmarciabilitaveicolo() {
        return idmarciabilitaveicolo;
    }

    public void setIdmarciabilitaveicolo(String idmarciabilitaveicolo) {
        this.idmarciabilitaveicolo = idmarciabilitaveicolo;
    }

    public String getFurtodanni() {
        return furtodanni;
    }

    public void setFurtodanni(String furtodanni) {
        this.furtodanni = furtodanni;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    /**
     * Sets each of the 29 fields through its own setter to the empty string rather than null. Each
     * setter writes only its own field, so the order of the calls does not matter. A field added
     * to the class must also be added here, or it keeps its previous value after a reset. For
     * example, setKm("120") followed by clearAll() leaves getKm() returning "".
     */
    public void clearAll(){
        setCodicecontratto("");
        setFurtototale("");
        setDataorafurto("");
        setCittasinistro("");
       setIndirizzosinistro("");
       setProvinciasinistro("");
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
        setNote("");
        setAccessorirubati("");
        setIdmarciabilitaveicolo("");
        setFurtodanni("");
        setKm("");
    }
    /**
     * These fields and the four below are reset by clearAll like the ones above, and read null on
     * a new instance.
     */
    private String altro;
    private String descrizionedannogomme;
    private String fotoallegateveicolocliente;
    private String note;

    private String accessorirubati;
    private String idmarciabilitaveicolo;
    private String furtodanni;
    private String km;
}
