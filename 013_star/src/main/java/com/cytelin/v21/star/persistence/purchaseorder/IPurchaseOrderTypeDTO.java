/*
 * Holds a purchase order type's code, BigDecimal constant and description;
 * IPurchaseOrderTypeDAO.findByOrgUnitAndConstant looks types up by an int constant.
 */
package com.cytelin.v21.star.persistence.purchaseorder;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.math.BigDecimal;

public interface IPurchaseOrderTypeDTO extends IPersistenceEntity
{

    public String getCode();

    public void setCode( String code );

    public BigDecimal getConstant();

    public void setConstant( BigDecimal constant );

    public String getDescription();

    public void setDescription( String description );
}
