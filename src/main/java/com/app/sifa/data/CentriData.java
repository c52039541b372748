/*
 * Pairs a text and an int id, both fixed at construction, with a checked flag that the setter can
 * flip afterwards.
 */
package com.app.sifa.data;

public class CentriData {

    private String text;
    private boolean checked;
    private int id;

    public CentriData(String text, boolean checked, int id) {
        this.text = text;
        this.checked = checked;
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
