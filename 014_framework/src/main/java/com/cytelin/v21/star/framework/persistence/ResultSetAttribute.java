package com.cytelin.v21.star.framework.persistence;

/**
 * 
 * Result set attribute: a column and its attribute name.
 * 
 * 
 */
public class ResultSetAttribute {

    /**
     * Neither value is checked, so name may be null.
     */
    private String name;
    /**
     * The column number is stored as given; no base (0 or 1) is enforced.
     */
    private int col;

    /**
     * Constructor based on column and attribute name.
     * 
     * @param col
     *            the column.
     * @param name
     *            the attribute name.
     */
    public ResultSetAttribute(int col, String name) {
        this.col = col;
        this.name = name;
    }

    /**
     * Access to column.
     * 
     * @return Column number.
     */
    public int getCol() {
        return col;
    }

    /**
     * Access to attribute name.
     * 
     * @return Attribute name.
     */
    public String getName() {
        return name;
    }

}
