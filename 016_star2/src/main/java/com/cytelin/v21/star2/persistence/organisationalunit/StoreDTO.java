package com.cytelin.v21.star2.persistence.organisationalunit;

import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

/**
 * Default implementation of the <code>IStorePI</code> interface for presentation layer objects.
 *
 * @see IStorePI
 */
public class StoreDTO extends OrganisationalUnitDTO implements IStorePI {

    /**
     * Most setters pass the current field value and the new value to setModified before assigning.
     * The previous value must still be in the field when that call runs. The trading date, table
     * name, excluded flag, default-banking flag, bank-by-tender flag and weekday hours setters
     * make no setModified call.
     */
    private BigDecimal passwordRetryLimit;
    private boolean allowMultipleLogons;
    private Date openDate;
    private Date closeDate;
    private boolean acceptForeignCurrency;
    private boolean bankByIndividualTender;
    private boolean useDefaultBankingValues;
    private BigDecimal autoSecureTime;
    private String marquee;
    private String betweenTransactionMessage;
    private String transactionInProgressMessage;
    private String secureModeMessage;
    private String receiptHeader;
    private String receiptFooter;
    private DateOnly tradingDate;
    private BigDecimal passwordExpiryDays;
    private String tradeCutOffTime;
    private boolean open;
    private BigDecimal outletLCount;
    private String tableName;
    /**
     * Both line arrays stay null until setReceiptFooter or setReceiptHeader runs, or
     * setReceiptFooterLinesLength for the footer. Until then, any per-line getter or setter throws
     * NullPointerException.
     */
    private String[] receiptFooterLines;
    private String[] receiptHeaderLines;
    /**
     * This is the size of each line array built by setReceiptHeader and setReceiptFooter. Seven
     * slots are made, but those setters fill only lines 1 to 6. Slot 7 therefore starts null and
     * is set only through the Line7 setters or the indexed setters.
     */
    private int receiptLinesLength = 7;
    private boolean excluded;
    private String sundayCloseTime;
    private String sundayOpenTime;
    private String mondayCloseTime;
    private String mondayOpenTime;
    private String tuesdayCloseTime;
    private String tuesdayOpenTime;
    private String wednesdayCloseTime;
    private String wednesdayOpenTime;
    private String thursdayCloseTime;
    private String thursdayOpenTime;
    private String fridayCloseTime;
    private String fridayOpenTime;
    private String saturdayCloseTime;
    private String saturdayOpenTime;
    private boolean sundayClosed;
    private boolean mondayClosed;
    private boolean tuesdayClosed;
    private boolean wednesdayClosed;
    private boolean thursdayClosed;
    private boolean fridayClosed;
    private boolean saturdayClosed;

    /**
     * getParentOrgUnit fills this field and caches it, with parentLoaded guarding the single
     * lookup. A null result is cached as well.
     */
    private IOrganisationalUnitPI parent;
    private boolean parentLoaded;


    /**
     * Retrieve the number of times a user can enter a password incorrectly before the user is locked out.
     *
     * @return The number of times a user can enter a password incorrectly before the user is locked out.
     */
    public BigDecimal getPasswordRetryLimit() {
        return passwordRetryLimit;
    }

    /**
     * Sets the number of times a user can enter a password incorrectly before the user is locked out.
     *
     * @param passwordRetryLimit The number of times a user can enter a password incorrectly before the user is locked out.
     */
    public void setPasswordRetryLimit(BigDecimal passwordRetryLimit) {
        setModified(this.passwordRetryLimit, passwordRetryLimit);
        this.passwordRetryLimit = passwordRetryLimit;
    }

    /**
     * Retrieve the flag indicating whether to allow a user to log on to more than one terminal simultaneously.
     *
     * @return The flag.
     */
    public boolean isAllowMultipleLogons() {
        return allowMultipleLogons;
    }

    /**
     * Sets the flag indicating whether to allow a user to log on to more than one terminal simultaneously.
     *
     * @param allowMultipleLogons The flag.
     */
    public void setAllowMultipleLogons(boolean allowMultipleLogons) {
        setModified(this.allowMultipleLogons, allowMultipleLogons);
        this.allowMultipleLogons = allowMultipleLogons;
    }

