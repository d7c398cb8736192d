/*
 * Carries one pump's id, name and authorised flag for a screen, with plain accessors and no logic.
 */
package com.cytelin.v21.star.maintenance.application.device.authorisation;

/**
 * Holds the values that its callers read and set.
 */
public class PumpFormBean {

    private String id;

    /**
     * False on a new instance until set.
     */
    private boolean authorised;

    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isAuthorised() {
        return authorised;
    }

    public void setAuthorised(boolean authorised) {
        this.authorised = authorised;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the same field as isAuthorised, so both accessors always agree.
     */
    public boolean getAuthorised() {
        return authorised;
    }
}
