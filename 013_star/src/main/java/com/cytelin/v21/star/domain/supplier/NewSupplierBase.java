/*
 * Holds a supplier's stored attributes as plain getter and setter pairs on top of
 * BasePersistenceEntity, and reports SUPPLIER as its table name. The setters neither validate nor
 * copy, so whatever is passed in, including null, is exactly what the getters later return.
 * NewSupplier reads the name and code from here when it builds its DTO.
 */
package com.cytelin.v21.star.domain.supplier;

import com.cytelin.v21.star.domain.currency.ICurrencyBE;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.supplier.IPersistenceSupplierDTO;

import java.math.BigDecimal;
import java.util.HashMap;

public class NewSupplierBase extends BasePersistenceEntity implements IPersistenceSupplierDTO
{

    /**
     * Fixed table name that getTableName returns for every instance.
     */
    private static final String TABLE_NAME = "SUPPLIER";
    private String name;
    private String code;
    private BigDecimal minimumOrderValue;
    /**
     * Held as a BigDecimal like the minimum order value, so fractional amounts can be stored; this
     * class fixes no unit for it.
     */
    private BigDecimal leadTime;    
    /**
     * Only the key of the linked organisation record is held here, not the linked object itself.
     */
    private PrimaryKey supplierOrganisationLinkId;
    /**
     * Held as a currency business entity reference rather than as a key, unlike the organisation
     * link above.
     */
    private ICurrencyBE defaultCurrency;
    private String alternateCode;

    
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

    public BigDecimal getMinimumOrderValue()
    {
        return minimumOrderValue;
    }

    public void setMinimumOrderValue(BigDecimal minimumOrderValue)
    {
        this.minimumOrderValue = minimumOrderValue;
    }

    public BigDecimal getLeadTime()
    {
        return leadTime;
    }

    public void setLeadTime(BigDecimal leadTime)
    {
        this.leadTime = leadTime;
    }
        
    public PrimaryKey getSupplierOrganisationLinkId()
    {
        return supplierOrganisationLinkId;
    }

    public void setSupplierOrganisationLinkId(PrimaryKey supplierOrganisationLinkId)
    {
        this.supplierOrganisationLinkId = supplierOrganisationLinkId;
    }

    /**
     * Always returns null, so this entity supplies no change-XML column map.
     */
    public HashMap getChangeXMLColumns()
    {
        return null;
    }

    public String getTableName()
    {
        return TABLE_NAME;
    }

    public ICurrencyBE getDefaultCurrency()
    {
        return defaultCurrency;
    }

    public void setDefaultCurrency(ICurrencyBE defaultCurrency)
    {
        this.defaultCurrency = defaultCurrency;
    }

    public String getAlternateCode()
    {
        return alternateCode;
    }

    public void setAlternateCode(String alternateCode)
    {
        this.alternateCode = alternateCode;
    }    

  }
