/*
 * Holds the details of one record as a mutable bean built with the no-argument constructor and
 * then filled through setters. Most values are strings, but partita and fax are ints, the two
 * coordinates are floats, and seven showlink values are ints. No accessor validates, converts or
 * links one field to another, except that the coordinate getters widen float to double. Until a
 * setter runs, string fields read null and numeric fields read 0.
 */
package com.app.sifa.data;

public class CentroDetailData {

	private String fornitori;
	private String telephoneNum;
	private String indirizzo;
	/**
	 * Held as an int, so a value with leading zeros loses them. A value above 2147483647 cannot be
	 * stored at all.
	 */
	private int partita;
	private String citta;
	private String cap;
	private String provincia;
	/**
	 * Same int limits as partita: leading zeros are dropped and the value must fit in 32 bits.
	 */
	private int fax;
	private String marchio;
	private String tipologiafornitore;
	/**
	 * The coordinates are stored with float precision, about seven significant digits, even though
	 * their getters return double.
	 */
	private float longitude;
	private float latitude;
	private String emailId;
	private String availableRepairsService;
	private String associatedRepairerBrand;
	/**
	 * Seven int values share one declaration and default to 0. Nothing here limits them to 0 or 1;
	 * any int is accepted and returned unchanged.
	 */
	private int showlinkMeccanica, showlinkCarrozzeria, showlinkGomme, showlinkCristalli, showlinkConsegnaEres, showlinkConsegna, showlinkReconsegna;

	/**
	 * Performs no setup, so every field keeps its Java default (null or 0) until set.
	 */
	public CentroDetailData(){}

	public String getFornitori() {
		return fornitori;
	}

	public void setFornitori(String fornitori) {
		this.fornitori = fornitori;
	}

	public String getTelephoneNum() {
		return telephoneNum;
	}

	public void setTelephoneNum(String telephoneNum) {
		this.telephoneNum = telephoneNum;
	}

	public String getIndirizzo() {
		return indirizzo;
	}

	public void setIndirizzo(String indirizzo) {
		this.indirizzo = indirizzo;
	}

	public int getPartita() {
		return partita;
	}

	public void setPartita(int partita) {
		this.partita = partita;
	}

	public String getCitta() {
		return citta;
	}

	public void setCitta(String citta) {
		this.citta = citta;
	}

	public String getCap() {
		return cap;
	}

	public void setCap(String cap) {
		this.cap = cap;
	}

	public String getProvincia() {
		return provincia;
	}

	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}

	public int getFax() {
		return fax;
	}

	public void setFax(int fax) {
		this.fax = fax;
	}

	public String getMarchio() {
		return marchio;
	}

	public void setMarchio(String marchio) {
		this.marchio = marchio;
	}

	public String getTipologiafornitore() {
		return tipologiafornitore;
	}

	public void setTipologiafornitore(String tipologiafornitore) {
		this.tipologiafornitore = tipologiafornitore;
	}

	/**
	 * Returns the float widened to double. Widening adds no precision, so any digits past float
	 * precision are rounding artefacts of the float, not data from the source.
	 */
	public double getLongitude() {
		return longitude;
	}

	/**
	 * Accepts only a float, so a double coordinate must be narrowed before it is passed in, losing
	 * the digits beyond float precision.
	 */
	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	/**
	 * Same widening as getLongitude: the double reflects only float precision.
	 */
	public double getLatitude() {
		return latitude;
	}

	/**
	 * Same narrowing rule as setLongitude applies to any double passed in.
	 */
	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getAvailableRepairsService() {
        return availableRepairsService;
    }

    public void setAvailableRepairsService(String availableRepairsService) {
        this.availableRepairsService = availableRepairsService;
    }

    public String getAssociatedRepairerBrand() {
        return associatedRepairerBrand;
    }

    public void setAssociatedRepairerBrand(String associatedRepairerBrand) {
        this.associatedRepairerBrand = associatedRepairerBrand;
    }

	/**
	 * Returns the stored int as is; callers decide what a nonzero value means.
	 */
	public int getShowlinkMeccanica() {
		return showlinkMeccanica;
	}

	public void setShowlinkMeccanica(int showlinkMeccanica) {
		this.showlinkMeccanica = showlinkMeccanica;
	}

	public int getShowlinkCarrozzeria() {
		return showlinkCarrozzeria;
	}

	public void setShowlinkCarrozzeria(int showlinkCarrozzeria) {
		this.showlinkCarrozzeria = showlinkCarrozzeria;
	}

	public int getShowlinkGomme() {
		return showlinkGomme;
	}

	public void setShowlinkGomme(int showlinkGomme) {
		this.showlinkGomme = showlinkGomme;
	}

	public int getShowlinkCristalli() {
		return showlinkCristalli;
	}

	public void setShowlinkCristalli(int showlinkCristalli) {
		this.showlinkCristalli = showlinkCristalli;
	}

	public int getShowlinkConsegnaEres() {
		return showlinkConsegnaEres;
	}

	public void setShowlinkConsegnaEres(int showlinkConsegnaEres) {
		this.showlinkConsegnaEres = showlinkConsegnaEres;
	}

	public int getShowlinkConsegna() {
		return showlinkConsegna;
	}

	public void setShowlinkConsegna(int showlinkConsegna) {
		this.showlinkConsegna = showlinkConsegna;
	}

	public int getShowlinkReconsegna() {
		return showlinkReconsegna;
	}

	public void setShowlinkReconsegna(int showlinkReconsegna) {
		this.showlinkReconsegna = showlinkReconsegna;
	}
}
