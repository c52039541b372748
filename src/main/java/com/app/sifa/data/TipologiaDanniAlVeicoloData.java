/*
 * Holds a descrizione string, null until set, and an iddannitipologia int, 0 until set, with
 * getters and setters that only read and write them.
 */
package com.app.sifa.data;

public class TipologiaDanniAlVeicoloData {

	private String descrizione = null;

	private int iddannitipologia = 0;

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public int getIddannitipologia() {
		return iddannitipologia;
	}

	public void setIddannitipologia(int iddannitipologia) {
		this.iddannitipologia = iddannitipologia;
	}
}
