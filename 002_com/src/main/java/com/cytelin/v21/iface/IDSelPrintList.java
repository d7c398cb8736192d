/*
 * Declares a sel print list row whose members are all setters, with no getter or clone. The
 * selling code is set both as a String code and as a BigDecimal id, and the two are not tied
 * together here.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A sel print list row of the corporate database.
 */
public interface IDSelPrintList extends IData
{
    public void setDisplayDate(LocalTimestamp displayDate);

    public void setId(BigDecimal id);

    public void setMedia(BigDecimal media);

    /**
     * The print count is a long, wider than the int counts used on other rows here.
     */
    public void setNoToPrint(long noToPrint);

    public void setProduct(BigDecimal product);

    public void setSelbId(BigDecimal selbId);

    public void setSellingCode(String sellingCode);

    public void setSellingCodeId(BigDecimal sellingCodeId);

    public void setSkuCode(String skuCode);
}
