/*
 * Holds two strings whose accessors carry different names from the fields. getConditionId and
 * setConditionId read and write documentId, and the ConditionString pair reads and writes
 * documentString.
 */
package com.app.sifa.data;

public class DocumentTypeData {

    private String documentId;
    private String documentString;
    /**
     * Returns the documentId field; no field named conditionId exists in this class.
     */
    public String getConditionId() {
        return documentId;
    }
    public void setConditionId(String conditionId) {
        this.documentId = conditionId;
    }
    public String getConditionString() {
        return documentString;
    }
    public void setConditionString(String conditionString) {
        this.documentString = conditionString;
    }
}
