/*
 * Describes one bar code prefix record, mostly through setters. Its only getter is for the prefix
 * id, so other code can write most columns through it but can read back only the id. Start, length
 * and multiplier values are plain ints, and the related ids are BigDecimal.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A bar code prefix row of the corporate database.
 */
public interface IDBarCodePrefix extends IData
{
    public void setBarcodeUsage(BigDecimal barcodeUsage);

    public void setInfoLength(int infoLength);

    public void setInfoStart(int infoStart);

    public void setLoyaltySchemeId(BigDecimal loyaltySchemeId);

    public void setPrefixCode(String prefixCode);

    public BigDecimal getPrefixId();
    public void setPrefixId(BigDecimal prefixId);

    public void setPrefixStart(int prefixStart);

    public void setPriceLength(int priceLength);

    public void setPriceMultiplier(int priceMultiplier);

    public void setPriceStart(int priceStart);

    public void setProductGroup(BigDecimal productGroup);

    public void setSuppLength(int suppLength);

    public void setSuppStart(int suppStart);

    /**
     * Redeclared as public so that a copy can be taken through the interface. The result is typed
     * Object and has to be cast back before use.
     */
    public Object clone();
}
