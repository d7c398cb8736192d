/*
 * Holds the four text fields of one region type, key, name, description and constant, for its
 * screens on top of BaseValidatorView; the accessors store and return each String unchanged.
 */
package com.cytelin.v21.star.maintenance.application.geog;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Form bean of the GeogRegionType screens: the properties its actions and pages read and set.
 */
public class GeogRegionTypeView extends BaseValidatorView {

    /**
     * The key is a String and starts null, so a new instance has no key until a caller sets one.
     */
    private String primaryKey;

    private String name;

    private String description;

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

    public String getConstant() {
        return constant;
    }

    public void setConstant(String constant) {
        this.constant = constant;
    }
}
