/*
 * Declares a selling code row. Code, description, id, product id and unit of sale id have getters,
 * and the other fields are set only. All ids are BigDecimal, while code, description and mask are
 * Strings.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A selling code row of the corporate database.
 */
public interface IDSellingCode extends IData
{
    public String getCode();
    public void setCode(String code);

    public void setCreatedAtId(BigDecimal createdAtId);

    public String getDescription();
    public void setDescription(String description);

    public void setGeogRegionId(BigDecimal geogRegionId);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setMask(String mask);

    /**
     * Product id and unit of sale id are readable, so a selling code can be followed back to its
     * product.
     */
    public BigDecimal getProdId();
    public void setProdId(BigDecimal prodId);

    public BigDecimal getProdUnitOfSaleId();
    public void setProdUnitOfSaleId(BigDecimal prodUnitOfSaleId);

    public void setProductSizeId(BigDecimal productSizeId);

    public void setValcId(BigDecimal valcId);

    /**
     * The status and the other valc id are separate BigDecimal fields, each with its own setter.
     */
    public void setValcIdStatus(BigDecimal valcIdStatus);

    public void setVendingUnit(BigDecimal vendingUnit);

    /**
     * Returns Object, so callers must cast the copy to IDSellingCode.
     */
    public Object clone();
}
