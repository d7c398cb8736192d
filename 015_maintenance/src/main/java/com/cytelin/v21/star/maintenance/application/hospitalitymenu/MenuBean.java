/*
 * Carries a menu's id, title and colour as three Strings, built either empty or with all three at
 * once.
 */
package com.cytelin.v21.star.maintenance.application.hospitalitymenu;

/**
 * Holds the values that its callers read and set.
 */
public class MenuBean {

    private String title;

    private String id;

    private String color;

    public MenuBean() {
    }

    /**
     * Takes id first, then title, then color, which is not the order the fields are declared in;
     * callers must pass them in this order.
     */
    public MenuBean(String id, String title, String color) {
        this.id = id;
        this.title = title;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
