package com.cytelin.v21.star.framework.application;

/**
 * A step in the user navigation history.
 * 
 */
public interface IHistoryBarStep {

    /**
     * The public link attribute
     */
    public String getLink();

    /**
     * the local url to send the user back to
     */
    public String getLocalUrl();

    /**
     * The bundle
     */
    public String getBundle();

    /**
     * The link text token
     */
    public String getToken();

    /**
     * Module name
     */
    public String getModule();
}
