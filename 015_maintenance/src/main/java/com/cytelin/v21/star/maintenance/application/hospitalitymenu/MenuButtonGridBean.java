package com.cytelin.v21.star.maintenance.application.hospitalitymenu;

import java.util.Collection;

/**
 * Form bean of the MenuButtonGridBean screens: the properties its actions and pages read and set.
 */
public class MenuButtonGridBean {

    private String color;

    private String name;

    private String id;

    private int rows;

    private int columns;

    private Collection buttons;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public Collection getButtons() {
        return buttons;
    }

    public void setButtons(Collection buttons) {
        this.buttons = buttons;
    }
}
