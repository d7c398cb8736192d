/*
 * Store settings passed with a collection of stores to the store manager's group update. They
 * cover the key and id, password and auto-secure limits, till messages, and a receipt footer with
 * seven numbered lines plus indexed access. Most settings also have a boolean send flag, and there
 * are table-name and lcount accessors.
 */
package com.cytelin.v21.star2.domain.organisationalunit;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IStoreDTO;

import java.math.BigDecimal;

public interface IStoreGroupFields extends IOrganisationalUnit, IStoreDTO
{
	public void setPrimaryKey(PrimaryKey primaryKey);
    public String getId();
    public void setId(String id);
    public PrimaryKey getPrimaryKey();

    /**
     * The limit, time and expiry settings are BigDecimal objects rather than primitives, so any of
     * them may be null.
     */
    public BigDecimal getPasswordRetryLimit();
    public void setPasswordRetryLimit(BigDecimal passwordRetryLimit);
    public BigDecimal getAutoSecureTime();
    public void setAutoSecureTime(BigDecimal autoSecureTime);
    public String getBetweenTransactionMessage();
    public void setBetweenTransactionMessage(String betweenTransactionMessage);
    public String getMarquee();
    public void setMarquee(String marquee);
    public String getReceiptFooter();
    public void setReceiptFooter(String receiptFooter);
    public String getSecureModeMessage();
    public void setSecureModeMessage(String secureModeMessage);
    public String getTransactionInProgressMessage();
    public void setTransactionInProgressMessage(String transactionInProgressMessage);
    public BigDecimal getPasswordExpiryDays();
    public void setPasswordExpiryDays(BigDecimal passwordExpiryDays);
    /**
     * These seven footer lines are separate from the single receiptFooter string above.
     */
    public String getReceiptFooterLine1();
    public void setReceiptFooterLine1(String fieldValue);
    public String getReceiptFooterLine2();
    public void setReceiptFooterLine2(String fieldValue);
    public String getReceiptFooterLine3();
    public void setReceiptFooterLine3(String fieldValue);
    public String getReceiptFooterLine4();
    public void setReceiptFooterLine4(String fieldValue);
    public String getReceiptFooterLine5();
    public void setReceiptFooterLine5(String fieldValue);
    public String getReceiptFooterLine6();
    public void setReceiptFooterLine6(String fieldValue);
    public String getReceiptFooterLine7();
    public void setReceiptFooterLine7(String fieldValue);

    /**
     * Indexed alternatives to the numbered footer line accessors. This interface does not fix the
     * index range, so check the implementation before relying on one.
     */
    public String getReceiptFooterLine(int index);
    public void setReceiptFooterLine(int index, String fieldValue);
    public int getReceiptLinesLength();

    /**
     * There is one flag pair each for auto-secure time, between-transaction message, marquee,
     * password expiry days, receipt footer, secure-mode message and transaction in progress. The
     * password retry limit and the individual footer lines have no flag.
     */
    public boolean isSendAutoSecureTime();
    public void setSendAutoSecureTime(boolean  parameterChanged);
    public boolean isSendBetweenTransactionMessage();
    public void setSendBetweenTransactionMessage(boolean  parameterChanged);
    public boolean isSendMarquee();
    public void setSendMarquee(boolean  parameterChanged);
    public boolean isSendPasswordExpiryDays();
    public void setSendPasswordExpiryDays(boolean  parameterChanged);
    public boolean isSendReceiptFooter();
    public void setSendReceiptFooter(boolean  parameterChanged);
    public boolean isSendSecureModeMessage();
    public void setSendSecureModeMessage(boolean  parameterChanged);
    public boolean isSendTransactionInProgress();
    public void setSendTransactionInProgress(boolean  parameterChanged);

    /**
     * Only a setter is declared for lcount; this interface has no getter for it.
     */
    public void setLcount(BigDecimal lcount);

    public String getTableName();
    public void setTableName(String tableName);
}
