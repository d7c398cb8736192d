/*
 * Carries one calendar type between its form and its actions as four strings: key, code,
 * description and constant, each null until set.
 */
package com.cytelin.v21.star.maintenance.application.calendar;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Form bean of the CalendarType screens: the properties its actions and pages read and set.
 */
public class CalendarTypeView extends BaseValidatorView {

    private String primaryKey;

    /**
     * code and constant are separate fields; nothing here derives one from the other or checks
     * either.
     */
    private String code;

    private String description;

    /**
     * constant is held as the submitted text; this bean does not convert it, so a non-numeric
     * entry is stored as given.
     */
    private String constant;

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getConstant() {
        return constant;
    }

    public void setConstant(String constant) {
        this.constant = constant;
    }
}