    /**
     * Retrieves the flag which indicates whether the store can accept foreign currency.
     *
     * @return The flag indicating whether the store can accept foreign currency.
     */
    public boolean isAcceptForeignCurrency() {
        return acceptForeignCurrency;
    }

    /**
     * Sets the flag which indicates whether the store can accept foreign currency.
     *
     * @param acceptForeignCurrency Flag to set.
     */
    public void setAcceptForeignCurrency(boolean acceptForeignCurrency) {
        setModified(this.acceptForeignCurrency, acceptForeignCurrency);
        this.acceptForeignCurrency = acceptForeignCurrency;
    }

    public void setBankByIndividualTender(boolean bankByIndividualTender) {
        setModified(this.bankByIndividualTender, bankByIndividualTender);
        this.bankByIndividualTender = bankByIndividualTender;
    }

    public boolean isBankByIndividualTender() {
        return bankByIndividualTender;
    }


    /**
     * Retrieves the amount of time after which an unattended terminal activates the Secure 
     * function.
     *
     * @return The amount of time.
     */
    public BigDecimal getAutoSecureTime() {
        return autoSecureTime;
    }

    /**
     * Sets the amount of time after which an unattended terminal activates the Secure 
     * function.
     *
     * @param autoSecureTime The amount of time.
     */    
    public void setAutoSecureTime(BigDecimal autoSecureTime) {
        setModified(this.autoSecureTime, autoSecureTime);
        this.autoSecureTime = autoSecureTime;
    }

    /**
     * Retrieves the text to be displayed when the terminal is idle.
     *
     * @return The text to be displayed.
     */
    public String getBetweenTransactionMessage() {
        return betweenTransactionMessage;
    }

    /**
     * Sets the text to be displayed when the terminal is idle.
     *
     * @param betweenTransactionMessage The text to be displayed.
     */
    public void setBetweenTransactionMessage(String betweenTransactionMessage) {
        setModified(this.betweenTransactionMessage, betweenTransactionMessage);
        this.betweenTransactionMessage = betweenTransactionMessage;
    }

    /**
     * Retrieves the date that the store closed for trading.  This property is applicable only to stores that are 
     * no longer trading.
     *
     * @return The date that the store closed for trading.
     */
    public Date getCloseDate() {
        return closeDate;
    }

    /**
     * Sets the date that the store closed for trading.  This property is applicable only to stores that are 
     * no longer trading.
     *
     * @param closeDate The date that the store closed for trading.
     */    
    public void setCloseDate(Date closeDate) {
        setModified(this.closeDate, closeDate);
        this.closeDate = closeDate;
    }

    /**
     * Retrieves the marquee text to be displayed on the terminal screen.
     *
     * @return The marquee text to be displayed.
     */
    public String getMarquee() {
        return marquee;
    }

    /**
     * Sets the marquee text to be displayed on the terminal screen.
     *
     * @param marquee The marquee text to be displayed.
     */
    public void setMarquee(String marquee) {
        setModified(this.marquee, marquee);
        this.marquee = marquee;
    }

    /**
     * Retrieves the date that the store opened for trading
     *
     * @return The date that the store opened for trading.
     */
    public Date getOpenDate() {
        return openDate;
    }

    /**
     * Sets the date that the store opened for trading.
     *
     * @param openDate The date that the store opened for trading.
     */    
    public void setOpenDate(Date openDate) {
        setModified(this.openDate, openDate);
        this.openDate = openDate;
    }

    /**
     * Retrieves the receipt footer
     *
     * @return The receipt footer
     */
    public String getReceiptFooter() {
        return receiptFooter;
    }

