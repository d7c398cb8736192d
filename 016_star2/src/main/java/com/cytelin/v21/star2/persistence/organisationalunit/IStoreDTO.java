package com.cytelin.v21.star2.persistence.organisationalunit;

import com.cytelin.v21.star2.inf.util.DateOnly;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Store-level settings added to the organisational unit fields. Times of day, including the trade
 * cut-off, are held as strings. Each weekday has its own closed flag plus its own open and close
 * times.
 */
public interface IStoreDTO extends IOrganisationalUnitDTO {
    boolean isAcceptForeignCurrency();

    boolean isAllowMultipleLogons();

    String getMarquee();

    Date getOpenDate();

    String getTradeCutOffTime();

    /**
     * IStorePI redeclares this setter with the same signature, so one method in an implementation
     * satisfies both interfaces.
     */
    void setTradeCutOffTime(String tradeCutOffTime);

    Date getCloseDate();

    /**
     * Retry limit, auto secure time and password expiry days are BigDecimal, not int. Compare them
     * with compareTo rather than equals, because BigDecimal equality also checks scale.
     */
    BigDecimal getPasswordRetryLimit();

    BigDecimal getAutoSecureTime();

    /**
     * The trading date is a DateOnly, unlike the open and close dates, which are full Dates.
     */
    DateOnly getTradingDate();

    /**
     * This indexed form sits alongside the numbered accessors below, which run from 1 to 7 for
     * both header and footer. Keep both forms in step when changing the receipt lines.
     */
    String getReceiptFooterLine(int lineNumber);

    void setReceiptFooterLine(int lineNumber, String lineText);

    String getReceiptHeaderLine(int lineNumber);

    void setReceiptHeaderLine(int lineNumber, String lineText);

    int getReceiptLinesLength();

    // closed on days of the week

    boolean isSundayClosed();

    void setSundayClosed(boolean sundayClosed);

    boolean isMondayClosed();

    void setMondayClosed(boolean mondayClosed);

    boolean isTuesdayClosed();

    void setTuesdayClosed(boolean tuesdayClosed);

    boolean isWednesdayClosed();

    void setWednesdayClosed(boolean wednesdayClosed);

    boolean isThursdayClosed();

    void setThursdayClosed(boolean thursdayClosed);

    boolean isFridayClosed();

    void setFridayClosed(boolean fridayClosed);

    boolean isSaturdayClosed();

    void setSaturdayClosed(boolean saturdayClosed);

    // open times

    String getSundayOpenTime();

    void setSundayOpenTime(String openTime);

    String getMondayOpenTime();

    void setMondayOpenTime(String openTime);

    String getTuesdayOpenTime();

    void setTuesdayOpenTime(String openTime);

    String getWednesdayOpenTime();

    void setWednesdayOpenTime(String openTime);

    String getThursdayOpenTime();

    void setThursdayOpenTime(String openTime);

    String getFridayOpenTime();

    void setFridayOpenTime(String openTime);

    String getSaturdayOpenTime();

    void setSaturdayOpenTime(String openTime);

    // close times

    String getSundayCloseTime();

    void setSundayCloseTime(String closeTime);

    String getMondayCloseTime();

    void setMondayCloseTime(String closeTime);

    String getTuesdayCloseTime();

    void setTuesdayCloseTime(String closeTime);

    String getWednesdayCloseTime();

    void setWednesdayCloseTime(String closeTime);

    String getThursdayCloseTime();

    void setThursdayCloseTime(String closeTime);

    String getFridayCloseTime();

    void setFridayCloseTime(String closeTime);

    String getSaturdayCloseTime();

    void setSaturdayCloseTime(String closeTime);

    // open flag
    public boolean isOpen();

    /**
     * The open flag is held apart from the per-day closed flags and the open and close dates.
     * Nothing here ties them together.
     */
    public void setOpen(boolean open);

    // Indicator to say whether a store should maintain its own banking details
    boolean isUseDefaultBankingValues();
    void setUseDefaultBankingValues(boolean useDefaultBankingValues);
    boolean isBankByIndividualTender();

    void setAcceptForeignCurrency(boolean acceptForeignCurrency);

    void setAllowMultipleLogons(boolean allowMultipleLogons);

    void setMarquee(String marquee);

    void setOpenDate(Date openDate);

    void setCloseDate(Date closeDate);

    void setPasswordRetryLimit(BigDecimal passwordRetryLimit);

    /**
     * Sets the system timeout used when auto secure is enabled for Store
     *
     * @param autoSecureTime system timeout
     */
    void setAutoSecureTime(BigDecimal autoSecureTime);

    void setTradingDate(DateOnly tradingDate);

    void setReceiptFooterLine1(String receiptFooterLine1);

    String getReceiptFooterLine1();

    void setReceiptFooterLine2(String receiptFooterLine2);

    String getReceiptFooterLine2();

    void setReceiptFooterLine3(String receiptFooterLine3);

    String getReceiptFooterLine3();

    void setReceiptFooterLine4(String receiptFooterLine4);

    String getReceiptFooterLine4();

    void setReceiptFooterLine5(String receiptFooterLine5);

    String getReceiptFooterLine5();

    void setReceiptFooterLine6(String receiptFooterLine6);

    String getReceiptFooterLine6();

    void setReceiptFooterLine7(String receiptFooterLine7);

    String getReceiptFooterLine7();

    void setReceiptHeaderLine1(String receiptHeaderLine1);

    String getReceiptHeaderLine1();

    void setReceiptHeaderLine2(String receiptHeaderLine2);

    String getReceiptHeaderLine2();

    void setReceiptHeaderLine3(String receiptHeaderLine3);

    String getReceiptHeaderLine3();

    void setReceiptHeaderLine4(String receiptHeaderLine4);

    String getReceiptHeaderLine4();

    void setReceiptHeaderLine5(String receiptHeaderLine5);

    String getReceiptHeaderLine5();

    void setReceiptHeaderLine6(String receiptHeaderLine6);

    String getReceiptHeaderLine6();

    void setReceiptHeaderLine7(String receiptHeaderLine7);

    String getReceiptHeaderLine7();

    /**
     * Retrieves the message shown while a transaction is in progress
     *
     * @return In progress transaction message
     */
    String getTransactionInProgressMessage();

    void setTransactionInProgressMessage(String transInProg);

    /**
     * Retrieves a message to be displayed if a logon time is set and the system has not
     * been used for the amount of time specified
     *
     * @return Secure mode message
     */
    String getSecureModeMessage();

    /**
     * Sets the secure mode timeout message for the Store
     *
     * @param secure Secure mode timeout message
     */
    void setSecureModeMessage(String secure);

    /**
     * Retrieves a message displayed between transactions
     *
     * @return Between transaction message
     */
    String getBetweenTransactionMessage();

    void setBetweenTransactionMessage(String between);

    /**
     * Retrieves the number of days beofre the users password for this store will expire
     *
     * @return User password expiry limit
     */
    BigDecimal getPasswordExpiryDays();

    void setPasswordExpiryDays(BigDecimal days);

    void setReceiptFooter(String receiptFooter);

    void setReceiptHeader(String receiptHeader);
}
