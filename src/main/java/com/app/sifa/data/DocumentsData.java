/*
 * Describes one document with an int id, a type String and an extension String; the id reads 0
 * until set, which cannot be told apart from a real id of 0.
 */
package com.app.sifa.data;

public class DocumentsData {

    private int idDocumento;
    private String tipoDocumento;
    private String extension;

    public int getIdDocumento() {
        return idDocumento;
    }

    public void setIdDocumento(int idDocumento) {
        this.idDocumento = idDocumento;
    }

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
