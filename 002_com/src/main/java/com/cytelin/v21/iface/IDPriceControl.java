/*
 * Defines a price control row, of which only id and status can be read back; batch number, change
 * id, create date, document number and source type are set only. Status and source type are plain
 * ints, and no clone is declared.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A price control row of the corporate database.
 */
public interface IDPriceControl extends IData
{
    public void setBatchNo(String batchNo);

    public void setChangeId(String changeId);

    public void setCreateDate(LocalTimestamp createDate);

    public void setDocNo(int docNo);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setSourceType(int sourceType);

    public int getStatus();
    public void setStatus(int status);
}
