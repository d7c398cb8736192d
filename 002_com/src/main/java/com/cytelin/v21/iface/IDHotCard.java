/*
 * Describes one hot card row through setters only, so a caller can fill a record but cannot read
 * its columns back through this type.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A hot card row of the corporate database.
 */
public interface IDHotCard extends IData
{
    public void setAccountNumber(String accountNumber);

    public void setBankCode(String bankCode);

    public void setCardIssuer(String cardIssuer);

    public void setCardNumber(String cardNumber);

    public void setCreated(LocalTimestamp created);

    public void setId(BigDecimal id);

    /**
     * Issue number and source constant are primitive ints and cannot be null, unlike the String
     * card fields.
     */
    public void setIssueNumber(int issueNumber);

    public void setModified(LocalTimestamp modified);

    public void setSource(String source);

    public void setSourceConstant(int sourceConstant);
}
