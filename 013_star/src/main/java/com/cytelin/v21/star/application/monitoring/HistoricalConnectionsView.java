/*
 * Mutable form bean for the graph screen; dates and sizes are all Strings, so parsing and range
 * checks are not done here.
 */
package com.cytelin.v21.star.application.monitoring;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Form of the historical connections graph screen: the period and size asked for, and the graph made.
 */
public class HistoricalConnectionsView extends BaseValidatorView {

    /**
     * Kept as typed text; nothing here checks that it falls before endDate.
     */
    private String startDate;
    private String endDate;
    /**
     * Width and height are text such as "400"; a non-numeric or empty value is stored without
     * complaint.
     */
    private String width;
    private String height;
    /**
     * False until set, so a fresh form reads as not yet run.
     */
    private boolean runYet;
    /**
     * Null until set.
     */
    private String imageURL;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public boolean isRunYet() {
        return runYet;
    }

    public void setRunYet(boolean runYet) {
        this.runYet = runYet;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

}
