package com.app.sifa.data;

import java.io.Serializable;

public class FurtoDetailData implements Serializable {

    private int idappfurtoo;
    private String furtototale;
    private String dataorafurto;
    private String cittafurto;
    private String indirizzofurto;
    private String provinciafurto;
    private String targafurto;
    private String marcafurto;
    private String modellofurto;
    private String km;
    private String societaclientenome;
    private String societaclientecitta;
    private String societaclienteindirizzo;
    private String societaclienteprovincia;
    private String clientecognome;
    private String clientenome;
    private String clienteindirizzo;
    private String clienteindirizzocivico;
    private String clientecitta;
    private String clientecellulare;
    private String clienteemail;
    private String dinamicasinistro;
    private String altro;
    private String descrizionedannogomme;
    private String fotoallegateveicolocliente;
    private String note;
    private String accessorirubati;
    private String idmarciabilitaveicolo;
    private String codicecontratto;

    public int getIdappfurtoo() {
        return idappfurtoo;
    }

    public void setIdappfurtoo(int idappfurtoo) {
        this.idappfurtoo = idappfurtoo;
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

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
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

    public void setSocietaclienteindirizzo(String societaclienteindirizzo) {
        this.societaclienteindirizzo = societaclienteindirizzo;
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

    public void setCodicecontratto(String codicecontratto) {
        this.codicecontratto = codicecontratto;
    }
}
