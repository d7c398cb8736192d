package com.cytelin.v21.etl.persistence.dimension.organisationunit;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * DTO for a record in the till dimension table.
 *
 */
public class TillDimensionDTO extends PersistenceEntity implements ITillDimensionDTO{

    /** For Serialization. */
    private static final long serialVersionUID = 8209188177652456630L;

    /** {@code PrimaryKey} to the organisational unit. */
    private PrimaryKey orguKey;

    /** The till short description. */
    private String tillShortDesc;
    
    /** The expiry date. */
    private String expDate;

    @Override
    public PrimaryKey getOrguKey() {
        return orguKey;

    }

    @Override
    public void setOrguKey(final PrimaryKey org) {
        // The organisation unit key and the short description together are what getTillPrimaryKey
        // uses to find this till.
        orguKey = org;
    }

    @Override
    public String getTillShortDesc() {

        return tillShortDesc;
    }

    @Override
    public void setTillShortDesc(final String shortDesc) {
        tillShortDesc = shortDesc;

    }

    /**
     * @return the expiry date.
     */
    public String getExpDate() {

        return expDate;
    }

    /**
     * @param expiryDate Expiry Date.
     */
    public void setExpDate(final String expiryDate) {
        // The expiry date is a String here, not a DateOnly, and these accessors are not on
        // ITillDimensionDTO.
        expDate = expiryDate;

    }

    /**
     * {@inheritDoc}
     */
    public String getTableName() {
        return "DW_TILL";
    }
}
