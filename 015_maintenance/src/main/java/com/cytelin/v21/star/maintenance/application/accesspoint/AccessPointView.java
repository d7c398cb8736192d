/*
 * Holds the request values of the access point screens as strings: token, description and primary
 * key, each null until set.
 */
package com.cytelin.v21.star.maintenance.application.accesspoint;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Form bean of the AccessPoint screens: the properties its actions and pages read and set.
 */
public class AccessPointView extends BaseValidatorView {

    private String token;

    private String description;

    /**
     * The key is kept as the text the form submits; nothing in this bean converts or checks it.
     */
    private String primaryKey;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }
}