    /**
     * Sets the receipt footer
     *
     * @param receiptFooter The receipt footer
     */
    public void setReceiptFooter(String receiptFooter) {
        setModified(this.receiptFooter, receiptFooter);
        this.receiptFooter = receiptFooter;
        // A fresh array replaces the old one on every call, so lines set individually before this
        // call are lost. Set individual lines only after the whole footer.
        receiptFooterLines = new String[getReceiptLinesLength()];
        // This copies lines 1 to 6 of the text into slots 0 to 5. Text past the sixth line does
        // not reach the array. A footer with fewer lines leaves the remaining slots null, and a
        // null footer leaves every slot null.
        setReceiptFooterLine1(getReceiptLine(1, this.receiptFooter));
        setReceiptFooterLine2(getReceiptLine(2, this.receiptFooter));
        setReceiptFooterLine3(getReceiptLine(3, this.receiptFooter));
        setReceiptFooterLine4(getReceiptLine(4, this.receiptFooter));
        setReceiptFooterLine5(getReceiptLine(5, this.receiptFooter));
        setReceiptFooterLine6(getReceiptLine(6, this.receiptFooter));
    }

    /**
     * This replaces the footer array with an empty one of the given length and drops all current
     * lines, while receiptFooter stays unchanged. A length under 7 makes getReceiptFooterLine7
     * throw ArrayIndexOutOfBoundsException. A later setReceiptFooter sizes the array back to
     * getReceiptLinesLength().
     */
    public void setReceiptFooterLinesLength(final int length) {
        receiptFooterLines = new String[length];
    }


    /**
     * Retrieves the receipt header
     *
     * @return The receipt header
     */
    public String getReceiptHeader() {
        return receiptHeader;
    }

    /**
     * Sets the receipt header
     *
     * @param receiptHeader The receipt header
     */
    public void setReceiptHeader(String receiptHeader) {
        setModified(this.receiptHeader, receiptHeader);
        this.receiptHeader = receiptHeader;
        // This is the same rebuild as for the footer: the array is replaced first, lines 1 to 6
        // are copied from the text, and slot 6 stays null. The header has no counterpart to
        // setReceiptFooterLinesLength.
        receiptHeaderLines = new String[getReceiptLinesLength()];
        setReceiptHeaderLine1(getReceiptLine(1, this.receiptHeader));
        setReceiptHeaderLine2(getReceiptLine(2, this.receiptHeader));
        setReceiptHeaderLine3(getReceiptLine(3, this.receiptHeader));
        setReceiptHeaderLine4(getReceiptLine(4, this.receiptHeader));
        setReceiptHeaderLine5(getReceiptLine(5, this.receiptHeader));
        setReceiptHeaderLine6(getReceiptLine(6, this.receiptHeader));
    }

    /**
     * Retrieves the text to be displayed when the terminal enters the Secure state.
     *
     * @return The text to be displayed.
     */
    public String getSecureModeMessage() {
        return secureModeMessage;
    }

    /**
     * Sets the text to be displayed when the terminal enters the Secure state.
     *
     * @param secureModeMessage The text to be displayed.
     */
    public void setSecureModeMessage(String secureModeMessage) {
        setModified(this.secureModeMessage, secureModeMessage);
        this.secureModeMessage = secureModeMessage;
    }

    /**
     * Retrieves the text to be displayed when the terminal is engaged in a transaction.
     * 
     * @return The text to be displayed.
     */
    public String getTransactionInProgressMessage() {
        return transactionInProgressMessage;
    }

    /**
     * Sets the text to be displayed when the terminal is engaged in a transaction.
     * 
     * @param transactionInProgressMessage The text to be displayed.
     */
    public void setTransactionInProgressMessage(String transactionInProgressMessage) {
        setModified(this.transactionInProgressMessage, transactionInProgressMessage);
        this.transactionInProgressMessage = transactionInProgressMessage;
    }

    /**
     * Retrieves the current trading date of the store.
     * 
     * @return the current trading date.
     */
    public DateOnly getTradingDate() {
        return tradingDate;
    }

    /**
     * Sets the current trading date of the store.
     *
     * @param tradingDate The current trading date.
     */    
    public void setTradingDate(DateOnly tradingDate) {
        this.tradingDate = tradingDate;
    }
    /**
     * Retrieves the first line of the receipt footer.
     *
     * @return The receipt footer.
     */
    public String getReceiptFooterLine1() {
        return receiptFooterLines[0];
    }

    /**
     * Sets the first line of the receipt footer.
     *
     * @param receiptFooterLine1 The receipt footer.
     */
    public void setReceiptFooterLine1(String receiptFooterLine1) {
        receiptFooterLines[0] = receiptFooterLine1;
    }

