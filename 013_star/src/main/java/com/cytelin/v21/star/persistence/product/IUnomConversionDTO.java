/*
 * Holds one conversion between two unit-of-measure records: a source key, a target key and a
 * BigDecimal multiplier, each with a plain getter and setter.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;

/**
 * Base interface for IUnomConversionDTO
 */
public interface IUnomConversionDTO {

    public PrimaryKey getUnomFromKey();

    public void setUnomFromKey(PrimaryKey unomFromKey);

    public PrimaryKey getUnomToKey();

    public void setUnomToKey(PrimaryKey unomToKey);

    public BigDecimal getMultiplier();

    public void setMultiplier(BigDecimal multiplier);
}
