/*
 * Holds the fields of one price band for the PriceBand business object: active flag, code, name,
 * legal tender key, tax-included flag and priority. PRICE_BAND is its table.
 */
package com.cytelin.v21.star.domain.price;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.price.IPriceBandBEDTO;
import java.util.HashMap;

/**
 * Bean base of the PriceBand business object: holds the values of IPriceBandBEDTO.
 */
public class PriceBandBase extends BasePersistenceEntity implements IPriceBandBEDTO
{
    /** Table name for use in DB query */
    private static final String TABLE_NAME = "PRICE_BAND";

    /**
     * The booleans and priority default to false and 0 until set, so a new band reads as inactive,
     * with tax not included.
     */
    private boolean active;
    private String code;
    private String name;
    /**
     * Only the key of the legal tender is held, not the object itself; it is null until set.
     */
    private PrimaryKey legalTenderId;
    private boolean taxIncluded;
    private int priority;

    public PriceBandBase()
    {
        super();
    }

    public boolean getActive()
    {
        return active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public PrimaryKey getLegalTenderId()
    {
        return legalTenderId;
    }

    public void setLegalTenderId(PrimaryKey legalTenderId)
    {
        this.legalTenderId = legalTenderId;
    }

    public boolean getTaxIncluded()
    {
        return taxIncluded;
    }

    public void setTaxIncluded(boolean taxIncluded)
    {
        this.taxIncluded = taxIncluded;
    }

    public int getPriority()
    {
        return priority;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public HashMap getChangeXMLColumns()
    {
        // Returns a new empty map on each call, so no change-XML columns are reported and edits to
        // the map are lost.
        return new HashMap();
    }

    public String getTableName()
    {
        return TABLE_NAME;
    }
}
