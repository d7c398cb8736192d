/*
 * Carries a purchase order type's code, numeric constant and description for IPurchaseOrderTypeDTO
 * on top of BasePersistenceEntity. Setters store values and getters return them unchanged. Unlike
 * the reason type entity, it names no table.
 */
package com.cytelin.v21.star.domain.purchaseorder;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.persistence.purchaseorder.IPurchaseOrderTypeDTO;
import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Bean base of the PurchaseOrderType business object: holds the values of IPurchaseOrderTypeDTO.
 */
public class PurchaseOrderTypeBase extends BasePersistenceEntity implements IPurchaseOrderTypeDTO
{
    private String code;
    /**
     * A BigDecimal, not text; its equals treats 2.0 and 2.00 as different because it also compares
     * scale, while compareTo treats them as equal.
     */
    private BigDecimal constant;
    private String description;

    public PurchaseOrderTypeBase()
    {
        super();
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public BigDecimal getConstant()
    {
        return constant;
    }

    public void setConstant(BigDecimal constant)
    {
        this.constant = constant;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * Builds a new empty map on each call, so no columns are reported and edits to the result
     * never reach this entity.
     */
    public HashMap getChangeXMLColumns()
    {
        return new HashMap();
    }

    /**
     * Always null, whatever the field values.
     */
    public String getTableName()
    {
        return null;
    }
}
