/*
 * Holds a condition id and its text, both as Strings, so the id keeps leading zeros or letters
 * exactly as set and is never treated as a number.
 */
package com.app.sifa.data;

public class DamageTypeData {

    private String conditionId;
    private String conditionString;

    public String getConditionId() {
        return conditionId;
    }

    public void setConditionId(String conditionId) {
        this.conditionId = conditionId;
    }

    public String getConditionString() {
        return conditionString;
    }

    public void setConditionString(String conditionString) {
        this.conditionString = conditionString;
    }
}
