/*
 * Carries one outlet record between the persistence layer and its callers, keeping every attribute
 * twice: a current value and an old_ copy. Each current-value setter passes the field's existing
 * value and the incoming one to setModified, inherited from PersistenceEntityImpl, and assigns
 * only afterwards, while the setOld methods assign without that call. equals and hashCode read
 * current values only, so two instances whose old_ copies or inherited persistence state differ
 * still compare equal. toString prints each attribute as its current value with the old value in
 * parentheses, then the inherited action, modified and persisted flags.
 */
package com.cytelin.v21.star.persistence.outlet;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Subclasses PersistenceEntityImpl, from which it uses setModified in every current-value setter,
 * and getAction, isModified and isPersisted in toString. The fields are protected, so subclasses
 * and other classes in this package can also assign them directly, and such assignments bypass
 * setModified.
 */
public class OutletDTO extends PersistenceEntityImpl {
    /**
     * Declared as SimplePrimaryKey although its accessors take and return PrimaryKey;
     * setPrimaryKey and setOldPrimaryKey narrow by cast, so through them this field can only ever
     * hold null or a SimplePrimaryKey.
     */
    protected SimplePrimaryKey primaryKey;
    /**
     * Each old_ field mirrors the field declared just above it. Within this class it is written
     * only by the matching setOld method and read only by the matching getOld method and toString,
     * never by equals or hashCode.
     */
    protected SimplePrimaryKey old_primaryKey;
    /**
     * Booleans and their old_ twins both start as false, so on a fresh instance the current and
     * old values agree until one of the setters changes one side.
     */
    protected boolean sendPurchaseOrdersToHo;
    protected boolean old_sendPurchaseOrdersToHo;
    protected boolean autoGoodsIn;
    protected boolean old_autoGoodsIn;
    /**
     * Holds a key, while the statusCode and statusDesc strings further down are separate fields;
     * setStatus touches neither of them and their setters do not touch this key, so a caller
     * changing the status must set every one of the three it relies on.
     */
    protected SimplePrimaryKey status;
    protected SimplePrimaryKey old_status;
    /**
     * Kept by reference: getOpenDate hands back the very Date instance stored here, so the open
     * date should be changed by passing a new Date to setOpenDate, the only path in this class
     * that goes through setModified.
     */
    protected Date openDate;
    protected Date old_openDate;
    protected Date closeDate;
    protected Date old_closeDate;
    protected boolean costCentre;
    protected boolean old_costCentre;
    /**
     * BigDecimal fields start as null. equals compares them with BigDecimal.equals, which also
     * compares scale, so a defaultFloat of 10.0 on one instance and 10.00 on another makes them
     * unequal and, through BigDecimal.hashCode, usually gives them different hash codes too.
     */
    protected BigDecimal defaultFloat;
    protected BigDecimal old_defaultFloat;
    protected BigDecimal reconciliationTolerance;
    protected BigDecimal old_reconciliationTolerance;
    protected boolean operatorAccountable;
    protected boolean old_operatorAccountable;
    protected boolean reconcileFloat;
    protected boolean old_reconcileFloat;
    protected boolean reconcileSafeWhileTillsOpen;
    protected boolean old_reconcileSafeWhileTillsOpen;
    /**
     * int fields start at 0, and their setters accept any int, zero and negatives included;
     * nothing in this class checks a range.
     */
    protected int daysSaved;
    protected int old_daysSaved;
    protected int sessionsSaved;
    protected int old_sessionsSaved;
    protected int lastDayOfWeek;
    protected int old_lastDayOfWeek;
    protected boolean blindReconciliation;
    protected boolean old_blindReconciliation;
    protected int sessionDaysOpen;
    protected int old_sessionDaysOpen;
    /**
     * String fields start as null and are stored exactly as passed, with no trimming, case change
     * or length limit applied here.
     */
    protected String chequePayee;
    protected String old_chequePayee;
    /**
     * DateOnly and TimeOnly are project types; equals and hashCode simply delegate to their own
     * equals and hashCode, and toString to their toString.
     */
    protected DateOnly tradingDate;
    protected DateOnly old_tradingDate;
    protected String banner;
    protected String old_banner;
    protected String receiptFooter;
    protected String old_receiptFooter;
    protected String receiptHeader;
    protected String old_receiptHeader;
    protected String marquee;
    protected String old_marquee;
    protected boolean boldHeader;
    protected boolean old_boldHeader;
    protected boolean doubleHeightHeader;
    protected boolean old_doubleHeightHeader;
    protected boolean doubleWidthHeader;
    protected boolean old_doubleWidthHeader;
    protected boolean boldFooter;
    protected boolean old_boldFooter;
    protected boolean doubleHeightFooter;
    protected boolean old_doubleHeightFooter;
    protected boolean doubleWidthFooter;
    protected boolean old_doubleWidthFooter;
    protected BigDecimal defaultDrawerLimit;
    protected BigDecimal old_defaultDrawerLimit;
    protected boolean multipleLogon;
    protected boolean old_multipleLogon;
    /**
     * A double. hashCode uses only its integer part, so 1.25 and 1.75 both add 1 to the hash,
     * while equals still tells them apart with an exact comparison.
     */
    protected double valueMultiplier;
    protected double old_valueMultiplier;
    protected BigDecimal stockAuthorisationValue;
    protected BigDecimal old_stockAuthorisationValue;
    protected BigDecimal dataVersion;
    protected BigDecimal old_dataVersion;
    /**
     * Another key field narrowed to SimplePrimaryKey by its setters; floatEntryCode and
     * floatEntryDesc further down are stored on their own and are not filled in from it.
     */
    protected SimplePrimaryKey floatEntry;
    protected SimplePrimaryKey old_floatEntry;
    protected boolean bankingToDefault;
    protected boolean old_bankingToDefault;
    protected boolean foreignCurrency;
    protected boolean old_foreignCurrency;
    protected String transactionInProgressMessage;
    protected String old_transactionInProgressMessage;
    protected String betweenTransactionMessage;
    protected String old_betweenTransactionMessage;
    protected String secureModeMessage;
    protected String old_secureModeMessage;
    protected BigDecimal scaleChecksum;
    protected BigDecimal old_scaleChecksum;
    protected boolean isOpen;
    protected boolean old_isOpen;
    protected BigDecimal csVersion;
    protected BigDecimal old_csVersion;
    protected TimeOnly tradeCutoff;
    protected TimeOnly old_tradeCutoff;
    protected int passwordValidity;
    protected int old_passwordValidity;
    /**
     * A double handled like valueMultiplier: truncated to int in hashCode, compared exactly in
     * equals, and printed with Double.toString in toString.
     */
    protected double safeTol;
    protected double old_safeTol;
    /**
     * sessionCreate and cashCycle are key fields narrowed to SimplePrimaryKey by their setters,
     * each with Code and Desc strings further down that this class keeps fully independent of the
     * key.
     */
    protected SimplePrimaryKey sessionCreate;
    protected SimplePrimaryKey old_sessionCreate;
    protected SimplePrimaryKey cashCycle;
    protected SimplePrimaryKey old_cashCycle;
    protected boolean autoReconcile;
    protected boolean old_autoReconcile;
    protected boolean canSelfScan;
    protected boolean old_canSelfScan;
    protected int logoffPeriod;
    protected int old_logoffPeriod;
    protected BigDecimal defaultFloatLimit;
    protected BigDecimal old_defaultFloatLimit;
    protected BigDecimal passwordRetry;
    protected BigDecimal old_passwordRetry;
    protected String rspPrefix;
    protected String old_rspPrefix;
    /**
     * The eight strings from statusCode through cashCycleDesc are stored independently of status,
     * floatEntry, sessionCreate and cashCycle; they take part in equals, hashCode and toString
     * like any other attribute.
     */
    protected String statusCode;
    protected String old_statusCode;
    protected String statusDesc;
    protected String old_statusDesc;
    protected String floatEntryCode;
    protected String old_floatEntryCode;
    protected String floatEntryDesc;
    protected String old_floatEntryDesc;
    protected String sessionCreateCode;
    protected String old_sessionCreateCode;
    protected String sessionCreateDesc;
    protected String old_sessionCreateDesc;
    protected String cashCycleCode;
    protected String old_cashCycleCode;
    protected String cashCycleDesc;
    protected String old_cashCycleDesc;
    /**
     * Stored, compared and hashed like the other BigDecimal fields; its accessors are named
     * getLCount, setLCount, getOldLCount and setOldLCount.
     */
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;
    protected BigDecimal expectedMargin;
    protected BigDecimal old_expectedMargin;
    protected BigDecimal marginTolerance;
    protected BigDecimal old_marginTolerance;
    protected BigDecimal rtcReductionPercentage;
    protected BigDecimal old_rtcReductionPercentage;

    /**
     * Creates an instance of OutletDTO
     */
    OutletDTO() throws BOException {
    }

    /**
     * Returns the stored key typed as PrimaryKey; a caller needing SimplePrimaryKey methods can
     * cast it back, and that cast either succeeds or the value is null, because the setters only
     * ever store that type.
     */
    public PrimaryKey getPrimaryKey() {
        return primaryKey;
    }

