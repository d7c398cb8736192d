/*
 * Describes one card range record as a long list of setters. The lower and upper range and the
 * mask are Strings, and the length and position values are ints, so they cannot be null. The
 * requirement and permission flags are primitive booleans, and the related acquirer, card type,
 * loyalty scheme and payment media ids are BigDecimal. Only getId is declared for reading, so code
 * that needs the other values back has to use a concrete implementation or whatever IData
 * provides.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A card range row of the corporate database.
 */
public interface IDCardRange extends IData
{
    public void setAcquirerId(BigDecimal acquirerId);

    public void setAuthMustBeOnline(boolean authMustBeOnline);

    public void setBankCodeLength(int bankCodeLength);

    public void setBankCodePosition(int bankCodePosition);

    public void setBankCodeRequired(boolean bankCodeRequired);

    public void setCardRangeLength(int cardRangeLength);

    public void setCardTypeId(BigDecimal cardTypeId);

    public void setCashbackAllowed(boolean cashbackAllowed);

    public void setCashbackOnline(boolean cashbackOnline);

    public void setCvv2Required(boolean cvv2Required);

    public void setEndDateRequired(boolean endDateRequired);

    /**
     * The id is the one column that can be both read and written through this interface.
     */
    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setIssueLength(int issueLength);

    public void setIssueNumberRequired(boolean issueNumberRequired);

    public void setIssuePosition(int issuePosition);

    public void setKeyedTransactionsAllowed(boolean keyedTransactionsAllowed);

    /**
     * The lower and upper range bounds are held as Strings, not numbers, so leading zeros and
     * length survive as they were passed.
     */
    public void setLowerRange(String lowerRange);

    public void setLoyaltyCardTypeLength(int loyaltyCardTypeLength);

    public void setLoyaltyCardTypePosition(int loyaltyCardTypePosition);

    public void setLoyaltySchemeId(BigDecimal loyaltySchemeId);

    public void setMask(String mask);

    /**
     * Two separate PAN lengths and a PAN length type are stored as independent ints, and this
     * interface checks nothing between them.
     */
    public void setPanLength1(int panLength1);

    public void setPanLength2(int panLength2);

    public void setPanLengthType(int panLengthType);

    public void setPaymentMediaId(BigDecimal paymentMediaId);

    /**
     * Declared as BigDecimal, unlike the int position and length setters around it.
     */
    public void setServiceCodeCheck(BigDecimal serviceCodeCheck);

    public void setStartDateRequired(boolean startDateRequired);

    public void setTrainingRange(boolean trainingRange);

    public void setUpperRange(String upperRange);

    public void setValidityFormat(int validityFormat);

    public void setValidityStartPosition(int validityStartPosition);

    /**
     * Public clone returning Object, so callers must cast the result back.
     */
    public Object clone();
}
