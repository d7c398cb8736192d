/*
 * Describes one product prod group link record joining a product id to a product group id; id,
 * product and product group can be read back, while display sequence and rel constant are
 * set-only.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A product prod group link row of the corporate database.
 */
public interface IDProductProdGroupLink extends IData
{
    public void setDisplaySeq(int displaySeq);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public BigDecimal getProduct();
    public void setProduct(BigDecimal product);

    public BigDecimal getProductGroup();
    public void setProductGroup(BigDecimal productGroup);

    public void setRelConstant(int relConstant);

    public Object clone();
}
