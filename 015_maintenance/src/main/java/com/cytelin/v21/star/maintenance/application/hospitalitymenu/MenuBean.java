package com.cytelin.v21.star.maintenance.application.hospitalitymenu;

/**
 * Form bean of the MenuBean screens: the properties its actions and pages read and set.
 */
public class MenuBean {

    private String title;

    private String id;

    private String color;

    public MenuBean() {
    }

    public MenuBean(String arg0, String arg1, String arg2) {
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
