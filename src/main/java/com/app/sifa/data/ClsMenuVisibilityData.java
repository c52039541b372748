/*
 * Holds menu and sub-menu values together in one flat object: key, label and visibility for each
 * level, plus an order int. It carries the same fields that ClsMenu and ClsSubMenu split across a
 * parent and a child list. The ints default to 0 and the strings to null. Most fields are declared
 * after their accessors, which does not change behaviour.
 */
package com.app.sifa.data;

public class ClsMenuVisibilityData {

    private String menuKey;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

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

    public int getMenuVisibility() {
        return menuVisibility;
    }

    public void setMenuVisibility(int menuVisibility) {
        this.menuVisibility = menuVisibility;
    }

    /**
     * Uses the same subMenuVisibity spelling as ClsSubMenu, so code copying between the two
     * classes can match accessor names one to one.
     */
    public int getSubMenuVisibity() {
        return subMenuVisibity;
    }

    public void setSubMenuVisibity(int subMenuVisibity) {
        this.subMenuVisibity = subMenuVisibity;
    }

    /**
     * Declared below the accessors that use them; instance fields are visible across the whole
     * class body.
     */
    private int order;
    private String menu;
    private String subMenuKey;
    private String subMenu;
    private int menuVisibility;
    private int subMenuVisibity;

}