    /**
     * Retrieves the second line of the receipt footer.
     *
     * @return The receipt footer.
     */
    public String getReceiptFooterLine2() {
        return receiptFooterLines[1];
    }

    /**
     * Sets the second line of the receipt footer.
     *
     * @param receiptFooterLine2 The receipt footer.
     */
    public void setReceiptFooterLine2(String receiptFooterLine2) {
        receiptFooterLines[1] = receiptFooterLine2;
    }

    /**
     * Retrieves the third line of the receipt footer.
     *
     * @return The receipt footer.
     */
    public String getReceiptFooterLine3() {
        return receiptFooterLines[2];
    }

    /**
     * Sets the third line of the receipt footer.
     *
     * @param receiptFooterLine3 The receipt footer.
     */
    public void setReceiptFooterLine3(String receiptFooterLine3) {
        receiptFooterLines[2] = receiptFooterLine3;
    }

    /**
     * Retrieves the fourth line of the receipt footer.
     *
     * @return The receipt footer.
     */
    public String getReceiptFooterLine4() {
        return receiptFooterLines[3];
    }

    /**
     * Sets the fourth line of the receipt footer.
     *
     * @param receiptFooterLine4 The receipt footer.
     */
    public void setReceiptFooterLine4(String receiptFooterLine4) {
        receiptFooterLines[3] = receiptFooterLine4;
    }

    /**
     * Retrieves the fifth line of the receipt footer.
     *
     * @return The receipt footer.
     */
    public String getReceiptFooterLine5() {
        return receiptFooterLines[4];
    }

    /**
     * Sets the fifth line of the receipt footer.
     *
     * @param receiptFooterLine5 The receipt footer.
     */
    public void setReceiptFooterLine5(String receiptFooterLine5) {
        receiptFooterLines[4] = receiptFooterLine5;
    }

    /**
     * Retrieves the sixth line of the receipt footer.
     *
     * @return The receipt footer.
     */
    public String getReceiptFooterLine6() {
        return receiptFooterLines[5];
    }

    /**
     * Sets the sixth line of the receipt footer.
     *
     * @param receiptFooterLine6 The receipt footer.
     */
    public void setReceiptFooterLine6(String receiptFooterLine6) {
        receiptFooterLines[5] = receiptFooterLine6;
    }

    /**
     * Retrieves the seventh line of the receipt footer.
     *
     * @return The receipt footer.
     */
    public String getReceiptFooterLine7() {
        return receiptFooterLines[6];
    }

    /**
     * Sets the seventh line of the receipt footer.
     *
     * @param receiptFooterLine7 The receipt footer.
     */
    public void setReceiptFooterLine7(String receiptFooterLine7) {
        receiptFooterLines[6] = receiptFooterLine7;
    }

    /**
     * Retrieves the first line of the receipt header.
     *
     * @return The receipt header.
     */
    public String getReceiptHeaderLine1() {
        return receiptHeaderLines[0];
    }

    /**
     * Sets the first line of the receipt header.
     *
     * @param receiptHeaderLine1 The receipt header.
     */
    public void setReceiptHeaderLine1(String receiptHeaderLine1) {
        receiptHeaderLines[0] = receiptHeaderLine1;
    }

    /**
     * Retrieves the second line of the receipt header.
     *
     * @return The receipt header.
     */
    public String getReceiptHeaderLine2() {
        return receiptHeaderLines[1];
    }

    /**
     * Sets the second line of the receipt header.
     *
     * @param receiptHeaderLine2 The receipt header.
     */
    public void setReceiptHeaderLine2(String receiptHeaderLine2) {
        receiptHeaderLines[1] = receiptHeaderLine2;
    }

    /**
     * Retrieves the third line of the receipt header.
     *
     * @return The receipt header.
     */
    public String getReceiptHeaderLine3() {
        return receiptHeaderLines[2];
    }

    /**
     * Sets the third line of the receipt header.
     *
     * @param receiptHeaderLine3 The receipt header.
     */
    public void setReceiptHeaderLine3(String receiptHeaderLine3) {
        receiptHeaderLines[2] = receiptHeaderLine3;
    }

    /**
     * Retrieves the fourth line of the receipt header.
     *
     * @return The receipt header.
     */
    public String getReceiptHeaderLine4() {
        return receiptHeaderLines[3];
    }

