/*
 * Describes one grid of menu buttons: a colour, name and id, a row and column count, and an
 * ordered list of buttons that addButton appends to and getButton reads by position. rows and
 * columns are only stored; nothing here checks the list's size against rows times columns.
 */
package com.cytelin.v21.star.maintenance.application.hospitalitymenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the values that its callers read and set.
 */
public class MenuButtonGridBean {

    private String color;

    private String name;

    private String id;

    private int rows;

    private int columns;

    /**
     * Starts as an empty list so addButton works at once. The list is raw, so getButton casts each
     * element to MenuButtonBean and throws ClassCastException on any other type placed through
     * setButtons.
     */
    private List buttons = new ArrayList();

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

    public List getButtons() {
        return buttons;
    }

    public void setButtons(List buttons) {
        // Replaces the whole list; after setButtons(null), addButton and getButton throw
        // NullPointerException.
        this.buttons = buttons;
    }

    public void addButton(MenuButtonBean button) {
        buttons.add(button);
    }

    /**
     * The button at a position of the grid, counted from 0 row by row.
     */
    public MenuButtonBean getButton(int index) {
        // An index below 0, or at or past the list's size, throws IndexOutOfBoundsException; for
        // example, index 6 fails on a list of 6 buttons.
        return (MenuButtonBean) buttons.get(index);
    }
}
