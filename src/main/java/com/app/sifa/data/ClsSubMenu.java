/*
 * Holds one sub-menu entry as a key, a label and an int visibility value. The int defaults to 0
 * and the strings to null until set, and none of the accessors validates its input.
 */
package com.app.sifa.data;

public class ClsSubMenu {

    private String subMenuKey;
    private String subMenu;

    public String getSubMenuKey() {
        return subMenuKey;
    }

    public void setSubMenuKey(String subMenuKey) {
        this.subMenuKey = subMenuKey;
    }

    public String getSubMenu() {
        return subMenu;
    }

    public void setSubMenu(String subMenu) {
        this.subMenu = subMenu;
    }

    public int getSubMenuVisibity() {
        return subMenuVisibity;
    }

    public void setSubMenuVisibity(int subMenuVisibity) {
        this.subMenuVisibity = subMenuVisibity;
    }

    /**
     * Declared after its accessors; it reads 0 until setSubMenuVisibity stores a value.
     */
    private int subMenuVisibity;
}
