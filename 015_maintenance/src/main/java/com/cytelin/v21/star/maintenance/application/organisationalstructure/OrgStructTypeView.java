/*
 * Holds the same structure-type fields as the organisation package's class, plus an
 * organisational-unit code and name and a find button. A request property named
 * organisationUnitFindButton makes the form framework call its setter, which records the button as
 * selected. The action then asks isOrganisationUnitFindPressed whether that button was the one
 * pressed.
 */
package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Form bean of the OrgStructType screens: the properties its actions and pages read and set.
 */
public class OrgStructTypeView extends BaseValidatorView {

    /**
     * Defined relative to the inherited USER_BUTTON_BASE; isOrganisationUnitFindPressed compares
     * the inherited selectedButton against this value.
     */
    public static final int ORGANISATION_UNIT_FIND_BUTTON = USER_BUTTON_BASE + 1;

    private String primaryKey;

    /**
     * The unit's code and name are plain fields, filled separately; nothing here keeps them
     * matched to each other.
     */
    private String orgUnitCode;

    private String orgUnitName;

    private String name;

    private String description;

    private String live;

    private String fromDate;

    private String toDate;

    private String constant;

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getOrgUnitCode() {
        return orgUnitCode;
    }

    public void setOrgUnitCode(String orgUnitCode) {
        this.orgUnitCode = orgUnitCode;
    }

    public String getOrgUnitName() {
        return orgUnitName;
    }

    public void setOrgUnitName(String orgUnitName) {
        this.orgUnitName = orgUnitName;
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

    /**
     * The submitted value b is ignored. The call alone marks the button, so any label or value for
     * this property selects it.
     */
    public void setOrganisationUnitFindButton(String b) {
        selectButton(ORGANISATION_UNIT_FIND_BUTTON, true);
    }

    public boolean isOrganisationUnitFindPressed() {
        // True only when the inherited selectedButton equals ORGANISATION_UNIT_FIND_BUTTON.
        return selectedButton == ORGANISATION_UNIT_FIND_BUTTON;
    }
}
