/*
 * A payment media record with a currency and a media type; getId and getBeanstoreMediaNr have no
 * matching setters here.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A payment media row of the corporate database.
 */
public interface IDPaymentMedia extends IData
{
    public void setAlwaysEuro(boolean alwaysEuro);

    public int getBeanstoreMediaNr();

    public BigDecimal getCurrency();
    public void setCurrency(BigDecimal currency);

    public void setDisplayText(String displayText);

    public BigDecimal getId();

    /**
     * IDPaymentMediaMediaTypeIndexLookup.fetchByMediaType takes the same BigDecimal value type.
     */
    public BigDecimal getMediaType();
    public void setMediaType(BigDecimal mediaType);

    public void setName(String name);

    public Object clone();
}
