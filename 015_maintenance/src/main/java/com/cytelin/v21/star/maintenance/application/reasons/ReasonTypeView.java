/*
 * Holds a reason type's key, code and description and two flags: a system checkbox and whether the
 * record is new.
 */
package com.cytelin.v21.star.maintenance.application.reasons;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Form bean of the ReasonType screens: the properties its actions and pages read and set.
 */
public class ReasonTypeView extends BaseValidatorView {

    private String primaryKey;

    private String description;

    private String code;

    /**
     * Read both by isCheckboxSystem and by getCheckboxSystem, which return the same field;
     * removing either may break a page that reads it through that accessor.
     */
    private boolean checkboxSystem;

    /**
     * A primitive boolean that defaults to false until set, and never null.
     */
    private boolean newRecord;

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isCheckboxSystem() {
        return checkboxSystem;
    }

    public void setCheckboxSystem(boolean checkboxSystem) {
        this.checkboxSystem = checkboxSystem;
    }

    public boolean isNewRecord() {
        return newRecord;
    }

    public void setNewRecord(boolean newRecord) {
        this.newRecord = newRecord;
    }

    public boolean getCheckboxSystem() {
        return checkboxSystem;
    }
}
