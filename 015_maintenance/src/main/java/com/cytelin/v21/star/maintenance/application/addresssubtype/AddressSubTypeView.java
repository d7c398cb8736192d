/*
 * Carries one address sub-type between its form and its actions as three strings: key, constant
 * and name, each null until set.
 */
package com.cytelin.v21.star.maintenance.application.addresssubtype;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/**
 * Form bean of the AddressSubType screens: the properties its actions and pages read and set.
 */
public class AddressSubTypeView extends BaseValidatorView {

    private String primaryKey;

    /**
     * constant is held as text, so this bean does no number conversion and stores a non-numeric
     * value as given.
     */
    private String constant;

    private String name;

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getConstant() {
        return constant;
    }

    public void setConstant(String constant) {
        this.constant = constant;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
