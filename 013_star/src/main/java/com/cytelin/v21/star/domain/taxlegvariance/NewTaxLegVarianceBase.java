/*
 * Carries a single tax rate for a row of the TAX_LEG_VARIANCE table, which is the name
 * getTableName gives the persistence framework. No columns are reported for change XML.
 */
package com.cytelin.v21.star.domain.taxlegvariance;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.persistence.taxlegvariance.INewTaxLegVarianceDTO;
import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Bean base of the NewTaxLegVariance business object: holds the values of INewTaxLegVarianceDTO.
 */
public class NewTaxLegVarianceBase extends BasePersistenceEntity implements INewTaxLegVarianceDTO
{
    /** Table name for use in DB query */
    private static final String TABLE_NAME = "TAX_LEG_VARIANCE";

    private BigDecimal taxRate;

    public NewTaxLegVarianceBase()
    {
        super();
    }

    public BigDecimal getTaxRate()
    {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate)
    {
        this.taxRate = taxRate;
    }

    /**
     * Each call builds a new empty map, so nothing is ever listed for change XML.
     */
    public HashMap getChangeXMLColumns()
    {
        return new HashMap();
    }

    public String getTableName()
    {
        return TABLE_NAME;
    }
}