    /**
     * Sets the fourth line of the receipt header.
     *
     * @param receiptHeaderLine4 The receipt header.
     */
    public void setReceiptHeaderLine4(String receiptHeaderLine4) {
        receiptHeaderLines[3] = receiptHeaderLine4;
    }

    /**
     * Retrieves the fifth line of the receipt header.
     *
     * @return The receipt header.
     */
    public String getReceiptHeaderLine5() {
        return receiptHeaderLines[4];
    }

    /**
     * Sets the fifth line of the receipt header.
     *
     * @param receiptHeaderLine5 The receipt header.
     */
    public void setReceiptHeaderLine5(String receiptHeaderLine5) {
        receiptHeaderLines[4] = receiptHeaderLine5;
    }

    /**
     * Retrieves the sixth line of the receipt header.
     *
     * @return The receipt header.
     */
    public String getReceiptHeaderLine6() {
        return receiptHeaderLines[5];
    }

    /**
     * Sets the sixth line of the receipt header.
     *
     * @param receiptHeaderLine6 The receipt header.
     */
    public void setReceiptHeaderLine6(String receiptHeaderLine6) {
        receiptHeaderLines[5] = receiptHeaderLine6;
    }

    /**
     * Retrieves the seventh line of the receipt header.
     *
     * @return The receipt header.
     */
    public String getReceiptHeaderLine7() {
        return receiptHeaderLines[6];
    }

    /**
     * Sets the seventh line of the receipt header.
     *
     * @param receiptHeaderLine7 The receipt header.
     */
    public void setReceiptHeaderLine7(String receiptHeaderLine7) {
        receiptHeaderLines[6] = receiptHeaderLine7;
    }

    /**
     * Retrieves the nth line of the given receipt text
     *
     * @param lineNo      Index of line.
     * @param receiptText The receipt text
     * @return The nth line of receipt text
     */
    private String getReceiptLine(int lineNo, String receiptText) {
        // lineNo is 1-based. The result is null when the text is null, when it has fewer than
        // lineNo lines, when lineNo is below 1, or on IOException. Lines break at \n, \r or \r\n,
        // and the terminator is dropped. For example, "A\r\nB\nC" with lineNo 2 gives "B" and with
        // lineNo 4 gives null. An empty string gives null for every lineNo, while "\n" gives an
        // empty string for line 1.
        String receiptLine = null;
        if (receiptText != null) {
            StringReader stringReader1 = new StringReader(receiptText);
            int lineCount = 0;
            try {
                BufferedReader bufferedReader = new BufferedReader(stringReader1);
                String line = bufferedReader.readLine();
                // lineCount counts the lines already passed over. When it equals lineNo - 1, the
                // current line is the one wanted, and setting lineCount to lineNo ends the loop
                // without reading further.
                while ((line != null) && (lineCount < lineNo)) {
                    if (lineCount == lineNo - 1) {
                        receiptLine = line;
                        lineCount = lineNo;
                    } else {
                        lineCount++;
                        line = bufferedReader.readLine();
                    }
                }
            } catch (IOException ioe) {
                // A StringReader raises IOException only once it is closed, and this local reader
                // is never closed here.
                return null;
            }
        }
        return receiptLine;
    }

    /**
     * Retrieves the nth line of the receipt footer.
     *
     * @param index Line number to retrieve.
     * @return Line of receipt footer.
     */
    public String getReceiptFooterLine(int index) {
        // index is 0-based, so the first footer line is index 0, unlike the 1-based lineNo of
        // getReceiptLine. An index outside the array throws ArrayIndexOutOfBoundsException.
        return receiptFooterLines[index];
    }

    /**
     * Sets the nth line of the receipt footer.
     *
     * @param index Line number to set.
     * @param receiptFooterLine Line of receipt footer.
     */
    public void setReceiptFooterLine(int index, String receiptFooterLine) {
        receiptFooterLines[index] = receiptFooterLine;
    }

    /**
     * Retrieves the nth line of the receipt header.
     *
     * @param index Line number to retrieve.
     * @return Line of receipt header.
     */
    public String getReceiptHeaderLine(int index) {
        // index is 0-based, so the first header line is index 0. An index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return receiptHeaderLines[index];
    }

