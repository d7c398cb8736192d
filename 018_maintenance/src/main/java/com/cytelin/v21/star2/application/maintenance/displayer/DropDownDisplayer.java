/*
 * Holds a label for one drop-down option with a numeric id, a string code, or both.
 */
package com.cytelin.v21.star2.application.maintenance.displayer;

// Generic drop down displayer
public class DropDownDisplayer
{
    private String description;
    private long id;
    private String code;

    /**
     * The constructor chosen decides what is set: without an id, getId returns 0; without a code,
     * getCode returns null.
     */
    public DropDownDisplayer(String description, String code)
    {
        this.description = description;
        this.code = code;
    }

    public DropDownDisplayer(String description, long id)
    {
        this.description = description;
        this.id = id;
    }

    public DropDownDisplayer(String description, long id, String code)
    {
        this.description = description;
        this.id = id;
        this.code = code;
    }

    public String getDescription()
    {
        return description;
    }

    public long getId()
    {
        return id;
    }

    public String getCode()
    {
        return code;
    }
}
