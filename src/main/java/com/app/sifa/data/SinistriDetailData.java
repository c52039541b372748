package com.app.sifa.data;

import java.io.Serializable;

public class SinistriDetailData implements Serializable {

    private int idappsinistro;
    private String sinistroconcontroparte;
    private String dataorasinistro;
    private String cittasinistro;
    private String indirizzosinistro;
    private String provinciasinistro;
    private String targasinistro;
    private String marcasinistro;
    private String modellosinistro;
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
    private String fotoallegateveicolocontroparte;
    private String note;
    private String cai;
    private String interventoforzeordine;
    private String idmarciabilitaveicolo;
    private String codicecontratto;

    public int getIdappsinistro() {
        return idappsinistro;
    }

    public void setIdappsinistro(int idappsinistro) {
        this.idappsinistro = idappsinistro;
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

    public void setCodicecontratto(String codicecontratto) {
        this.codicecontratto = codicecontratto;
    }
}