    /**
     * Sets the nth line of the receipt header.
     *
     * @param index Line number to set.
     * @param receiptHeaderLine Line of receipt header.
     */
    public void setReceiptHeaderLine(int index, String receiptHeaderLine) {
        receiptHeaderLines[index] = receiptHeaderLine;
    }

    /**
     * Retrieves the number of lines allowed for a receipt.
     *
     * @return Number of receipt lines.
     */
    public int getReceiptLinesLength() {
        return receiptLinesLength;
    }

    /**
     * Retrieves the password expiry days.
     *
     * @return Password expiry days.
     */
    public BigDecimal getPasswordExpiryDays() {
        return passwordExpiryDays;
    }

    /**
     * Sets the password expiry days.
     *
     * @param passwordExpiryDays Password expiry days.
     */
    public void setPasswordExpiryDays(BigDecimal passwordExpiryDays) {
        setModified(this.passwordExpiryDays, passwordExpiryDays);
        this.passwordExpiryDays = passwordExpiryDays;
    }

    /**
     * Retrieves the trade cut-off time.
     *
     * @return Trade cut-off time.
     */
    public String getTradeCutOffTime() {
        return tradeCutOffTime;
    }

    /**
     * Stub.  This method does not actually perform any logic.
     *
     * @param tradeCutOffTime String representation of trade cut-off time.
     */
    public void setTradeCutOffTime(String tradeCutOffTime) {
    }

    /**
     * Determines if the store is considered to be open.
     *
     * @return Whether or not the store is open.
     */
    public boolean isOpen() {
        return open;
    }

    /**
     * Sets whether or not the store is considered to be open.
     *
     * @param open Flag to set.
     */
    public void setOpen(boolean open) {
        setModified(this.open, open);
        this.open = open;
    }

    /**
     * Gets the outlet lcount.
     *
     * @return The outlet lcount.
     */
    public BigDecimal getOutletLCount() {
        return outletLCount;
    }

    /**
     * Sets the outlet lcount.
     *
     * @param outletLCount The lcount to set.
     */
    public void setOutletLCount(BigDecimal outletLCount) {
        setModified(this.outletLCount, outletLCount);
        this.outletLCount = outletLCount;
    }

    /**
     * {@inheritDoc}
     */
    public String getTableName() {
        // An explicit table name takes precedence over the superclass value, and setting it back
        // to null restores the fallback. StoreDbDao.update switches this between ORG_UNIT and
        // OUTLET so that one object can be written to both tables.
        return tableName != null ? tableName : super.getTableName();
    }

    /**
     * {@inheritDoc}
     */
    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /**
     * Retrieves this store's parent organisational unit.
     *
     * @return This store's parent organisational unit.
     */    
    public IOrganisationalUnitPI getParentOrgUnit() {
        // The parent is looked up at most once per instance. Later calls return the cached value,
        // even when the lookup returned null.
        if (!parentLoaded) {
            loadParent();
        }
        return parent;
    }

    /**
     * Retrieves whether or not this orgUnit is excluded.
     *
     * @return Whether or not this orgUnit is excluded.
     */
    public boolean isExcluded() {
        return excluded;
    }

    /**
     * Sets whether or not this orgUnit is excluded.
     *
     * @param excluded Boolean flag to set.
     */
    public void setExcluded(boolean excluded) {
        this.excluded = excluded;
    }

    /**
     * Loads the parent organisational unit.
     */
    private void loadParent() {
        if (!parentLoaded) {
            // The flag is set before the DAO call, so if getParent throws, later calls return null
            // instead of retrying. Nothing here is synchronized, so concurrent first calls may
            // each run the lookup.
            parentLoaded = true;
            // The DAO comes from ObjectFactory at call time, so the factory must be able to supply
            // an IOrganisationalUnitDAO whenever the parent is first requested.
            parent = ((IOrganisationalUnitDAO) ObjectFactory.getInstance().getInstance(IOrganisationalUnitDAO.class)).getParent(this);
        }
    }

