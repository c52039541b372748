/*
 * Models one menu entry that owns a list of ClsSubMenu entries, together with its key, label,
 * order and visibility int. The ints default to 0. The sub-menu list is null until set, and the
 * setter stores the reference it is given.
 */
package com.app.sifa.data;

import java.util.ArrayList;

public class ClsMenu {
    private String menuKey;
    private String menu;

    /**
     * Has no access modifier, so any class in this package can read or replace the list directly
     * without going through the accessors.
     */
    ArrayList<ClsSubMenu> subMenuArrayList;

    public int getMenuVisibility() {
        return menuVisibility;
    }

    public void setMenuVisibility(int menuVisibility) {
        this.menuVisibility = menuVisibility;
    }

    /**
     * An int default of 0; no accessor restricts it to a particular set of values.
     */
    private int menuVisibility;

    public ArrayList<ClsSubMenu> getSubMenuArrayList() {
        return subMenuArrayList;
    }

    public void setSubMenuArrayList(ArrayList<ClsSubMenu> subMenuArrayList) {
        this.subMenuArrayList = subMenuArrayList;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Declared after its accessors, which Java allows; it reads 0 until setOrder runs.
     */
    private int order;

    public String getMenuKey() {
        return menuKey;
    }

    public void setMenuKey(String menuKey) {
        this.menuKey = menuKey;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

}
