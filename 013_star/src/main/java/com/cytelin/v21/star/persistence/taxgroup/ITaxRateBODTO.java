/*
 * Declares get and set access to one tax rate's code, description, rate, amount and rule name, as
 * BigDecimal for the figures; the primary key and start date can only be read through this
 * interface, since it declares no setters for them.
 */
package com.cytelin.v21.star.persistence.taxgroup;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The DTO class for the tax rates BO
 * 
 */
public interface ITaxRateBODTO {

    public PrimaryKey getPrimaryKey();

    public String getCode();

    public void setCode(String code);

    public String getDescription();

    public void setDescription(String description);

    public BigDecimal getTaxRate();

    public void setTaxRate(BigDecimal taxRate);

    public BigDecimal getTaxAmount();

    public void setTaxAmount(BigDecimal taxAmount);

    public Date getDateFrom();

    public String getRuleName();

    public void setRuleName(String ruleName);

}