    /**
     * {@inheritDoc}
     */
    public IOrganisationalUnitPI getCompanyPI() {
        // This returns the direct parent as loaded by getParentOrgUnit and walks no further up the
        // hierarchy.
        return getParentOrgUnit();
    }

    /**
     * {@inheritDoc}
     */
    public String getSundayCloseTime() {
        return sundayCloseTime;
    }

    /**
     * {@inheritDoc}
     */
    public void setSundayCloseTime(String sundayCloseTime) {
        this.sundayCloseTime = sundayCloseTime;
    }

    /**
     * {@inheritDoc}
     */
    public String getSundayOpenTime() {
        return sundayOpenTime;
    }

    /**
     * {@inheritDoc}
     */
    public void setSundayOpenTime(String sundayOpenTime) {
        this.sundayOpenTime = sundayOpenTime;
    }

    /**
     * {@inheritDoc}
     */
    public String getMondayCloseTime() {
        return mondayCloseTime;
    }

    /**
     * {@inheritDoc}
     */
    public void setMondayCloseTime(String mondayCloseTime) {
        this.mondayCloseTime = mondayCloseTime;
    }

    /**
     * {@inheritDoc}
     */
    public String getMondayOpenTime() {
        return mondayOpenTime;
    }

    /**
     * {@inheritDoc}
     */
    public void setMondayOpenTime(String mondayOpenTime) {
        this.mondayOpenTime = mondayOpenTime;
    }

    /**
     * {@inheritDoc}
     */
    public String getTuesdayCloseTime() {
        return tuesdayCloseTime;
    }

    /**
     * {@inheritDoc}
     */
    public void setTuesdayCloseTime(String tuesdayCloseTime) {
        this.tuesdayCloseTime = tuesdayCloseTime;
    }

    /**
     * {@inheritDoc}
     */
    public String getTuesdayOpenTime() {
        return tuesdayOpenTime;
    }

    /**
     * {@inheritDoc}
     */
    public void setTuesdayOpenTime(String tuesdayOpenTime) {
        this.tuesdayOpenTime = tuesdayOpenTime;
    }

    /**
     * {@inheritDoc}
     */
    public String getWednesdayCloseTime() {
        return wednesdayCloseTime;
    }

    /**
     * {@inheritDoc}
     */
    public void setWednesdayCloseTime(String wednesdayCloseTime) {
        this.wednesdayCloseTime = wednesdayCloseTime;
    }

    /**
     * {@inheritDoc}
     */
    public String getWednesdayOpenTime() {
        return wednesdayOpenTime;
    }

    /**
     * {@inheritDoc}
     */
    public void setWednesdayOpenTime(String wednesdayOpenTime) {
        this.wednesdayOpenTime = wednesdayOpenTime;
    }

    /**
     * {@inheritDoc}
     */
    public String getThursdayCloseTime() {
        return thursdayCloseTime;
    }

    /**
     * {@inheritDoc}
     */
    public void setThursdayCloseTime(String thursdayCloseTime) {
        this.thursdayCloseTime = thursdayCloseTime;
    }

    /**
     * {@inheritDoc}
     */
    public String getThursdayOpenTime() {
        return thursdayOpenTime;
    }

    /**
     * {@inheritDoc}
     */
    public void setThursdayOpenTime(String thursdayOpenTime) {
        this.thursdayOpenTime = thursdayOpenTime;
    }

    /**
     * {@inheritDoc}
     */
    public String getFridayCloseTime() {
        return fridayCloseTime;
    }

    /**
     * {@inheritDoc}
     */
    public void setFridayCloseTime(String fridayCloseTime) {
        this.fridayCloseTime = fridayCloseTime;
    }

    /**
     * {@inheritDoc}
     */
    public String getFridayOpenTime() {
        return fridayOpenTime;
    }

    /**
     * {@inheritDoc}
     */
    public void setFridayOpenTime(String fridayOpenTime) {
        this.fridayOpenTime = fridayOpenTime;
    }

    /**
     * {@inheritDoc}
     */
    public String getSaturdayCloseTime() {
        return saturdayCloseTime;
    }

    /**
     * {@inheritDoc}
     */
    public void setSaturdayCloseTime(String saturdayCloseTime) {
        this.saturdayCloseTime = saturdayCloseTime;
    }

