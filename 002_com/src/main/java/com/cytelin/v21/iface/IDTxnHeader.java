/*
 * Transaction header row. It can read back its company org code, store code, till number and
 * transaction number, and also its start date and int state. References, reasons, finish date,
 * type, gross value and the training and voided flags are set-only.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A txn header row of the corporate database.
 */
public interface IDTxnHeader extends IData
{
    /**
     * Company code, store code, till and transaction number are the getters a caller can use to
     * identify a header.
     */
    public String getCompanyOrguCode();
    public void setCompanyOrguCode(String companyOrguCode);

    public void setExternalRef(String externalRef);

    public void setExternalSystem(String externalSystem);

    public void setFinishDate(LocalTimestamp finishDate);

    public void setReasonCodeId(BigDecimal reasonCodeId);

    public void setReasonTypeId(BigDecimal reasonTypeId);

    public void setRecallExternalRef(String recallExternalRef);

    public LocalTimestamp getStartDate();
    public void setStartDate(LocalTimestamp startDate);

    /**
     * The state is a plain int with no range declared here.
     */
    public int getState();
    public void setState(int state);

    public String getStoreCode();
    public void setStoreCode(String storeCode);

    public String getTillNumber();
    public void setTillNumber(String tillNumber);

    public void setTrainingMode(boolean trainingMode);

    public int getTransactionNumber();
    public void setTransactionNumber(int transactionNumber);

    public void setTransactionType(int transactionType);

    /**
     * The gross value is a BigDecimal, not an ICurrency.
     */
    public void setValueGross(BigDecimal valueGross);

    /**
     * Voided is a boolean, separate from the int state above.
     */
    public void setVoided(boolean voided);
}
