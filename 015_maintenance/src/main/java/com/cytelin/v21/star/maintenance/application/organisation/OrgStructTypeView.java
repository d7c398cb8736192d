/*
 * Form for a structure type: key, name, description, a live flag, a from date, a to date and a
 * constant, all kept as strings. No parsing is done here, and nothing checks that fromDate comes
 * before toDate. A class of the same name in the organisationalstructure package adds
 * organisational-unit fields and a find button.
 */
package com.cytelin.v21.star.maintenance.application.organisation;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Form bean of the OrgStructType screens: the properties its actions and pages read and set.
 */
public class OrgStructTypeView extends BaseValidatorView {

    private String primaryKey;

    private String name;

    private String description;

    /**
     * The live flag is text rather than a boolean; whatever value is set is returned unchanged.
     */
    private String live;

    /**
     * Dates stay as strings, so their format is whatever the page submitted.
     */
    private String fromDate;

    private String toDate;

    private String constant;

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getConstant() {
        return constant;
    }

    public void setConstant(String constant) {
        this.constant = constant;
    }
}