    /**
     * {@inheritDoc}
     */
    public String getSaturdayOpenTime() {
        return saturdayOpenTime;
    }

    /**
     * {@inheritDoc}
     */
    public void setSaturdayOpenTime(String saturdayOpenTime) {
        this.saturdayOpenTime = saturdayOpenTime;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isSundayClosed() {
        return sundayClosed;
    }

    /**
     * {@inheritDoc}
     */
    public void setSundayClosed(boolean sundayClosed) {
        this.sundayClosed = sundayClosed;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isMondayClosed() {
        return mondayClosed;
    }

    /**
     * {@inheritDoc}
     */
    public void setMondayClosed(boolean mondayClosed) {
        this.mondayClosed = mondayClosed;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isTuesdayClosed() {
        return tuesdayClosed;
    }

    /**
     * {@inheritDoc}
     */
    public void setTuesdayClosed(boolean tuesdayClosed) {
        this.tuesdayClosed = tuesdayClosed;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isWednesdayClosed() {
        return wednesdayClosed;
    }

    /**
     * {@inheritDoc}
     */
    public void setWednesdayClosed(boolean wednesdayClosed) {
        this.wednesdayClosed = wednesdayClosed;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isThursdayClosed() {
        return thursdayClosed;
    }

    /**
     * {@inheritDoc}
     */
    public void setThursdayClosed(boolean thursdayClosed) {
        this.thursdayClosed = thursdayClosed;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isFridayClosed() {
        return fridayClosed;
    }

    /**
     * {@inheritDoc}
     */
    public void setFridayClosed(boolean fridayClosed) {
        this.fridayClosed = fridayClosed;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isSaturdayClosed() {
        return saturdayClosed;
    }

    /**
     * {@inheritDoc}
     */
    public void setSaturdayClosed(boolean saturdayClosed) {
        this.saturdayClosed = saturdayClosed;
    }
    

    /**
     * {@inheritDoc}
     */
    public boolean isUseDefaultBankingValues() {
        return useDefaultBankingValues;
    }


    /**
     * {@inheritDoc}
     */
    public void setUseDefaultBankingValues(boolean useDefaultBankingValues) {
        this.useDefaultBankingValues = useDefaultBankingValues;
    }


    /**
     * {@inheritDoc}
     */
    public HashMap getChangeXMLColumns() {
        // The outlet column map applies only while the table name is exactly OUTLET, as set by
        // StoreDbDao.update for the outlet write. Any other name falls back to the superclass
        // mapping. If both this class and the superclass give a null table name, the equals call
        // throws NullPointerException.
        if (getTableName().equals("OUTLET")) {
            HashMap columns = new HashMap();
            // primaryKey maps to OUTL_ID because the primary key holds the outlet id during the
            // outlet write. Properties not listed here, such as bankByIndividualTender,
            // outletLCount and the weekday hours, have no column in this map, so a new outlet
            // property needs its own entry. A new map is built on every call.
            columns.put("primaryKey", "OUTL_ID");
            columns.put("passwordRetryLimit", "OUTL_PWD_RETRY");
            columns.put("allowMultipleLogons", "OUTL_MULT_LOGON");
            columns.put("openDate", "OUTL_OPEN_DATE");
            columns.put("closeDate", "OUTL_CLOSE_DATE");
            columns.put("acceptForeignCurrency", "OUTL_FOREIGN_CURR");
            columns.put("autoSecureTime", "OUTL_LOGOFF_PERIOD");
            columns.put("marquee", "OUTL_MARQUEE");
            columns.put("betweenTransactionMessage", "OUTL_BTWN_TXN_MSG");
            columns.put("transactionInProgressMessage", "OUTL_PROGRESS_MSG");
            columns.put("secureModeMessage", "OUTL_SECURE_MSG");
            columns.put("receiptHeader", "OUTL_RECEIPT_HDR");
            columns.put("receiptFooter", "OUTL_RECEIPT_FTR");
            columns.put("tradingDate", "OUTL_TRADE_DATE");
            columns.put("passwordExpiryDays", "OUTL_PWRD_VALIDITY");
            columns.put("open", "OUTL_IS_OPEN");
            return columns;
        }
        return super.getChangeXMLColumns();
    }


}
