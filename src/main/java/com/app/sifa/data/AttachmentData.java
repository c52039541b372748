/*
 * Carries one attachment as seven plain String values, set either all at once through the full
 * constructor or one by one through setters after the no-argument constructor, which leaves every
 * field null.
 */
package com.app.sifa.data;

public class AttachmentData {

    private String name;
    private String docType;
    private String fileBase64;
    private String replace;
    private String uri;
    private String documentTypeId;
    private String docId;

    public AttachmentData() {
    }

    /**
     * All seven parameters are String, so passing them in the wrong order still compiles and
     * silently stores each value in the wrong field.
     */
    public AttachmentData(String name, String docType, String fileBase64, String replace, String uri, String documentTypeId, String docId) {
        this.name = name;
        this.docType = docType;
        this.fileBase64 = fileBase64;
        this.replace = replace;
        this.uri = uri;
        this.documentTypeId = documentTypeId;
        this.docId = docId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getFileBase64() {
        return fileBase64;
    }

    public void setFileBase64(String fileBase64) {
        this.fileBase64 = fileBase64;
    }

    /**
     * Only the seven-argument constructor sets this field and documentTypeId, since neither has a
     * setter; after the no-argument constructor both read null.
     */
    public String getReplace() {
        return replace;
    }

    public String getDocumentTypeId() {
        return documentTypeId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }
}