    /**
     * setModified receives this.primaryKey before the assignment on purpose: swapping the two
     * lines would hand it the new key twice, so it could not see what changed. The argument must
     * be null or a SimplePrimaryKey; any other PrimaryKey throws ClassCastException at the cast,
     * which runs after setModified has already been called.
     */
    public void setPrimaryKey(PrimaryKey primaryKey) {
        setModified(this.primaryKey, primaryKey);
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    /**
     * Returns the key recorded as the old value, which differs from getPrimaryKey once
     * setPrimaryKey has been called with another key; toString shows the two side by side.
     */
    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    /**
     * Records the baseline key without calling setModified, so loading the old value does not go
     * through change tracking; the same cast as in setPrimaryKey applies, so a PrimaryKey of any
     * other type throws ClassCastException.
     */
    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public boolean getSendPurchaseOrdersToHo() {
        return sendPurchaseOrdersToHo;
    }

    /**
     * Makes no comparison of its own: the previous flag and the new one both go to setModified,
     * then the field is overwritten. Passing the value already held still makes the call, leaving
     * setModified to judge whether anything changed.
     */
    public void setSendPurchaseOrdersToHo(boolean sendPurchaseOrdersToHo) {
        setModified(this.sendPurchaseOrdersToHo, sendPurchaseOrdersToHo);
        this.sendPurchaseOrdersToHo = sendPurchaseOrdersToHo;
    }

    public boolean getOldSendPurchaseOrdersToHo() {
        return this.old_sendPurchaseOrdersToHo;
    }

    /**
     * Sets only the baseline flag; the current sendPurchaseOrdersToHo value stays as it is, so
     * calling this after setSendPurchaseOrdersToHo leaves the new current value in place.
     */
    public void setOldSendPurchaseOrdersToHo(boolean sendPurchaseOrdersToHo) {
        this.old_sendPurchaseOrdersToHo = sendPurchaseOrdersToHo;
    }

    public boolean getAutoGoodsIn() {
        return autoGoodsIn;
    }

    /**
     * Same order as every current-value setter: the old flag goes to setModified before being
     * replaced, so both values are available to it.
     */
    public void setAutoGoodsIn(boolean autoGoodsIn) {
        setModified(this.autoGoodsIn, autoGoodsIn);
        this.autoGoodsIn = autoGoodsIn;
    }

    public boolean getOldAutoGoodsIn() {
        return this.old_autoGoodsIn;
    }

    public void setOldAutoGoodsIn(boolean autoGoodsIn) {
        this.old_autoGoodsIn = autoGoodsIn;
    }

    public PrimaryKey getStatus() {
        return status;
    }

    /**
     * Follows the setPrimaryKey pattern, cast included. A null status is accepted, because a null
     * reference passes any cast, and then contributes 0 to hashCode and prints as null in
     * toString.
     */
    public void setStatus(PrimaryKey status) {
        setModified(this.status, status);
        this.status = (SimplePrimaryKey) status;
    }

    public PrimaryKey getOldStatus() {
        return this.old_status;
    }

    /**
     * Assigns the baseline status without change tracking; like setStatus it throws
     * ClassCastException for a PrimaryKey that is not a SimplePrimaryKey.
     */
    public void setOldStatus(PrimaryKey status) {
        this.old_status = (SimplePrimaryKey) status;
    }

    public Date getOpenDate() {
        return openDate;
    }

    /**
     * Stores the Date instance given, not a copy, so a caller that later alters that object also
     * alters this DTO's openDate without setModified being called again.
     */
    public void setOpenDate(Date openDate) {
        setModified(this.openDate, openDate);
        this.openDate = openDate;
    }

    public Date getOldOpenDate() {
        return this.old_openDate;
    }

    public void setOldOpenDate(Date openDate) {
        this.old_openDate = openDate;
    }

    public Date getCloseDate() {
        return closeDate;
    }

    /**
     * No check ties closeDate to openDate here; a close date earlier than the open date, or null,
     * is stored just as given.
     */
    public void setCloseDate(Date closeDate) {
        setModified(this.closeDate, closeDate);
        this.closeDate = closeDate;
    }

    public Date getOldCloseDate() {
        return this.old_closeDate;
    }

    public void setOldCloseDate(Date closeDate) {
        this.old_closeDate = closeDate;
    }

    public boolean getCostCentre() {
        return costCentre;
    }

    /**
     * Current-value setter for a plain flag; the earlier value reaches setModified before it is
     * replaced.
     */
    public void setCostCentre(boolean costCentre) {
        setModified(this.costCentre, costCentre);
        this.costCentre = costCentre;
    }

    public boolean getOldCostCentre() {
        return this.old_costCentre;
    }

    public void setOldCostCentre(boolean costCentre) {
        this.old_costCentre = costCentre;
    }

    public BigDecimal getDefaultFloat() {
        return defaultFloat;
    }

    /**
     * Stores the given BigDecimal; since BigDecimal is immutable, the stored amount cannot change
     * unless this setter, or a direct field write, replaces it.
     */
    public void setDefaultFloat(BigDecimal defaultFloat) {
        setModified(this.defaultFloat, defaultFloat);
        this.defaultFloat = defaultFloat;
    }

    public BigDecimal getOldDefaultFloat() {
        return this.old_defaultFloat;
    }

    public void setOldDefaultFloat(BigDecimal defaultFloat) {
        this.old_defaultFloat = defaultFloat;
    }

    public BigDecimal getReconciliationTolerance() {
        return reconciliationTolerance;
    }

    /**
     * Neither the sign nor the scale is checked or normalised, so the value kept is exactly what
     * was passed, and its scale later counts in equals.
     */
    public void setReconciliationTolerance(BigDecimal reconciliationTolerance) {
        setModified(this.reconciliationTolerance, reconciliationTolerance);
        this.reconciliationTolerance = reconciliationTolerance;
    }

    public BigDecimal getOldReconciliationTolerance() {
        return this.old_reconciliationTolerance;
    }

    public void setOldReconciliationTolerance(BigDecimal reconciliationTolerance) {
        this.old_reconciliationTolerance = reconciliationTolerance;
    }

    public boolean getOperatorAccountable() {
        return operatorAccountable;
    }

    /**
     * Flag setter with the usual order: setModified first, then assignment.
     */
    public void setOperatorAccountable(boolean operatorAccountable) {
        setModified(this.operatorAccountable, operatorAccountable);
        this.operatorAccountable = operatorAccountable;
    }

    public boolean getOldOperatorAccountable() {
        return this.old_operatorAccountable;
    }

    public void setOldOperatorAccountable(boolean operatorAccountable) {
        this.old_operatorAccountable = operatorAccountable;
    }

    public boolean getReconcileFloat() {
        return reconcileFloat;
    }

    /**
     * Flag setter; like every boolean here, its field adds 1 when true and 0 when false to
     * hashCode.
     */
    public void setReconcileFloat(boolean reconcileFloat) {
        setModified(this.reconcileFloat, reconcileFloat);
        this.reconcileFloat = reconcileFloat;
    }

    public boolean getOldReconcileFloat() {
        return this.old_reconcileFloat;
    }

    public void setOldReconcileFloat(boolean reconcileFloat) {
        this.old_reconcileFloat = reconcileFloat;
    }

    public boolean getReconcileSafeWhileTillsOpen() {
        return reconcileSafeWhileTillsOpen;
    }

    /**
     * Flag setter with the usual order; no link to other reconciliation flags is enforced by this
     * class.
     */
    public void setReconcileSafeWhileTillsOpen(boolean reconcileSafeWhileTillsOpen) {
        setModified(this.reconcileSafeWhileTillsOpen, reconcileSafeWhileTillsOpen);
        this.reconcileSafeWhileTillsOpen = reconcileSafeWhileTillsOpen;
    }

    public boolean getOldReconcileSafeWhileTillsOpen() {
        return this.old_reconcileSafeWhileTillsOpen;
    }

    public void setOldReconcileSafeWhileTillsOpen(boolean reconcileSafeWhileTillsOpen) {
        this.old_reconcileSafeWhileTillsOpen = reconcileSafeWhileTillsOpen;
    }

    public int getDaysSaved() {
        return daysSaved;
    }

    /**
     * Any int is stored, including zero or a negative count; the field is added as is to hashCode.
     */
    public void setDaysSaved(int daysSaved) {
        setModified(this.daysSaved, daysSaved);
        this.daysSaved = daysSaved;
    }

    public int getOldDaysSaved() {
        return this.old_daysSaved;
    }

    public void setOldDaysSaved(int daysSaved) {
        this.old_daysSaved = daysSaved;
    }

    public int getSessionsSaved() {
        return sessionsSaved;
    }

    /**
     * Same pattern as setDaysSaved: no range check, setModified before assignment.
     */
    public void setSessionsSaved(int sessionsSaved) {
        setModified(this.sessionsSaved, sessionsSaved);
        this.sessionsSaved = sessionsSaved;
    }

    public int getOldSessionsSaved() {
        return this.old_sessionsSaved;
    }

    public void setOldSessionsSaved(int sessionsSaved) {
        this.old_sessionsSaved = sessionsSaved;
    }

    public int getLastDayOfWeek() {
        return lastDayOfWeek;
    }

    /**
     * The int is stored as given; nothing here maps it to a calendar constant or rejects values
     * outside a weekday range.
     */
    public void setLastDayOfWeek(int lastDayOfWeek) {
        setModified(this.lastDayOfWeek, lastDayOfWeek);
        this.lastDayOfWeek = lastDayOfWeek;
    }

    public int getOldLastDayOfWeek() {
        return this.old_lastDayOfWeek;
    }

    public void setOldLastDayOfWeek(int lastDayOfWeek) {
        this.old_lastDayOfWeek = lastDayOfWeek;
    }

    public boolean getBlindReconciliation() {
        return blindReconciliation;
    }

    /**
     * Flag setter with the usual order of setModified then assignment.
     */
    public void setBlindReconciliation(boolean blindReconciliation) {
        setModified(this.blindReconciliation, blindReconciliation);
        this.blindReconciliation = blindReconciliation;
    }

    public boolean getOldBlindReconciliation() {
        return this.old_blindReconciliation;
    }

    public void setOldBlindReconciliation(boolean blindReconciliation) {
        this.old_blindReconciliation = blindReconciliation;
    }

    public int getSessionDaysOpen() {
        return sessionDaysOpen;
    }

    /**
     * Any int is accepted and stored, with setModified seeing the previous count first.
     */
    public void setSessionDaysOpen(int sessionDaysOpen) {
        setModified(this.sessionDaysOpen, sessionDaysOpen);
        this.sessionDaysOpen = sessionDaysOpen;
    }

    public int getOldSessionDaysOpen() {
        return this.old_sessionDaysOpen;
    }

    public void setOldSessionDaysOpen(int sessionDaysOpen) {
        this.old_sessionDaysOpen = sessionDaysOpen;
    }

    public String getChequePayee() {
        return chequePayee;
    }

    /**
     * The string is stored as given, null included; a null payee adds 0 to hashCode and prints as
     * null in toString.
     */
    public void setChequePayee(String chequePayee) {
        setModified(this.chequePayee, chequePayee);
        this.chequePayee = chequePayee;
    }

    public String getOldChequePayee() {
        return this.old_chequePayee;
    }

    public void setOldChequePayee(String chequePayee) {
        this.old_chequePayee = chequePayee;
    }

    public DateOnly getTradingDate() {
        return tradingDate;
    }

    /**
     * Takes a DateOnly; comparison and hashing of the stored value are left entirely to DateOnly's
     * own equals and hashCode.
     */
    public void setTradingDate(DateOnly tradingDate) {
        setModified(this.tradingDate, tradingDate);
        this.tradingDate = tradingDate;
    }

    public DateOnly getOldTradingDate() {
        return this.old_tradingDate;
    }

    public void setOldTradingDate(DateOnly tradingDate) {
        this.old_tradingDate = tradingDate;
    }

    public String getBanner() {
        return banner;
    }

    /**
     * Stores the text as given; setModified gets the previous banner first.
     */
    public void setBanner(String banner) {
        setModified(this.banner, banner);
        this.banner = banner;
    }

    public String getOldBanner() {
        return this.old_banner;
    }

    public void setOldBanner(String banner) {
        this.old_banner = banner;
    }

    public String getReceiptFooter() {
        return receiptFooter;
    }

    /**
     * Stores footer text as given; the footer formatting flags are independent fields with their
     * own setters.
     */
    public void setReceiptFooter(String receiptFooter) {
        setModified(this.receiptFooter, receiptFooter);
        this.receiptFooter = receiptFooter;
    }

    public String getOldReceiptFooter() {
        return this.old_receiptFooter;
    }

    public void setOldReceiptFooter(String receiptFooter) {
        this.old_receiptFooter = receiptFooter;
    }

    public String getReceiptHeader() {
        return receiptHeader;
    }

    /**
     * Stores header text as given; boldHeader and the double-size header flags are set separately.
     */
    public void setReceiptHeader(String receiptHeader) {
        setModified(this.receiptHeader, receiptHeader);
        this.receiptHeader = receiptHeader;
    }

    public String getOldReceiptHeader() {
        return this.old_receiptHeader;
    }

    public void setOldReceiptHeader(String receiptHeader) {
        this.old_receiptHeader = receiptHeader;
    }

    public String getMarquee() {
        return marquee;
    }

    /**
     * Stores the text as given, with setModified called before the field changes.
     */
    public void setMarquee(String marquee) {
        setModified(this.marquee, marquee);
        this.marquee = marquee;
    }

    public String getOldMarquee() {
        return this.old_marquee;
    }

    public void setOldMarquee(String marquee) {
        this.old_marquee = marquee;
    }

    public boolean getBoldHeader() {
        return boldHeader;
    }

    /**
     * One of six independent formatting flags, three for the header and three for the footer; none
     * of their setters affects the others.
     */
    public void setBoldHeader(boolean boldHeader) {
        setModified(this.boldHeader, boldHeader);
        this.boldHeader = boldHeader;
    }

    public boolean getOldBoldHeader() {
        return this.old_boldHeader;
    }

    public void setOldBoldHeader(boolean boldHeader) {
        this.old_boldHeader = boldHeader;
    }

    public boolean getDoubleHeightHeader() {
        return doubleHeightHeader;
    }

    public void setDoubleHeightHeader(boolean doubleHeightHeader) {
        setModified(this.doubleHeightHeader, doubleHeightHeader);
        this.doubleHeightHeader = doubleHeightHeader;
    }

    public boolean getOldDoubleHeightHeader() {
        return this.old_doubleHeightHeader;
    }

    public void setOldDoubleHeightHeader(boolean doubleHeightHeader) {
        this.old_doubleHeightHeader = doubleHeightHeader;
    }

    public boolean getDoubleWidthHeader() {
        return doubleWidthHeader;
    }

    public void setDoubleWidthHeader(boolean doubleWidthHeader) {
        setModified(this.doubleWidthHeader, doubleWidthHeader);
        this.doubleWidthHeader = doubleWidthHeader;
    }

    public boolean getOldDoubleWidthHeader() {
        return this.old_doubleWidthHeader;
    }

    public void setOldDoubleWidthHeader(boolean doubleWidthHeader) {
        this.old_doubleWidthHeader = doubleWidthHeader;
    }

    public boolean getBoldFooter() {
        return boldFooter;
    }

    /**
     * Footer counterpart of setBoldHeader, with the same setModified-then-assign order.
     */
    public void setBoldFooter(boolean boldFooter) {
        setModified(this.boldFooter, boldFooter);
        this.boldFooter = boldFooter;
    }

    public boolean getOldBoldFooter() {
        return this.old_boldFooter;
    }

    public void setOldBoldFooter(boolean boldFooter) {
        this.old_boldFooter = boldFooter;
    }

    public boolean getDoubleHeightFooter() {
        return doubleHeightFooter;
    }

    public void setDoubleHeightFooter(boolean doubleHeightFooter) {
        setModified(this.doubleHeightFooter, doubleHeightFooter);
        this.doubleHeightFooter = doubleHeightFooter;
    }

    public boolean getOldDoubleHeightFooter() {
        return this.old_doubleHeightFooter;
    }

    public void setOldDoubleHeightFooter(boolean doubleHeightFooter) {
        this.old_doubleHeightFooter = doubleHeightFooter;
    }

    public boolean getDoubleWidthFooter() {
        return doubleWidthFooter;
    }

    public void setDoubleWidthFooter(boolean doubleWidthFooter) {
        setModified(this.doubleWidthFooter, doubleWidthFooter);
        this.doubleWidthFooter = doubleWidthFooter;
    }

    public boolean getOldDoubleWidthFooter() {
        return this.old_doubleWidthFooter;
    }

    public void setOldDoubleWidthFooter(boolean doubleWidthFooter) {
        this.old_doubleWidthFooter = doubleWidthFooter;
    }

    public BigDecimal getDefaultDrawerLimit() {
        return defaultDrawerLimit;
    }

    /**
     * Stores the amount as given; its relation to defaultFloat or defaultFloatLimit is not checked
     * in this class.
     */
    public void setDefaultDrawerLimit(BigDecimal defaultDrawerLimit) {
        setModified(this.defaultDrawerLimit, defaultDrawerLimit);
        this.defaultDrawerLimit = defaultDrawerLimit;
    }

    public BigDecimal getOldDefaultDrawerLimit() {
        return this.old_defaultDrawerLimit;
    }

    public void setOldDefaultDrawerLimit(BigDecimal defaultDrawerLimit) {
        this.old_defaultDrawerLimit = defaultDrawerLimit;
    }

    public boolean getMultipleLogon() {
        return multipleLogon;
    }

    /**
     * Flag setter with the usual order of setModified then assignment.
     */
    public void setMultipleLogon(boolean multipleLogon) {
        setModified(this.multipleLogon, multipleLogon);
        this.multipleLogon = multipleLogon;
    }

    public boolean getOldMultipleLogon() {
        return this.old_multipleLogon;
    }

    public void setOldMultipleLogon(boolean multipleLogon) {
        this.old_multipleLogon = multipleLogon;
    }

    public double getValueMultiplier() {
        return valueMultiplier;
    }

    /**
     * The double is stored unchanged. Moving from 2.0 to 2.5 makes equals tell the two states
     * apart, yet hashCode gives the same result for both, because each truncates to 2.
     */
    public void setValueMultiplier(double valueMultiplier) {
        setModified(this.valueMultiplier, valueMultiplier);
        this.valueMultiplier = valueMultiplier;
    }

    public double getOldValueMultiplier() {
        return this.old_valueMultiplier;
    }

    public void setOldValueMultiplier(double valueMultiplier) {
        this.old_valueMultiplier = valueMultiplier;
    }

    public BigDecimal getStockAuthorisationValue() {
        return stockAuthorisationValue;
    }

    public void setStockAuthorisationValue(BigDecimal stockAuthorisationValue) {
        setModified(this.stockAuthorisationValue, stockAuthorisationValue);
        this.stockAuthorisationValue = stockAuthorisationValue;
    }

    public BigDecimal getOldStockAuthorisationValue() {
        return this.old_stockAuthorisationValue;
    }

    public void setOldStockAuthorisationValue(BigDecimal stockAuthorisationValue) {
        this.old_stockAuthorisationValue = stockAuthorisationValue;
    }

    public BigDecimal getDataVersion() {
        return dataVersion;
    }

    /**
     * Stored like the other BigDecimal fields; this class does not increment it or compare it
     * against anything on its own.
     */
    public void setDataVersion(BigDecimal dataVersion) {
        setModified(this.dataVersion, dataVersion);
        this.dataVersion = dataVersion;
    }

    public BigDecimal getOldDataVersion() {
        return this.old_dataVersion;
    }

    public void setOldDataVersion(BigDecimal dataVersion) {
        this.old_dataVersion = dataVersion;
    }

    public PrimaryKey getFloatEntry() {
        return floatEntry;
    }

    /**
     * Same cast rule as setPrimaryKey: null or a SimplePrimaryKey, anything else throws
     * ClassCastException after setModified has run.
     */
    public void setFloatEntry(PrimaryKey floatEntry) {
        setModified(this.floatEntry, floatEntry);
        this.floatEntry = (SimplePrimaryKey) floatEntry;
    }

    public PrimaryKey getOldFloatEntry() {
        return this.old_floatEntry;
    }

    public void setOldFloatEntry(PrimaryKey floatEntry) {
        this.old_floatEntry = (SimplePrimaryKey) floatEntry;
    }

    public boolean getBankingToDefault() {
        return bankingToDefault;
    }

    /**
     * Flag setter with the usual order of setModified then assignment.
     */
    public void setBankingToDefault(boolean bankingToDefault) {
        setModified(this.bankingToDefault, bankingToDefault);
        this.bankingToDefault = bankingToDefault;
    }

    public boolean getOldBankingToDefault() {
        return this.old_bankingToDefault;
    }

    public void setOldBankingToDefault(boolean bankingToDefault) {
        this.old_bankingToDefault = bankingToDefault;
    }

    public boolean getForeignCurrency() {
        return foreignCurrency;
    }

    public void setForeignCurrency(boolean foreignCurrency) {
        setModified(this.foreignCurrency, foreignCurrency);
        this.foreignCurrency = foreignCurrency;
    }

    public boolean getOldForeignCurrency() {
        return this.old_foreignCurrency;
    }

    public void setOldForeignCurrency(boolean foreignCurrency) {
        this.old_foreignCurrency = foreignCurrency;
    }

    public String getTransactionInProgressMessage() {
        return transactionInProgressMessage;
    }

    /**
     * Stores the message as given, null included; setModified receives the previous message first.
     */
    public void setTransactionInProgressMessage(String transactionInProgressMessage) {
        setModified(this.transactionInProgressMessage, transactionInProgressMessage);
        this.transactionInProgressMessage = transactionInProgressMessage;
    }

    public String getOldTransactionInProgressMessage() {
        return this.old_transactionInProgressMessage;
    }

    public void setOldTransactionInProgressMessage(String transactionInProgressMessage) {
        this.old_transactionInProgressMessage = transactionInProgressMessage;
    }

    public String getBetweenTransactionMessage() {
        return betweenTransactionMessage;
    }

    public void setBetweenTransactionMessage(String betweenTransactionMessage) {
        setModified(this.betweenTransactionMessage, betweenTransactionMessage);
        this.betweenTransactionMessage = betweenTransactionMessage;
    }

    public String getOldBetweenTransactionMessage() {
        return this.old_betweenTransactionMessage;
    }

    public void setOldBetweenTransactionMessage(String betweenTransactionMessage) {
        this.old_betweenTransactionMessage = betweenTransactionMessage;
    }

    public String getSecureModeMessage() {
        return secureModeMessage;
    }

    public void setSecureModeMessage(String secureModeMessage) {
        setModified(this.secureModeMessage, secureModeMessage);
        this.secureModeMessage = secureModeMessage;
    }

    public String getOldSecureModeMessage() {
        return this.old_secureModeMessage;
    }

    public void setOldSecureModeMessage(String secureModeMessage) {
        this.old_secureModeMessage = secureModeMessage;
    }

    public BigDecimal getScaleChecksum() {
        return scaleChecksum;
    }

    /**
     * Stored like the other BigDecimal fields; nothing here computes or verifies it from other
     * data.
     */
    public void setScaleChecksum(BigDecimal scaleChecksum) {
        setModified(this.scaleChecksum, scaleChecksum);
        this.scaleChecksum = scaleChecksum;
    }

    public BigDecimal getOldScaleChecksum() {
        return this.old_scaleChecksum;
    }

    public void setOldScaleChecksum(BigDecimal scaleChecksum) {
        this.old_scaleChecksum = scaleChecksum;
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    /**
     * The getter is getIsOpen rather than isOpen, and the field value is independent of the
     * inherited isPersisted and isModified shown at the end of toString.
     */
    public void setIsOpen(boolean isOpen) {
        setModified(this.isOpen, isOpen);
        this.isOpen = isOpen;
    }

    public boolean getOldIsOpen() {
        return this.old_isOpen;
    }

    public void setOldIsOpen(boolean isOpen) {
        this.old_isOpen = isOpen;
    }

    public BigDecimal getCsVersion() {
        return csVersion;
    }

    /**
     * Stored like the other BigDecimal fields, with setModified seeing the previous value first.
     */
    public void setCsVersion(BigDecimal csVersion) {
        setModified(this.csVersion, csVersion);
        this.csVersion = csVersion;
    }

    public BigDecimal getOldCsVersion() {
        return this.old_csVersion;
    }

    public void setOldCsVersion(BigDecimal csVersion) {
        this.old_csVersion = csVersion;
    }

    public TimeOnly getTradeCutoff() {
        return tradeCutoff;
    }

    /**
     * Takes a TimeOnly and stores it as passed; no relation to tradingDate is checked.
     */
    public void setTradeCutoff(TimeOnly tradeCutoff) {
        setModified(this.tradeCutoff, tradeCutoff);
        this.tradeCutoff = tradeCutoff;
    }

    public TimeOnly getOldTradeCutoff() {
        return this.old_tradeCutoff;
    }

    public void setOldTradeCutoff(TimeOnly tradeCutoff) {
        this.old_tradeCutoff = tradeCutoff;
    }

    public int getPasswordValidity() {
        return passwordValidity;
    }

    /**
     * Any int is accepted; the explicit int cast later used in hashCode does nothing for this
     * already-int field.
     */
    public void setPasswordValidity(int passwordValidity) {
        setModified(this.passwordValidity, passwordValidity);
        this.passwordValidity = passwordValidity;
    }

    public int getOldPasswordValidity() {
        return this.old_passwordValidity;
    }

    public void setOldPasswordValidity(int passwordValidity) {
        this.old_passwordValidity = passwordValidity;
    }

    public double getSafeTol() {
        return safeTol;
    }

    /**
     * Stored as an exact double; see hashCode and equals for how truncation and exact comparison
     * treat it differently.
     */
    public void setSafeTol(double safeTol) {
        setModified(this.safeTol, safeTol);
        this.safeTol = safeTol;
    }

    public double getOldSafeTol() {
        return this.old_safeTol;
    }

    public void setOldSafeTol(double safeTol) {
        this.old_safeTol = safeTol;
    }

    public PrimaryKey getSessionCreate() {
        return sessionCreate;
    }

    /**
     * Same cast rule as setPrimaryKey; sessionCreateCode and sessionCreateDesc are left unchanged.
     */
    public void setSessionCreate(PrimaryKey sessionCreate) {
        setModified(this.sessionCreate, sessionCreate);
        this.sessionCreate = (SimplePrimaryKey) sessionCreate;
    }

    public PrimaryKey getOldSessionCreate() {
        return this.old_sessionCreate;
    }

    public void setOldSessionCreate(PrimaryKey sessionCreate) {
        this.old_sessionCreate = (SimplePrimaryKey) sessionCreate;
    }

    public PrimaryKey getCashCycle() {
        return cashCycle;
    }

    /**
     * Same cast rule as setPrimaryKey; cashCycleCode and cashCycleDesc are left unchanged.
     */
    public void setCashCycle(PrimaryKey cashCycle) {
        setModified(this.cashCycle, cashCycle);
        this.cashCycle = (SimplePrimaryKey) cashCycle;
    }

    public PrimaryKey getOldCashCycle() {
        return this.old_cashCycle;
    }

    public void setOldCashCycle(PrimaryKey cashCycle) {
        this.old_cashCycle = (SimplePrimaryKey) cashCycle;
    }

    public boolean getAutoReconcile() {
        return autoReconcile;
    }

    public void setAutoReconcile(boolean autoReconcile) {
        setModified(this.autoReconcile, autoReconcile);
        this.autoReconcile = autoReconcile;
    }

    public boolean getOldAutoReconcile() {
        return this.old_autoReconcile;
    }

    public void setOldAutoReconcile(boolean autoReconcile) {
        this.old_autoReconcile = autoReconcile;
    }

    public boolean getCanSelfScan() {
        return canSelfScan;
    }

    public void setCanSelfScan(boolean canSelfScan) {
        setModified(this.canSelfScan, canSelfScan);
        this.canSelfScan = canSelfScan;
    }

    public boolean getOldCanSelfScan() {
        return this.old_canSelfScan;
    }

    public void setOldCanSelfScan(boolean canSelfScan) {
        this.old_canSelfScan = canSelfScan;
    }

    public int getLogoffPeriod() {
        return logoffPeriod;
    }

    /**
     * Any int is accepted; zero or a negative period is stored just as given.
     */
    public void setLogoffPeriod(int logoffPeriod) {
        setModified(this.logoffPeriod, logoffPeriod);
        this.logoffPeriod = logoffPeriod;
    }

    public int getOldLogoffPeriod() {
        return this.old_logoffPeriod;
    }

    public void setOldLogoffPeriod(int logoffPeriod) {
        this.old_logoffPeriod = logoffPeriod;
    }

    public BigDecimal getDefaultFloatLimit() {
        return defaultFloatLimit;
    }

    public void setDefaultFloatLimit(BigDecimal defaultFloatLimit) {
        setModified(this.defaultFloatLimit, defaultFloatLimit);
        this.defaultFloatLimit = defaultFloatLimit;
    }

    public BigDecimal getOldDefaultFloatLimit() {
        return this.old_defaultFloatLimit;
    }

    public void setOldDefaultFloatLimit(BigDecimal defaultFloatLimit) {
        this.old_defaultFloatLimit = defaultFloatLimit;
    }

    public BigDecimal getPasswordRetry() {
        return passwordRetry;
    }

    /**
     * Held as a BigDecimal even though the passwordValidity and logoffPeriod settings above are
     * ints, so its scale counts in equals.
     */
    public void setPasswordRetry(BigDecimal passwordRetry) {
        setModified(this.passwordRetry, passwordRetry);
        this.passwordRetry = passwordRetry;
    }

    public BigDecimal getOldPasswordRetry() {
        return this.old_passwordRetry;
    }

    public void setOldPasswordRetry(BigDecimal passwordRetry) {
        this.old_passwordRetry = passwordRetry;
    }

    public String getRspPrefix() {
        return rspPrefix;
    }

    public void setRspPrefix(String rspPrefix) {
        setModified(this.rspPrefix, rspPrefix);
        this.rspPrefix = rspPrefix;
    }

    public String getOldRspPrefix() {
        return this.old_rspPrefix;
    }

    public void setOldRspPrefix(String rspPrefix) {
        this.old_rspPrefix = rspPrefix;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Sets only the string; the status key stays as it was, so the two can disagree unless the
     * caller updates both.
     */
    public void setStatusCode(String statusCode) {
        setModified(this.statusCode, statusCode);
        this.statusCode = statusCode;
    }

    public String getOldStatusCode() {
        return this.old_statusCode;
    }

    public void setOldStatusCode(String statusCode) {
        this.old_statusCode = statusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        setModified(this.statusDesc, statusDesc);
        this.statusDesc = statusDesc;
    }

    public String getOldStatusDesc() {
        return this.old_statusDesc;
    }

    public void setOldStatusDesc(String statusDesc) {
        this.old_statusDesc = statusDesc;
    }

    public String getFloatEntryCode() {
        return floatEntryCode;
    }

    public void setFloatEntryCode(String floatEntryCode) {
        setModified(this.floatEntryCode, floatEntryCode);
        this.floatEntryCode = floatEntryCode;
    }

    public String getOldFloatEntryCode() {
        return this.old_floatEntryCode;
    }

    public void setOldFloatEntryCode(String floatEntryCode) {
        this.old_floatEntryCode = floatEntryCode;
    }

    public String getFloatEntryDesc() {
        return floatEntryDesc;
    }

    public void setFloatEntryDesc(String floatEntryDesc) {
        setModified(this.floatEntryDesc, floatEntryDesc);
        this.floatEntryDesc = floatEntryDesc;
    }

    public String getOldFloatEntryDesc() {
        return this.old_floatEntryDesc;
    }

    public void setOldFloatEntryDesc(String floatEntryDesc) {
        this.old_floatEntryDesc = floatEntryDesc;
    }

    public String getSessionCreateCode() {
        return sessionCreateCode;
    }

    public void setSessionCreateCode(String sessionCreateCode) {
        setModified(this.sessionCreateCode, sessionCreateCode);
        this.sessionCreateCode = sessionCreateCode;
    }

    public String getOldSessionCreateCode() {
        return this.old_sessionCreateCode;
    }

    public void setOldSessionCreateCode(String sessionCreateCode) {
        this.old_sessionCreateCode = sessionCreateCode;
    }

    public String getSessionCreateDesc() {
        return sessionCreateDesc;
    }

    public void setSessionCreateDesc(String sessionCreateDesc) {
        setModified(this.sessionCreateDesc, sessionCreateDesc);
        this.sessionCreateDesc = sessionCreateDesc;
    }

    public String getOldSessionCreateDesc() {
        return this.old_sessionCreateDesc;
    }

    public void setOldSessionCreateDesc(String sessionCreateDesc) {
        this.old_sessionCreateDesc = sessionCreateDesc;
    }

    public String getCashCycleCode() {
        return cashCycleCode;
    }

    public void setCashCycleCode(String cashCycleCode) {
        setModified(this.cashCycleCode, cashCycleCode);
        this.cashCycleCode = cashCycleCode;
    }

    public String getOldCashCycleCode() {
        return this.old_cashCycleCode;
    }

    public void setOldCashCycleCode(String cashCycleCode) {
        this.old_cashCycleCode = cashCycleCode;
    }

    public String getCashCycleDesc() {
        return cashCycleDesc;
    }

    public void setCashCycleDesc(String cashCycleDesc) {
        setModified(this.cashCycleDesc, cashCycleDesc);
        this.cashCycleDesc = cashCycleDesc;
    }

    public String getOldCashCycleDesc() {
        return this.old_cashCycleDesc;
    }

    public void setOldCashCycleDesc(String cashCycleDesc) {
        this.old_cashCycleDesc = cashCycleDesc;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    /**
     * Stored like the other BigDecimal fields, with setModified seeing the previous value first.
     */
    public void setLCount(BigDecimal lCount) {
        setModified(this.lCount, lCount);
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return this.old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        this.old_lCount = lCount;
    }

    public BigDecimal getExpectedMargin() {
        return expectedMargin;
    }

    public void setExpectedMargin(BigDecimal expectedMargin) {
        setModified(this.expectedMargin, expectedMargin);
        this.expectedMargin = expectedMargin;
    }

    public BigDecimal getOldExpectedMargin() {
        return this.old_expectedMargin;
    }

    public void setOldExpectedMargin(BigDecimal expectedMargin) {
        this.old_expectedMargin = expectedMargin;
    }

    public BigDecimal getMarginTolerance() {
        return marginTolerance;
    }

    public void setMarginTolerance(BigDecimal marginTolerance) {
        setModified(this.marginTolerance, marginTolerance);
        this.marginTolerance = marginTolerance;
    }

    public BigDecimal getOldMarginTolerance() {
        return this.old_marginTolerance;
    }

    public void setOldMarginTolerance(BigDecimal marginTolerance) {
        this.old_marginTolerance = marginTolerance;
    }

    public BigDecimal getRtcReductionPercentage() {
        return rtcReductionPercentage;
    }

    /**
     * Last current-value setter; neither sign nor scale is checked, so values outside any
     * percentage range are stored as given.
     */
    public void setRtcReductionPercentage(BigDecimal rtcReductionPercentage) {
        setModified(this.rtcReductionPercentage, rtcReductionPercentage);
        this.rtcReductionPercentage = rtcReductionPercentage;
    }

    public BigDecimal getOldRtcReductionPercentage() {
        return this.old_rtcReductionPercentage;
    }

    /**
     * Last baseline setter, assigning without setModified like every setOld method.
     */
    public void setOldRtcReductionPercentage(BigDecimal rtcReductionPercentage) {
        this.old_rtcReductionPercentage = rtcReductionPercentage;
    }

    /**
     * Builds one line naming every attribute twice, current value first and old value in
     * parentheses. StringBuffer.append prints a null reference as null and booleans as true or
     * false, so a daysSaved of 7 with an old value of 5 renders as " daysSaved=7 (5)".
     */
    public String toString() {
        // The class name carries no trailing space; each following append starts with its own
        // space, which keeps the pairs separated.
        StringBuffer s = new StringBuffer("OutletDTO");
        // Keys print through their own toString, or as null when unset.
        s.append(" primaryKey=").append(getPrimaryKey())
                .append(" (").append(getOldPrimaryKey()).append(')');
        s.append(" sendPurchaseOrdersToHo=").append(getSendPurchaseOrdersToHo())
                .append(" (").append(getOldSendPurchaseOrdersToHo()).append(')');
        s.append(" autoGoodsIn=").append(getAutoGoodsIn())
                .append(" (").append(getOldAutoGoodsIn()).append(')');
        s.append(" status=").append(getStatus())
                .append(" (").append(getOldStatus()).append(')');
        s.append(" openDate=").append(getOpenDate())
                .append(" (").append(getOldOpenDate()).append(')');
        s.append(" closeDate=").append(getCloseDate())
                .append(" (").append(getOldCloseDate()).append(')');
        s.append(" costCentre=").append(getCostCentre())
                .append(" (").append(getOldCostCentre()).append(')');
        s.append(" defaultFloat=").append(getDefaultFloat())
                .append(" (").append(getOldDefaultFloat()).append(')');
        s.append(" reconciliationTolerance=").append(getReconciliationTolerance())
                .append(" (").append(getOldReconciliationTolerance()).append(')');
        s.append(" operatorAccountable=").append(getOperatorAccountable())
                .append(" (").append(getOldOperatorAccountable()).append(')');
        s.append(" reconcileFloat=").append(getReconcileFloat())
                .append(" (").append(getOldReconcileFloat()).append(')');
        s.append(" reconcileSafeWhileTillsOpen=").append(getReconcileSafeWhileTillsOpen())
                .append(" (").append(getOldReconcileSafeWhileTillsOpen()).append(')');
        s.append(" daysSaved=").append(getDaysSaved())
                .append(" (").append(getOldDaysSaved()).append(')');
        s.append(" sessionsSaved=").append(getSessionsSaved())
                .append(" (").append(getOldSessionsSaved()).append(')');
        s.append(" lastDayOfWeek=").append(getLastDayOfWeek())
                .append(" (").append(getOldLastDayOfWeek()).append(')');
        s.append(" blindReconciliation=").append(getBlindReconciliation())
                .append(" (").append(getOldBlindReconciliation()).append(')');
        s.append(" sessionDaysOpen=").append(getSessionDaysOpen())
                .append(" (").append(getOldSessionDaysOpen()).append(')');
        s.append(" chequePayee=").append(getChequePayee())
                .append(" (").append(getOldChequePayee()).append(')');
        s.append(" tradingDate=").append(getTradingDate())
                .append(" (").append(getOldTradingDate()).append(')');
        s.append(" banner=").append(getBanner())
                .append(" (").append(getOldBanner()).append(')');
        s.append(" receiptFooter=").append(getReceiptFooter())
                .append(" (").append(getOldReceiptFooter()).append(')');
        s.append(" receiptHeader=").append(getReceiptHeader())
                .append(" (").append(getOldReceiptHeader()).append(')');
        s.append(" marquee=").append(getMarquee())
                .append(" (").append(getOldMarquee()).append(')');
        s.append(" boldHeader=").append(getBoldHeader())
                .append(" (").append(getOldBoldHeader()).append(')');
        s.append(" doubleHeightHeader=").append(getDoubleHeightHeader())
                .append(" (").append(getOldDoubleHeightHeader()).append(')');
        s.append(" doubleWidthHeader=").append(getDoubleWidthHeader())
                .append(" (").append(getOldDoubleWidthHeader()).append(')');
        s.append(" boldFooter=").append(getBoldFooter())
                .append(" (").append(getOldBoldFooter()).append(')');
        s.append(" doubleHeightFooter=").append(getDoubleHeightFooter())
                .append(" (").append(getOldDoubleHeightFooter()).append(')');
        s.append(" doubleWidthFooter=").append(getDoubleWidthFooter())
                .append(" (").append(getOldDoubleWidthFooter()).append(')');
        s.append(" defaultDrawerLimit=").append(getDefaultDrawerLimit())
                .append(" (").append(getOldDefaultDrawerLimit()).append(')');
        s.append(" multipleLogon=").append(getMultipleLogon())
                .append(" (").append(getOldMultipleLogon()).append(')');
        // Doubles print through Double.toString, so a multiplier of 2 shows as 2.0 and the old
        // value beside it the same way.
        s.append(" valueMultiplier=").append(getValueMultiplier())
                .append(" (").append(getOldValueMultiplier()).append(')');
        s.append(" stockAuthorisationValue=").append(getStockAuthorisationValue())
                .append(" (").append(getOldStockAuthorisationValue()).append(')');
        s.append(" dataVersion=").append(getDataVersion())
                .append(" (").append(getOldDataVersion()).append(')');
        s.append(" floatEntry=").append(getFloatEntry())
                .append(" (").append(getOldFloatEntry()).append(')');
        s.append(" bankingToDefault=").append(getBankingToDefault())
                .append(" (").append(getOldBankingToDefault()).append(')');
        s.append(" foreignCurrency=").append(getForeignCurrency())
                .append(" (").append(getOldForeignCurrency()).append(')');
        s.append(" transactionInProgressMessage=").append(getTransactionInProgressMessage())
                .append(" (").append(getOldTransactionInProgressMessage()).append(')');
        s.append(" betweenTransactionMessage=").append(getBetweenTransactionMessage())
                .append(" (").append(getOldBetweenTransactionMessage()).append(')');
        s.append(" secureModeMessage=").append(getSecureModeMessage())
                .append(" (").append(getOldSecureModeMessage()).append(')');
        s.append(" scaleChecksum=").append(getScaleChecksum())
                .append(" (").append(getOldScaleChecksum()).append(')');
        s.append(" isOpen=").append(getIsOpen())
                .append(" (").append(getOldIsOpen()).append(')');
        s.append(" csVersion=").append(getCsVersion())
                .append(" (").append(getOldCsVersion()).append(')');
        s.append(" tradeCutoff=").append(getTradeCutoff())
                .append(" (").append(getOldTradeCutoff()).append(')');
        s.append(" passwordValidity=").append(getPasswordValidity())
                .append(" (").append(getOldPasswordValidity()).append(')');
        s.append(" safeTol=").append(getSafeTol())
                .append(" (").append(getOldSafeTol()).append(')');
        s.append(" sessionCreate=").append(getSessionCreate())
                .append(" (").append(getOldSessionCreate()).append(')');
        s.append(" cashCycle=").append(getCashCycle())
                .append(" (").append(getOldCashCycle()).append(')');
        s.append(" autoReconcile=").append(getAutoReconcile())
                .append(" (").append(getOldAutoReconcile()).append(')');
        s.append(" canSelfScan=").append(getCanSelfScan())
                .append(" (").append(getOldCanSelfScan()).append(')');
        s.append(" logoffPeriod=").append(getLogoffPeriod())
                .append(" (").append(getOldLogoffPeriod()).append(')');
        s.append(" defaultFloatLimit=").append(getDefaultFloatLimit())
                .append(" (").append(getOldDefaultFloatLimit()).append(')');
        s.append(" passwordRetry=").append(getPasswordRetry())
                .append(" (").append(getOldPasswordRetry()).append(')');
        s.append(" rspPrefix=").append(getRspPrefix())
                .append(" (").append(getOldRspPrefix()).append(')');
        s.append(" statusCode=").append(getStatusCode())
                .append(" (").append(getOldStatusCode()).append(')');
        s.append(" statusDesc=").append(getStatusDesc())
                .append(" (").append(getOldStatusDesc()).append(')');
        s.append(" floatEntryCode=").append(getFloatEntryCode())
                .append(" (").append(getOldFloatEntryCode()).append(')');
        s.append(" floatEntryDesc=").append(getFloatEntryDesc())
                .append(" (").append(getOldFloatEntryDesc()).append(')');
        s.append(" sessionCreateCode=").append(getSessionCreateCode())
                .append(" (").append(getOldSessionCreateCode()).append(')');
        s.append(" sessionCreateDesc=").append(getSessionCreateDesc())
                .append(" (").append(getOldSessionCreateDesc()).append(')');
        s.append(" cashCycleCode=").append(getCashCycleCode())
                .append(" (").append(getOldCashCycleCode()).append(')');
        s.append(" cashCycleDesc=").append(getCashCycleDesc())
                .append(" (").append(getOldCashCycleDesc()).append(')');
        s.append(" lCount=").append(getLCount())
                .append(" (").append(getOldLCount()).append(')');
        s.append(" expectedMargin=").append(getExpectedMargin())
                .append(" (").append(getOldExpectedMargin()).append(')');
        s.append(" marginTolerance=").append(getMarginTolerance())
                .append(" (").append(getOldMarginTolerance()).append(')');
        s.append(" rtcReductionPercentage=").append(getRtcReductionPercentage())
                .append(" (").append(getOldRtcReductionPercentage()).append(')');
        // These three entries come from methods inherited from PersistenceEntityImpl and, unlike
        // the attributes above, have no old counterpart.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * Returns a hash code value for the object.
     *
     * @return a hash code value for this object.
     */
    public int hashCode() {
        // Folds every current-value field into one int, starting from 1 and, for each field,
        // multiplying the running result by 29 before adding that field's contribution; int
        // overflow wraps around silently. For example, with a null primaryKey,
        // sendPurchaseOrdersToHo true and autoGoodsIn false, the first three steps give 29, 842
        // and 24418. The old_ fields are never included.
        int result = 1;
        // A null key adds 0, so a null key and a key whose own hashCode is 0 contribute the same
        // here.
        result = 29 * result + ((primaryKey != null) ? primaryKey.hashCode() : 0);
        // Each boolean adds 1 when true and 0 when false.
        result = 29 * result + (sendPurchaseOrdersToHo ? 1 : 0);
        result = 29 * result + (autoGoodsIn ? 1 : 0);
        result = 29 * result + ((status != null) ? status.hashCode() : 0);
        result = 29 * result + ((openDate != null) ? openDate.hashCode() : 0);
        result = 29 * result + ((closeDate != null) ? closeDate.hashCode() : 0);
        result = 29 * result + (costCentre ? 1 : 0);
        // BigDecimal.hashCode takes scale into account, matching the scale-sensitive
        // BigDecimal.equals used for this field in equals.
        result = 29 * result + ((defaultFloat != null) ? defaultFloat.hashCode() : 0);
        result = 29 * result + ((reconciliationTolerance != null) ? reconciliationTolerance.hashCode() : 0);
        result = 29 * result + (operatorAccountable ? 1 : 0);
        result = 29 * result + (reconcileFloat ? 1 : 0);
        result = 29 * result + (reconcileSafeWhileTillsOpen ? 1 : 0);
        // int fields are added directly, negative values included.
        result = 29 * result + daysSaved;
        result = 29 * result + sessionsSaved;
        result = 29 * result + lastDayOfWeek;
        result = 29 * result + (blindReconciliation ? 1 : 0);
        result = 29 * result + sessionDaysOpen;
        result = 29 * result + ((chequePayee != null) ? chequePayee.hashCode() : 0);
        result = 29 * result + ((tradingDate != null) ? tradingDate.hashCode() : 0);
        result = 29 * result + ((banner != null) ? banner.hashCode() : 0);
        result = 29 * result + ((receiptFooter != null) ? receiptFooter.hashCode() : 0);
        result = 29 * result + ((receiptHeader != null) ? receiptHeader.hashCode() : 0);
        result = 29 * result + ((marquee != null) ? marquee.hashCode() : 0);
        result = 29 * result + (boldHeader ? 1 : 0);
        result = 29 * result + (doubleHeightHeader ? 1 : 0);
        result = 29 * result + (doubleWidthHeader ? 1 : 0);
        result = 29 * result + (boldFooter ? 1 : 0);
        result = 29 * result + (doubleHeightFooter ? 1 : 0);
        result = 29 * result + (doubleWidthFooter ? 1 : 0);
        result = 29 * result + ((defaultDrawerLimit != null) ? defaultDrawerLimit.hashCode() : 0);
        result = 29 * result + (multipleLogon ? 1 : 0);
        // The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2; Java narrowing also
        // clamps values beyond the int range to Integer.MAX_VALUE or Integer.MIN_VALUE.
        result = 29 * result + (int) valueMultiplier;
        result = 29 * result + ((stockAuthorisationValue != null) ? stockAuthorisationValue.hashCode() : 0);
        result = 29 * result + ((dataVersion != null) ? dataVersion.hashCode() : 0);
        result = 29 * result + ((floatEntry != null) ? floatEntry.hashCode() : 0);
        result = 29 * result + (bankingToDefault ? 1 : 0);
        result = 29 * result + (foreignCurrency ? 1 : 0);
        result = 29 * result + ((transactionInProgressMessage != null) ? transactionInProgressMessage.hashCode() : 0);
        result = 29 * result + ((betweenTransactionMessage != null) ? betweenTransactionMessage.hashCode() : 0);
        result = 29 * result + ((secureModeMessage != null) ? secureModeMessage.hashCode() : 0);
        result = 29 * result + ((scaleChecksum != null) ? scaleChecksum.hashCode() : 0);
        result = 29 * result + (isOpen ? 1 : 0);
        result = 29 * result + ((csVersion != null) ? csVersion.hashCode() : 0);
        result = 29 * result + ((tradeCutoff != null) ? tradeCutoff.hashCode() : 0);
        // passwordValidity is already an int, so this cast leaves the value unchanged.
        result = 29 * result + (int) passwordValidity;
        // Truncated like valueMultiplier, so safeTol values of 0.25 and 0.75 both contribute 0.
        result = 29 * result + (int) safeTol;
        result = 29 * result + ((sessionCreate != null) ? sessionCreate.hashCode() : 0);
        result = 29 * result + ((cashCycle != null) ? cashCycle.hashCode() : 0);
        result = 29 * result + (autoReconcile ? 1 : 0);
        result = 29 * result + (canSelfScan ? 1 : 0);
        // logoffPeriod is already an int; the cast leaves it unchanged.
        result = 29 * result + (int) logoffPeriod;
        result = 29 * result + ((defaultFloatLimit != null) ? defaultFloatLimit.hashCode() : 0);
        result = 29 * result + ((passwordRetry != null) ? passwordRetry.hashCode() : 0);
        result = 29 * result + ((rspPrefix != null) ? rspPrefix.hashCode() : 0);
        result = 29 * result + ((statusCode != null) ? statusCode.hashCode() : 0);
        result = 29 * result + ((statusDesc != null) ? statusDesc.hashCode() : 0);
        result = 29 * result + ((floatEntryCode != null) ? floatEntryCode.hashCode() : 0);
        result = 29 * result + ((floatEntryDesc != null) ? floatEntryDesc.hashCode() : 0);
        result = 29 * result + ((sessionCreateCode != null) ? sessionCreateCode.hashCode() : 0);
        result = 29 * result + ((sessionCreateDesc != null) ? sessionCreateDesc.hashCode() : 0);
        result = 29 * result + ((cashCycleCode != null) ? cashCycleCode.hashCode() : 0);
        result = 29 * result + ((cashCycleDesc != null) ? cashCycleDesc.hashCode() : 0);
        result = 29 * result + ((lCount != null) ? lCount.hashCode() : 0);
        result = 29 * result + ((expectedMargin != null) ? expectedMargin.hashCode() : 0);
        result = 29 * result + ((marginTolerance != null) ? marginTolerance.hashCode() : 0);
        // Each field hashed here is also compared in equals, which keeps equal instances at equal
        // hash codes; a field added to one method needs a matching line in the other.
        result = 29 * result + ((rtcReductionPercentage != null) ? rtcReductionPercentage.hashCode() : 0);
        return result;
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param o the reference object with which to compare.
     * @return <code>true</code> if this object is the same as the obj argument; <code>false</code> otherwise.
     */
    public boolean equals(Object o) {
        // Identity check first, so an instance is always equal to itself without any field being
        // read.
        if (this == o) return true;
        // instanceof rejects null and any unrelated type, but accepts subclasses of OutletDTO,
        // which are compared on these fields alone.
        if (!(o instanceof OutletDTO)) return false;

        final OutletDTO outletDTO = (OutletDTO) o;

        // Null-safe pattern used for every reference field: when this side is non-null its equals
        // decides; otherwise the other side must be null too.
        if (primaryKey != null
                ? !primaryKey.equals(outletDTO.primaryKey)
                : outletDTO.primaryKey != null) {
            return false;
        }
        // Primitive booleans are compared directly, with no null case to handle.
        if (sendPurchaseOrdersToHo != outletDTO.sendPurchaseOrdersToHo) {
            return false;
        }
        if (autoGoodsIn != outletDTO.autoGoodsIn) {
            return false;
        }
        if (status != null
                ? !status.equals(outletDTO.status)
                : outletDTO.status != null) {
            return false;
        }
        // Date.equals compares the millisecond instants, so two separate Date objects for the same
        // moment match.
        if (openDate != null
                ? !openDate.equals(outletDTO.openDate)
                : outletDTO.openDate != null) {
            return false;
        }
        if (closeDate != null
                ? !closeDate.equals(outletDTO.closeDate)
                : outletDTO.closeDate != null) {
            return false;
        }
        if (costCentre != outletDTO.costCentre) {
            return false;
        }
        // BigDecimal.equals requires the same scale, so 5.0 and 5.00 fail here even though they
        // are numerically equal.
        if (defaultFloat != null
                ? !defaultFloat.equals(outletDTO.defaultFloat)
                : outletDTO.defaultFloat != null) {
            return false;
        }
        if (reconciliationTolerance != null
                ? !reconciliationTolerance.equals(outletDTO.reconciliationTolerance)
                : outletDTO.reconciliationTolerance != null) {
            return false;
        }
        if (operatorAccountable != outletDTO.operatorAccountable) {
            return false;
        }
        if (reconcileFloat != outletDTO.reconcileFloat) {
            return false;
        }
        if (reconcileSafeWhileTillsOpen != outletDTO.reconcileSafeWhileTillsOpen) {
            return false;
        }
        // int fields must match exactly.
        if (daysSaved != outletDTO.daysSaved) {
            return false;
        }
        if (sessionsSaved != outletDTO.sessionsSaved) {
            return false;
        }
        if (lastDayOfWeek != outletDTO.lastDayOfWeek) {
            return false;
        }
        if (blindReconciliation != outletDTO.blindReconciliation) {
            return false;
        }
        if (sessionDaysOpen != outletDTO.sessionDaysOpen) {
            return false;
        }
        if (chequePayee != null
                ? !chequePayee.equals(outletDTO.chequePayee)
                : outletDTO.chequePayee != null) {
            return false;
        }
        // Delegates to DateOnly.equals for the comparison.
        if (tradingDate != null
                ? !tradingDate.equals(outletDTO.tradingDate)
                : outletDTO.tradingDate != null) {
            return false;
        }
        if (banner != null
                ? !banner.equals(outletDTO.banner)
                : outletDTO.banner != null) {
            return false;
        }
        if (receiptFooter != null
                ? !receiptFooter.equals(outletDTO.receiptFooter)
                : outletDTO.receiptFooter != null) {
            return false;
        }
        if (receiptHeader != null
                ? !receiptHeader.equals(outletDTO.receiptHeader)
                : outletDTO.receiptHeader != null) {
            return false;
        }
        if (marquee != null
                ? !marquee.equals(outletDTO.marquee)
                : outletDTO.marquee != null) {
            return false;
        }
        if (boldHeader != outletDTO.boldHeader) {
            return false;
        }
        if (doubleHeightHeader != outletDTO.doubleHeightHeader) {
            return false;
        }
        if (doubleWidthHeader != outletDTO.doubleWidthHeader) {
            return false;
        }
        if (boldFooter != outletDTO.boldFooter) {
            return false;
        }
        if (doubleHeightFooter != outletDTO.doubleHeightFooter) {
            return false;
        }
        if (doubleWidthFooter != outletDTO.doubleWidthFooter) {
            return false;
        }
        if (defaultDrawerLimit != null
                ? !defaultDrawerLimit.equals(outletDTO.defaultDrawerLimit)
                : outletDTO.defaultDrawerLimit != null) {
            return false;
        }
        if (multipleLogon != outletDTO.multipleLogon) {
            return false;
        }
        // Exact double comparison: 0.0 and -0.0 count as equal here, and hashCode stays consistent
        // with that because both truncate to 0.
        if (valueMultiplier != outletDTO.valueMultiplier) {
            return false;
        }
        if (stockAuthorisationValue != null
                ? !stockAuthorisationValue.equals(outletDTO.stockAuthorisationValue)
                : outletDTO.stockAuthorisationValue != null) {
            return false;
        }
        if (dataVersion != null
                ? !dataVersion.equals(outletDTO.dataVersion)
                : outletDTO.dataVersion != null) {
            return false;
        }
        if (floatEntry != null
                ? !floatEntry.equals(outletDTO.floatEntry)
                : outletDTO.floatEntry != null) {
            return false;
        }
        if (bankingToDefault != outletDTO.bankingToDefault) {
            return false;
        }
        if (foreignCurrency != outletDTO.foreignCurrency) {
            return false;
        }
        if (transactionInProgressMessage != null
                ? !transactionInProgressMessage.equals(outletDTO.transactionInProgressMessage)
                : outletDTO.transactionInProgressMessage != null) {
            return false;
        }
        if (betweenTransactionMessage != null
                ? !betweenTransactionMessage.equals(outletDTO.betweenTransactionMessage)
                : outletDTO.betweenTransactionMessage != null) {
            return false;
        }
        if (secureModeMessage != null
                ? !secureModeMessage.equals(outletDTO.secureModeMessage)
                : outletDTO.secureModeMessage != null) {
            return false;
        }
        if (scaleChecksum != null
                ? !scaleChecksum.equals(outletDTO.scaleChecksum)
                : outletDTO.scaleChecksum != null) {
            return false;
        }
        if (isOpen != outletDTO.isOpen) {
            return false;
        }
        if (csVersion != null
                ? !csVersion.equals(outletDTO.csVersion)
                : outletDTO.csVersion != null) {
            return false;
        }
        // Delegates to TimeOnly.equals for the comparison.
        if (tradeCutoff != null
                ? !tradeCutoff.equals(outletDTO.tradeCutoff)
                : outletDTO.tradeCutoff != null) {
            return false;
        }
        if (passwordValidity != outletDTO.passwordValidity) {
            return false;
        }
        // Exact comparison, so safeTol values that hash alike after truncation, such as 0.25 and
        // 0.75, still differ here.
        if (safeTol != outletDTO.safeTol) {
            return false;
        }
        if (sessionCreate != null
                ? !sessionCreate.equals(outletDTO.sessionCreate)
                : outletDTO.sessionCreate != null) {
            return false;
        }
        if (cashCycle != null
                ? !cashCycle.equals(outletDTO.cashCycle)
                : outletDTO.cashCycle != null) {
            return false;
        }
        if (autoReconcile != outletDTO.autoReconcile) {
            return false;
        }
        if (canSelfScan != outletDTO.canSelfScan) {
            return false;
        }
        // int compared exactly, like the other int settings.
        if (logoffPeriod != outletDTO.logoffPeriod) {
            return false;
        }
        if (defaultFloatLimit != null
                ? !defaultFloatLimit.equals(outletDTO.defaultFloatLimit)
                : outletDTO.defaultFloatLimit != null) {
            return false;
        }
        if (passwordRetry != null
                ? !passwordRetry.equals(outletDTO.passwordRetry)
                : outletDTO.passwordRetry != null) {
            return false;
        }
        if (rspPrefix != null
                ? !rspPrefix.equals(outletDTO.rspPrefix)
                : outletDTO.rspPrefix != null) {
            return false;
        }
        if (statusCode != null
                ? !statusCode.equals(outletDTO.statusCode)
                : outletDTO.statusCode != null) {
            return false;
        }
        if (statusDesc != null
                ? !statusDesc.equals(outletDTO.statusDesc)
                : outletDTO.statusDesc != null) {
            return false;
        }
        if (floatEntryCode != null
                ? !floatEntryCode.equals(outletDTO.floatEntryCode)
                : outletDTO.floatEntryCode != null) {
            return false;
        }
        if (floatEntryDesc != null
                ? !floatEntryDesc.equals(outletDTO.floatEntryDesc)
                : outletDTO.floatEntryDesc != null) {
            return false;
        }
        if (sessionCreateCode != null
                ? !sessionCreateCode.equals(outletDTO.sessionCreateCode)
                : outletDTO.sessionCreateCode != null) {
            return false;
        }
        if (sessionCreateDesc != null
                ? !sessionCreateDesc.equals(outletDTO.sessionCreateDesc)
                : outletDTO.sessionCreateDesc != null) {
            return false;
        }
        if (cashCycleCode != null
                ? !cashCycleCode.equals(outletDTO.cashCycleCode)
                : outletDTO.cashCycleCode != null) {
            return false;
        }
        if (cashCycleDesc != null
                ? !cashCycleDesc.equals(outletDTO.cashCycleDesc)
                : outletDTO.cashCycleDesc != null) {
            return false;
        }
        if (lCount != null
                ? !lCount.equals(outletDTO.lCount)
                : outletDTO.lCount != null) {
            return false;
        }
        if (expectedMargin != null
                ? !expectedMargin.equals(outletDTO.expectedMargin)
                : outletDTO.expectedMargin != null) {
            return false;
        }
        if (marginTolerance != null
                ? !marginTolerance.equals(outletDTO.marginTolerance)
                : outletDTO.marginTolerance != null) {
            return false;
        }
        // Last field checked; the order of these checks affects only which mismatch is found
        // first, not the result.
        if (rtcReductionPercentage != null
                ? !rtcReductionPercentage.equals(outletDTO.rtcReductionPercentage)
                : outletDTO.rtcReductionPercentage != null) {
            return false;
        }

        // Reached only when every current-value field matched; old_ fields and the inherited
        // action, modified and persisted state are never examined.
        return true;
    }

}
