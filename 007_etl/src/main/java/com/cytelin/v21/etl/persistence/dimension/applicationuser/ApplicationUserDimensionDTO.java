/*
 * Holds one operator row as plain text fields set one at a time; nothing here checks or trims
 * them, and a field that is never set stays null.
 */
package com.cytelin.v21.etl.persistence.dimension.applicationuser;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

/**
 * DTO for a record in the application user (operator) dimension table.
 */
public class ApplicationUserDimensionDTO extends PersistenceEntity implements IApplicationUserDimensionDTO {

    /**
     * Kept fixed so serialized instances still read back after the class is recompiled, as long as
     * the fields match.
     */
    private static final long serialVersionUID = 1L;

    private String loginName;
    private String foreName;
    private String surName;
    private String title;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getForeName() {
        return foreName;
    }

    public void setForeName(String foreName) {
        this.foreName = foreName;
    }

    public String getSurName() {
        return surName;
    }

    public void setSurName(String surName) {
        this.surName = surName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * A constant, so every instance reports DW_APP_USER whatever its field values.
     */
    public String getTableName() {
        return "DW_APP_USER";
    }
}
