/*
 * Holds one record as five strings: IDCONTRATTO, IDCLIENTE, CODICECONTRATTO, TARGA and
 * DESCRIZIONE. Each stays null until its setter is called. The accessors read and write the fields
 * with no checks or conversion.
 */
package com.app.sifa.data;

public class VehicleData {

	private String IDCONTRATTO = null;

	private String IDCLIENTE = null;

	private String CODICECONTRATTO = null;

	private String TARGA = null;

	private String DESCRIZIONE = null;

	public String getIDCONTRATTO() {
		return IDCONTRATTO;
	}

	public void setIDCONTRATTO(String IDCONTRATTO) {
		this.IDCONTRATTO = IDCONTRATTO;
	}

	public String getIDCLIENTE() {
		return IDCLIENTE;
	}

	public void setIDCLIENTE(String IDCLIENTE) {
		this.IDCLIENTE = IDCLIENTE;
	}

	public String getCODICECONTRATTO() {
		return CODICECONTRATTO;
	}

	public void setCODICECONTRATTO(String CODICECONTRATTO) {
		this.CODICECONTRATTO = CODICECONTRATTO;
	}

	public String getTARGA() {
		return TARGA;
	}

	public void setTARGA(String TARGA) {
		this.TARGA = TARGA;
	}

	public String getDESCRIZIONE() {
		return DESCRIZIONE;
	}

	public void setDESCRIZIONE(String DESCRIZIONE) {
		this.DESCRIZIONE = DESCRIZIONE;
	}
}
