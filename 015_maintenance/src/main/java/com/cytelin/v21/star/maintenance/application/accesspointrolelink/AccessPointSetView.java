/*
 * Carries one access point set between its form and its actions as plain strings: key, name,
 * description and the created and modified values. No field is validated or converted here; each
 * getter returns what its setter last stored, or null.
 */
package com.cytelin.v21.star.maintenance.application.accesspointrolelink;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Form bean of the AccessPointSet screens: the properties its actions and pages read and set.
 */
public class AccessPointSetView extends BaseValidatorView {

    private String primaryKey;

    private String name;

    private String description;

    /**
     * created and modified are text, so any date format is fixed by whoever sets them.
     */
    private String created;

    private String modified;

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

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }
}
