/*
 * Holds the name, code and integer constant of one price code for the PriceCode business object,
 * with PRICE_CODE as its table.
 */
package com.cytelin.v21.star.domain.price;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.persistence.price.IPriceCodeDTO;
import java.util.HashMap;

/**
 * Bean base of the PriceCode business object: holds the values of IPriceCodeDTO.
 */
public class PriceCodeBase extends BasePersistenceEntity implements IPriceCodeDTO
{
    /** Table name for use in DB query */
    private static final String TABLE_NAME = "PRICE_CODE";

    private String name;
    private String code;
    /**
     * Reads 0 until setConstant is called; name and code read null until set.
     */
    private int constant;

    public PriceCodeBase()
    {
        super();
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public int getConstant()
    {
        return constant;
    }

    public void setConstant(int constant)
    {
        this.constant = constant;
    }

    public HashMap getChangeXMLColumns()
    {
        // Returns a new empty map on each call, so no change-XML columns are reported.
        return new HashMap();
    }

    public String getTableName()
    {
        return TABLE_NAME;
    }
}
