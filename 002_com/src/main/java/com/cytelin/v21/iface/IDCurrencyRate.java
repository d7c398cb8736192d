/*
 * Describes one currency rate record. It holds from and to currency ids, a buy rate and a sell
 * rate, a validity window of two LocalTimestamps, and the region and org unit ids. It has inverted
 * and referal flags, and no getters are declared.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A currency rate row of the corporate database.
 */
public interface IDCurrencyRate extends IData
{
    /**
     * Takes a boxed Double, so null is accepted. This also applies to setSellRate.
     */
    public void setBuyRate(Double buyRate);

    public void setFromCurrency(BigDecimal fromCurrency);

    public void setFromDate(LocalTimestamp fromDate);

    public void setGeogRegion(BigDecimal geogRegion);

    /**
     * The id can be set but not read back through this interface.
     */
    public void setId(BigDecimal id);

    public void setInverted(boolean inverted);

    public void setOrgUnit(BigDecimal orgUnit);

    public void setReferal(boolean referal);

    public void setSellRate(Double sellRate);

    public void setToCurrency(BigDecimal toCurrency);

    public void setToDate(LocalTimestamp toDate);

    public Object clone();
}
