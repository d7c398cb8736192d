/*
 * Transaction detail row that declares setters only. It is keyed by company and store org codes,
 * till number, transaction number and detail number, and carries BigDecimal price, quantity and
 * value. IDTxnDetailLookup offers only fetchEmpty and insert for it, so a row is filled from a
 * blank record and then inserted.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A txn detail row of the corporate database.
 */
public interface IDTxnDetail extends IData
{
    public void setCompanyOrguCode(String companyOrguCode);

    public void setDescription(String description);

    /**
     * The detail number is an int and sits alongside the int transaction number.
     */
    public void setDetailNr(int detailNr);

    public void setLevel5(String level5);

    public void setLineDate(LocalTimestamp lineDate);

    public void setLineType(int lineType);

    public void setPluCode(String pluCode);

    /**
     * Price, quantity and value are each set separately as BigDecimal; none is derived from the
     * others here.
     */
    public void setPriceSold(BigDecimal priceSold);

    public void setQuantitySold(BigDecimal quantitySold);

    public void setSkuCode(String skuCode);

    /**
     * The store is identified by its org code here, while IDTxnHeader uses a store code.
     */
    public void setStoreOrguCode(String storeOrguCode);

    public void setTillNumber(String tillNumber);

    public void setTransactionNumber(int transactionNumber);

    public void setValue(BigDecimal value);
}
