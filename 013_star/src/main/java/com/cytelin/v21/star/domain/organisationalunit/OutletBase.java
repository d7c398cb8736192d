/*
 * Holds one outlet's settings as a mutable data object that implements IOutletDTO and reports
 * OUTLET as its table. Most members are plain getter and setter pairs over private fields, with no
 * checks or defaults. Four validation-code links are each kept in two forms: a PrimaryKey field
 * and a lazily fetched IValidationCode with a loaded flag. Each object getter looks its code up
 * through NewValidationCodeManagerHome on first use and caches it. Each object setter caches the
 * code it is given and copies that code's key into the key field, so the two forms stay aligned.
 */
package com.cytelin.v21.star.domain.organisationalunit;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.domain.validationcode.NewValidationCodeManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.organisationalunit.IOutletDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;

/**
 * Extends BasePersistenceEntity, supplying getTableName and getChangeXMLColumns for it, and adds
 * the fields and accessors IOutletDTO requires plus four lazily loaded validation-code lookups.
 */
public class OutletBase extends BasePersistenceEntity implements IOutletDTO {

    /**
     * The one table name getTableName returns; every instance reports the same value.
     */
    private static final String TABLE_NAME = "OUTLET";

    /** @see IOrganisationalUnitDTO#getChangeXMLColumns() */
    public HashMap getChangeXMLColumns() {
        // A new empty map is built on each call, so the outlet reports no change-XML columns, and
        // a caller that fills the returned map changes only its own copy, never a shared one.
        return new HashMap();
    }

    /** @see IBasePersistenceEntity#getTableName() */
    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * From here to marginTolerance the fields are plain column values with no validation.
     * Object-typed ones start null and booleans start false until a setter assigns them.
     */
    private boolean sendPurchaseOrdersToHo;
    private boolean autoGoodsIn;
    /**
     * Raw key of the status validation code. getStatus treats null as no status and skips any
     * lookup, and setStatus overwrites this key with the key of the code it is given.
     */
    private PrimaryKey idStatusKey;
    /**
     * Both dates are held and returned as the very java.util.Date instances the caller passed in,
     * so mutating such a Date afterwards also changes this entity's value.
     */
    private Date openDate;
    private Date closeDate;
    private boolean costCentre;
    private BigDecimal defaultFloat;
    private BigDecimal reconciliationTolerance;
    private boolean operatorAccountable;
    private boolean reconcileFloat;
    private boolean reconcileSafeWhileTillsOpen;
    private BigDecimal daysSaved;
    private BigDecimal sessionsSaved;
    private BigDecimal lastDayOfWeek;
    private boolean allowMultipleLogon;
    private boolean blindReconciliation;
    private BigDecimal sessionDaysOpen;
    private String chequePayee;
    /**
     * The trading date and the trade cut-off further down use the framework's DateOnly and
     * TimeOnly types rather than java.util.Date, and their accessors pass them through unchanged.
     */
    private DateOnly tradingDate;
    private String banner;
    private String receiptFooter;
    private String receiptHeader;
    private String marquee;
    private boolean boldHeader;
    private boolean doubleHeightHeader;
    private boolean doubleWidthHeader;
    private boolean boldFooter;
    private boolean doubleHeightFooter;
    private boolean doubleWidthFooter;
    private BigDecimal defaultDrawerLimit;
    private BigDecimal valueMultiplier;
    private BigDecimal stockAuthorisationValue;
    private BigDecimal dataVersion;
    private boolean bankingToDefault;
    private boolean foreignCurrency;
    private String transactionInProgressMessage;
    private String betweenTransactionMessage;
    private String secureModeMessage;
    private BigDecimal scaleChecksum;
    private boolean isOpen;
    private BigDecimal csVersion;
    private TimeOnly tradeCutoff;
    private BigDecimal passwordValidity;
    /**
     * Key behind getFloatEntry. As with idStatusKey, it is the only thing checked before a lookup,
     * and setFloatEntry rewrites it.
     */
    private PrimaryKey idFloatEntKey;
    /**
     * Key behind getSessionCreate, rewritten by setSessionCreate; null means no session-create
     * code and no lookup.
     */
    private PrimaryKey idSesCreateKey;
    private BigDecimal safeTolerance;
    /**
     * Key behind getCashCycle, rewritten by setCashCycle; while it is null, getCashCycle returns
     * the cached field without a lookup.
     */
    private PrimaryKey idCashCycleKey;
    private boolean autoReconcile;
    private boolean canSelfScan;
    private BigDecimal logoffPeriod;
    private BigDecimal defaultFloatLimit;
    private BigDecimal passwordRetry;
    private boolean salesPersonRequired;
    private boolean canOwnOrder;
    private BigDecimal expectedMargin;
    private BigDecimal chequeLimit;
    private BigDecimal marginTolerance;
    /**
     * Cached status code. It is null until getStatus loads it or setStatus assigns it.
     */
    private IValidationCode status;
    /**
     * Becomes true once a lookup has been tried or setStatus has run. Nothing in this class resets
     * it, so later key changes through setIdStatusKey do not trigger a fresh lookup.
     */
    private boolean statusLoaded;
    /**
     * Cached float-entry code and its flag, handled by the same rules as status and statusLoaded.
     */
    private IValidationCode floatEntry;
    private boolean floatEntryLoaded;
    /**
     * Cached session-create code and its flag; the same lazy-load rule applies, and the flag is
     * never reset.
     */
    private IValidationCode sessionCreate;
    private boolean sessionCreateLoaded;
    /**
     * Cached cash-cycle code and its flag, following the same rules as the other three pairs.
     */
    private IValidationCode cashCycle;
    private boolean cashCycleLoaded;

    /** @see IOutletDTO#getSendPurchaseOrdersToHo() */
    public boolean getSendPurchaseOrdersToHo() {
        return this.sendPurchaseOrdersToHo;
    }

    /** @see IOutletDTO#setSendPurchaseOrdersToHo(boolean) */
    public void setSendPurchaseOrdersToHo(boolean sendPurchaseOrdersToHo) {
        this.sendPurchaseOrdersToHo = sendPurchaseOrdersToHo;
    }

    /** @see IOutletDTO#getAutoGoodsIn() */
    public boolean getAutoGoodsIn() {
        return this.autoGoodsIn;
    }

    /** @see IOutletDTO#setAutoGoodsIn(boolean) */
    public void setAutoGoodsIn(boolean autoGoodsIn) {
        this.autoGoodsIn = autoGoodsIn;
    }

    /** @see IOutletDTO#getIdStatusKey() */
    public PrimaryKey getIdStatusKey() {
        // getStatus calls this getter instead of reading the field, so a subclass override of it
        // decides which code is fetched.
        return this.idStatusKey;
    }

    /** @see IOutletDTO#setIdStatusKey( PrimaryKey ) */
    public void setIdStatusKey(PrimaryKey idStatusKey) {
        // Assigns only the key: statusLoaded and the cached status stay as they were. After a
        // load, this key and getStatus can therefore disagree until setStatus is used.
        this.idStatusKey = idStatusKey;
    }

    /** @see IOutletDTO#getOpenDate() */
    public Date getOpenDate() {
        // Returns the stored Date reference itself, not a copy.
        return this.openDate;
    }

    /** @see IOutletDTO#setOpenDate( Date ) */
    public void setOpenDate(Date openDate) {
        // Keeps the caller's Date object as it is; null is accepted and stored.
        this.openDate = openDate;
    }

    /** @see IOutletDTO#getCloseDate() */
    public Date getCloseDate() {
        // Same reference semantics as getOpenDate: the stored instance is returned directly.
        return this.closeDate;
    }

    /** @see IOutletDTO#setCloseDate( Date ) */
    public void setCloseDate(Date closeDate) {
        // Stores the given instance without copying it and without comparing it to openDate.
        this.closeDate = closeDate;
    }

    /** @see IOutletDTO#getCostCentre() */
    public boolean getCostCentre() {
        return this.costCentre;
    }

    /** @see IOutletDTO#setCostCentre(boolean) */
    public void setCostCentre(boolean costCentre) {
        this.costCentre = costCentre;
    }

    /** @see IOutletDTO#getDefaultFloat() */
    public BigDecimal getDefaultFloat() {
        return this.defaultFloat;
    }

    /** @see IOutletDTO#setDefaultFloat( BigDecimal
     */
    public void setDefaultFloat(BigDecimal defaultFloat) {
        // Stored exactly as given, including its scale and a null value; no rounding or range
        // check happens here or in the other BigDecimal setters.
        this.defaultFloat = defaultFloat;
    }

    /** @see IOutletDTO#getReconciliationTolerance() */
    public BigDecimal getReconciliationTolerance() {
        return this.reconciliationTolerance;
    }

    /** @see IOutletDTO#setReconciliationTolerance( BigDecimal
     */
    public void setReconciliationTolerance(BigDecimal reconciliationTolerance) {
        this.reconciliationTolerance = reconciliationTolerance;
    }

    /** @see IOutletDTO#getOperatorAccountable() */
    public boolean getOperatorAccountable() {
        return this.operatorAccountable;
    }

    /** @see IOutletDTO#setOperatorAccountable(boolean) */
    public void setOperatorAccountable(boolean operatorAccountable) {
        this.operatorAccountable = operatorAccountable;
    }

    /** @see IOutletDTO#getReconcileFloat() */
    public boolean getReconcileFloat() {
        return this.reconcileFloat;
    }

    /** @see IOutletDTO#setReconcileFloat(boolean) */
    public void setReconcileFloat(boolean reconcileFloat) {
        this.reconcileFloat = reconcileFloat;
    }

    /** @see IOutletDTO#getReconcileSafeWhileTillsOpen() */
    public boolean getReconcileSafeWhileTillsOpen() {
        return this.reconcileSafeWhileTillsOpen;
    }

    /** @see IOutletDTO#setReconcileSafeWhileTillsOpen(boolean) */
    public void setReconcileSafeWhileTillsOpen(boolean reconcileSafeWhileTillsOpen) {
        this.reconcileSafeWhileTillsOpen = reconcileSafeWhileTillsOpen;
    }

    /** @see IOutletDTO#getDaysSaved() */
    public BigDecimal getDaysSaved() {
        return this.daysSaved;
    }

    /** @see IOutletDTO#setDaysSaved( BigDecimal
     */
    public void setDaysSaved(BigDecimal daysSaved) {
        this.daysSaved = daysSaved;
    }

    /** @see IOutletDTO#getSessionsSaved() */
    public BigDecimal getSessionsSaved() {
        return this.sessionsSaved;
    }

    /** @see IOutletDTO#setSessionsSaved( BigDecimal
     */
    public void setSessionsSaved(BigDecimal sessionsSaved) {
        this.sessionsSaved = sessionsSaved;
    }

    /** @see IOutletDTO#getLastDayOfWeek() */
    public BigDecimal getLastDayOfWeek() {
        return this.lastDayOfWeek;
    }

    /** @see IOutletDTO#setLastDayOfWeek( BigDecimal
     */
    public void setLastDayOfWeek(BigDecimal lastDayOfWeek) {
        this.lastDayOfWeek = lastDayOfWeek;
    }

    /** @see IOutletDTO#getAllowMultipleLogon() */
    public boolean getAllowMultipleLogon() {
        return this.allowMultipleLogon;
    }

    /** @see IOutletDTO#setAllowMultipleLogon(boolean) */
    public void setAllowMultipleLogon(boolean allowMultipleLogon) {
        this.allowMultipleLogon = allowMultipleLogon;
    }

    /** @see IOutletDTO#getBlindReconciliation() */
    public boolean getBlindReconciliation() {
        return this.blindReconciliation;
    }

    /** @see IOutletDTO#setBlindReconciliation(boolean) */
    public void setBlindReconciliation(boolean blindReconciliation) {
        this.blindReconciliation = blindReconciliation;
    }

    /** @see IOutletDTO#getSessionDaysOpen() */
    public BigDecimal getSessionDaysOpen() {
        return this.sessionDaysOpen;
    }

    /** @see IOutletDTO#setSessionDaysOpen( BigDecimal
     */
    public void setSessionDaysOpen(BigDecimal sessionDaysOpen) {
        this.sessionDaysOpen = sessionDaysOpen;
    }

    /** @see IOutletDTO#getChequePayee() */
    public String getChequePayee() {
        return this.chequePayee;
    }

    /** @see IOutletDTO#setChequePayee( String ) */
    public void setChequePayee(String chequePayee) {
        this.chequePayee = chequePayee;
    }

    /** @see IOutletDTO#getTradingDate() */
    public DateOnly getTradingDate() {
        return this.tradingDate;
    }

    /** @see IOutletDTO#setTradingDate( DateOnly ) */
    public void setTradingDate(DateOnly tradingDate) {
        this.tradingDate = tradingDate;
    }

    /** @see IOutletDTO#getBanner() */
    public String getBanner() {
        return this.banner;
    }

    /** @see IOutletDTO#setBanner( String ) */
    public void setBanner(String banner) {
        this.banner = banner;
    }

    /** @see IOutletDTO#getReceiptFooter() */
    public String getReceiptFooter() {
        return this.receiptFooter;
    }

    /** @see IOutletDTO#setReceiptFooter( String ) */
    public void setReceiptFooter(String receiptFooter) {
        this.receiptFooter = receiptFooter;
    }

    /** @see IOutletDTO#getReceiptHeader() */
    public String getReceiptHeader() {
        return this.receiptHeader;
    }

    /** @see IOutletDTO#setReceiptHeader( String ) */
    public void setReceiptHeader(String receiptHeader) {
        this.receiptHeader = receiptHeader;
    }

    /** @see IOutletDTO#getMarquee() */
    public String getMarquee() {
        return this.marquee;
    }

    /** @see IOutletDTO#setMarquee( String ) */
    public void setMarquee(String marquee) {
        this.marquee = marquee;
    }

    /** @see IOutletDTO#getBoldHeader() */
    public boolean getBoldHeader() {
        return this.boldHeader;
    }

    /** @see IOutletDTO#setBoldHeader(boolean) */
    public void setBoldHeader(boolean boldHeader) {
        this.boldHeader = boldHeader;
    }

    /** @see IOutletDTO#getDoubleHeightHeader() */
    public boolean getDoubleHeightHeader() {
        return this.doubleHeightHeader;
    }

    /** @see IOutletDTO#setDoubleHeightHeader(boolean) */
    public void setDoubleHeightHeader(boolean doubleHeightHeader) {
        this.doubleHeightHeader = doubleHeightHeader;
    }

    /** @see IOutletDTO#getDoubleWidthHeader() */
    public boolean getDoubleWidthHeader() {
        return this.doubleWidthHeader;
    }

    /** @see IOutletDTO#setDoubleWidthHeader(boolean) */
    public void setDoubleWidthHeader(boolean doubleWidthHeader) {
        this.doubleWidthHeader = doubleWidthHeader;
    }

    /** @see IOutletDTO#getBoldFooter() */
    public boolean getBoldFooter() {
        return this.boldFooter;
    }

    /** @see IOutletDTO#setBoldFooter(boolean) */
    public void setBoldFooter(boolean boldFooter) {
        this.boldFooter = boldFooter;
    }

    /** @see IOutletDTO#getDoubleHeightFooter() */
    public boolean getDoubleHeightFooter() {
        return this.doubleHeightFooter;
    }

    /** @see IOutletDTO#setDoubleHeightFooter(boolean) */
    public void setDoubleHeightFooter(boolean doubleHeightFooter) {
        this.doubleHeightFooter = doubleHeightFooter;
    }

    /** @see IOutletDTO#getDoubleWidthFooter() */
    public boolean getDoubleWidthFooter() {
        return this.doubleWidthFooter;
    }

    /** @see IOutletDTO#setDoubleWidthFooter(boolean) */
    public void setDoubleWidthFooter(boolean doubleWidthFooter) {
        this.doubleWidthFooter = doubleWidthFooter;
    }

    /** @see IOutletDTO#getDefaultDrawerLimit() */
    public BigDecimal getDefaultDrawerLimit() {
        return this.defaultDrawerLimit;
    }

    /** @see IOutletDTO#setDefaultDrawerLimit( BigDecimal
     */
    public void setDefaultDrawerLimit(BigDecimal defaultDrawerLimit) {
        this.defaultDrawerLimit = defaultDrawerLimit;
    }

    /** @see IOutletDTO#getValueMultiplier() */
    public BigDecimal getValueMultiplier() {
        return this.valueMultiplier;
    }

    /** @see IOutletDTO#setValueMultiplier( BigDecimal
     */
    public void setValueMultiplier(BigDecimal valueMultiplier) {
        this.valueMultiplier = valueMultiplier;
    }

    /** @see IOutletDTO#getStockAuthorisationValue() */
    public BigDecimal getStockAuthorisationValue() {
        return this.stockAuthorisationValue;
    }

    /** @see IOutletDTO#setStockAuthorisationValue( BigDecimal
     */
    public void setStockAuthorisationValue(BigDecimal stockAuthorisationValue) {
        this.stockAuthorisationValue = stockAuthorisationValue;
    }

    /** @see IOutletDTO#getDataVersion() */
    public BigDecimal getDataVersion() {
        return this.dataVersion;
    }

    /** @see IOutletDTO#setDataVersion( BigDecimal
     */
    public void setDataVersion(BigDecimal dataVersion) {
        this.dataVersion = dataVersion;
    }

    /** @see IOutletDTO#getBankingToDefault() */
    public boolean getBankingToDefault() {
        return this.bankingToDefault;
    }

    /** @see IOutletDTO#setBankingToDefault(boolean) */
    public void setBankingToDefault(boolean bankingToDefault) {
        this.bankingToDefault = bankingToDefault;
    }

    /** @see IOutletDTO#getForeignCurrency() */
    public boolean getForeignCurrency() {
        return this.foreignCurrency;
    }

    /** @see IOutletDTO#setForeignCurrency(boolean) */
    public void setForeignCurrency(boolean foreignCurrency) {
        this.foreignCurrency = foreignCurrency;
    }

    /** @see IOutletDTO#getTransactionInProgressMessage() */
    public String getTransactionInProgressMessage() {
        return this.transactionInProgressMessage;
    }

    /** @see IOutletDTO#setTransactionInProgressMessage( String ) */
    public void setTransactionInProgressMessage(String transactionInProgressMessage) {
        this.transactionInProgressMessage = transactionInProgressMessage;
    }

    /** @see IOutletDTO#getBetweenTransactionMessage() */
    public String getBetweenTransactionMessage() {
        return this.betweenTransactionMessage;
    }

    /** @see IOutletDTO#setBetweenTransactionMessage( String ) */
    public void setBetweenTransactionMessage(String betweenTransactionMessage) {
        this.betweenTransactionMessage = betweenTransactionMessage;
    }

    /** @see IOutletDTO#getSecureModeMessage() */
    public String getSecureModeMessage() {
        return this.secureModeMessage;
    }

    /** @see IOutletDTO#setSecureModeMessage( String ) */
    public void setSecureModeMessage(String secureModeMessage) {
        this.secureModeMessage = secureModeMessage;
    }

    /** @see IOutletDTO#getScaleChecksum() */
    public BigDecimal getScaleChecksum() {
        return this.scaleChecksum;
    }

    /** @see IOutletDTO#setScaleChecksum( BigDecimal
     */
    public void setScaleChecksum(BigDecimal scaleChecksum) {
        this.scaleChecksum = scaleChecksum;
    }

    /** @see IOutletDTO#getIsOpen() */
    public boolean getIsOpen() {
        // The accessor is named getIsOpen, matching IOutletDTO, rather than the JavaBean isOpen
        // form.
        return this.isOpen;
    }

    /** @see IOutletDTO#setIsOpen(boolean) */
    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    /** @see IOutletDTO#getCsVersion() */
    public BigDecimal getCsVersion() {
        return this.csVersion;
    }

    /** @see IOutletDTO#setCsVersion( BigDecimal
     */
    public void setCsVersion(BigDecimal csVersion) {
        this.csVersion = csVersion;
    }

    /** @see IOutletDTO#getTradeCutoff() */
    public TimeOnly getTradeCutoff() {
        return this.tradeCutoff;
    }

    /** @see IOutletDTO#setTradeCutoff( TimeOnly ) */
    public void setTradeCutoff(TimeOnly tradeCutoff) {
        this.tradeCutoff = tradeCutoff;
    }

    /** @see IOutletDTO#getPasswordValidity() */
    public BigDecimal getPasswordValidity() {
        return this.passwordValidity;
    }

    /** @see IOutletDTO#setPasswordValidity( BigDecimal
     */
    public void setPasswordValidity(BigDecimal passwordValidity) {
        this.passwordValidity = passwordValidity;
    }

    /** @see IOutletDTO#getIdFloatEntKey() */
    public PrimaryKey getIdFloatEntKey() {
        // getFloatEntry reads the key through this method before deciding whether to look a code
        // up.
        return this.idFloatEntKey;
    }

    /** @see IOutletDTO#setIdFloatEntKey( PrimaryKey ) */
    public void setIdFloatEntKey(PrimaryKey idFloatEntKey) {
        // Changing the key here does not clear floatEntryLoaded, so an already cached floatEntry
        // is kept.
        this.idFloatEntKey = idFloatEntKey;
    }

    /** @see IOutletDTO#getIdSesCreateKey() */
    public PrimaryKey getIdSesCreateKey() {
        // getSessionCreate reads the key through this method before any lookup.
        return this.idSesCreateKey;
    }

    /** @see IOutletDTO#setIdSesCreateKey( PrimaryKey ) */
    public void setIdSesCreateKey(PrimaryKey idSesCreateKey) {
        // Leaves sessionCreateLoaded and the cached sessionCreate untouched.
        this.idSesCreateKey = idSesCreateKey;
    }

    /** @see IOutletDTO#getSafeTolerance() */
    public BigDecimal getSafeTolerance() {
        return this.safeTolerance;
    }

    /** @see IOutletDTO#setSafeTolerance( BigDecimal
     */
    public void setSafeTolerance(BigDecimal safeTolerance) {
        this.safeTolerance = safeTolerance;
    }

    /** @see IOutletDTO#getIdCashCycleKey() */
    public PrimaryKey getIdCashCycleKey() {
        // getCashCycle reads the key through this method before any lookup.
        return this.idCashCycleKey;
    }

    /** @see IOutletDTO#setIdCashCycleKey( PrimaryKey ) */
    public void setIdCashCycleKey(PrimaryKey idCashCycleKey) {
        // Leaves cashCycleLoaded and the cached cashCycle untouched, so a loaded code is not
        // refreshed by a key change.
        this.idCashCycleKey = idCashCycleKey;
    }

    /** @see IOutletDTO#getAutoReconcile() */
    public boolean getAutoReconcile() {
        return this.autoReconcile;
    }

    /** @see IOutletDTO#setAutoReconcile(boolean) */
    public void setAutoReconcile(boolean autoReconcile) {
        this.autoReconcile = autoReconcile;
    }

    /** @see IOutletDTO#getCanSelfScan() */
    public boolean getCanSelfScan() {
        return this.canSelfScan;
    }

    /** @see IOutletDTO#setCanSelfScan(boolean) */
    public void setCanSelfScan(boolean canSelfScan) {
        this.canSelfScan = canSelfScan;
    }

    /** @see IOutletDTO#getLogoffPeriod() */
    public BigDecimal getLogoffPeriod() {
        return this.logoffPeriod;
    }

    /** @see IOutletDTO#setLogoffPeriod( BigDecimal
     */
    public void setLogoffPeriod(BigDecimal logoffPeriod) {
        this.logoffPeriod = logoffPeriod;
    }

    /** @see IOutletDTO#getDefaultFloatLimit() */
    public BigDecimal getDefaultFloatLimit() {
        return this.defaultFloatLimit;
    }

    /** @see IOutletDTO#setDefaultFloatLimit( BigDecimal
     */
    public void setDefaultFloatLimit(BigDecimal defaultFloatLimit) {
        this.defaultFloatLimit = defaultFloatLimit;
    }

    /** @see IOutletDTO#getPasswordRetry() */
    public BigDecimal getPasswordRetry() {
        return this.passwordRetry;
    }

    /** @see IOutletDTO#setPasswordRetry( BigDecimal
     */
    public void setPasswordRetry(BigDecimal passwordRetry) {
        this.passwordRetry = passwordRetry;
    }

    /** @see IOutletDTO#getSalesPersonRequired() */
    public boolean getSalesPersonRequired() {
        return this.salesPersonRequired;
    }

    /** @see IOutletDTO#setSalesPersonRequired(boolean) */
    public void setSalesPersonRequired(boolean salesPersonRequired) {
        this.salesPersonRequired = salesPersonRequired;
    }

    /** @see IOutletDTO#getCanOwnOrder() */
    public boolean getCanOwnOrder() {
        return this.canOwnOrder;
    }

    /** @see IOutletDTO#setCanOwnOrder(boolean) */
    public void setCanOwnOrder(boolean canOwnOrder) {
        this.canOwnOrder = canOwnOrder;
    }

    /** @see IOutletDTO#getExpectedMargin() */
    public BigDecimal getExpectedMargin() {
        return this.expectedMargin;
    }

    /** @see IOutletDTO#setExpectedMargin( BigDecimal
     */
    public void setExpectedMargin(BigDecimal expectedMargin) {
        this.expectedMargin = expectedMargin;
    }

    /** @see IOutletDTO#getChequeLimit() */
    public BigDecimal getChequeLimit() {
        return this.chequeLimit;
    }

    /** @see IOutletDTO#setChequeLimit( BigDecimal
     */
    public void setChequeLimit(BigDecimal chequeLimit) {
        this.chequeLimit = chequeLimit;
    }

    /** @see IOutletDTO#getMarginTolerance() */
    public BigDecimal getMarginTolerance() {
        return this.marginTolerance;
    }

    /** @see IOutletDTO#setMarginTolerance( BigDecimal
     */
    public void setMarginTolerance(BigDecimal marginTolerance) {
        this.marginTolerance = marginTolerance;
    }

    /**
     * @return IValidationCode
     * @throws BOException if locate of associated validation code fails
     */
    public IValidationCode getStatus() throws BOException {
        // A lookup happens only when nothing is cached yet and a key exists. Example: with a key
        // set and the flag false, the first call does one lookup and sets the flag, and the next
        // call returns the cached code. With a null key, the cached status is returned and the
        // flag stays false, so a key set later still triggers a load.
        if (!this.statusLoaded && getIdStatusKey() != null) {
            try {
                // The flag is raised before the lookup, so if the lookup throws, it stays true and
                // later calls return the still-null field without trying again.
                this.statusLoaded = true;
                // A manager is created through NewValidationCodeManagerHome on each load and asked
                // for the code matching the key; its result is cached in status.
                this.status = NewValidationCodeManagerHome.create().findByPrimaryKey(getIdStatusKey());
            } catch (com.itellium.jack.bo.BOException ex) {
                // The fully qualified BOException raised by the lookup is converted by
                // wrapJackBOException into this package's BOException, so callers handle one
                // exception type.
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex) {
                // A RemoteException from the manager call is wrapped with a message naming the
                // status link.
                throw new BOException("Error fetching status", ex);
            }
        }
        // Returns the cached code, which is null while no key has been set and no code assigned.
        return this.status;
    }

    /** @param status associated IValidationCode */
    public void setStatus(IValidationCode status) {
        // Caches the given code directly, so no later lookup replaces it, even if the key would
        // have resolved to something else.
        this.status = status;
        this.statusLoaded = true;
        // The key is taken from the object so that both forms match.
        if (status != null) {
            setIdStatusKey(status.getPrimaryKey());
        } else {
            // Passing null clears the key as well, and getStatus then returns null without a
            // lookup.
            setIdStatusKey(null);
        }
    }

    /**
     * @return IValidationCode
     * @throws BOException if locate of associated validation code fails
     */
    public IValidationCode getFloatEntry() throws BOException {
        // Same lazy rule as getStatus, keyed on idFloatEntKey: at most one lookup per instance,
        // and none while the key is null.
        if (!this.floatEntryLoaded && getIdFloatEntKey() != null) {
            try {
                // Set before the call, as in getStatus, so a failed lookup is not retried.
                this.floatEntryLoaded = true;
                this.floatEntry = NewValidationCodeManagerHome.create().findByPrimaryKey(getIdFloatEntKey());
            } catch (com.itellium.jack.bo.BOException ex) {
                // Converted into this package's BOException, as for status.
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex) {
                // A RemoteException is wrapped with a message naming floatEntry.
                throw new BOException("Error fetching floatEntry", ex);
            }
        }
        return this.floatEntry;
    }

    /** @param floatEntry associated IValidationCode */
    public void setFloatEntry(IValidationCode floatEntry) {
        // Caches the given code and marks it loaded, then copies its key into idFloatEntKey, or
        // clears that key for null.
        this.floatEntry = floatEntry;
        this.floatEntryLoaded = true;
        if (floatEntry != null) {
            setIdFloatEntKey(floatEntry.getPrimaryKey());
        } else {
            setIdFloatEntKey(null);
        }
    }

    /**
     * @return IValidationCode
     * @throws BOException if locate of associated validation code fails
     */
    public IValidationCode getSessionCreate() throws BOException {
        // Same lazy rule, keyed on idSesCreateKey; setSessionCreate or one successful pass here
        // ends all further lookups.
        if (!this.sessionCreateLoaded && getIdSesCreateKey() != null) {
            try {
                // Raised first, so an exception from the lookup still leaves the flag set.
                this.sessionCreateLoaded = true;
                this.sessionCreate = NewValidationCodeManagerHome.create().findByPrimaryKey(getIdSesCreateKey());
            } catch (com.itellium.jack.bo.BOException ex) {
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex) {
                // A RemoteException is wrapped with a message naming sessionCreate.
                throw new BOException("Error fetching sessionCreate", ex);
            }
        }
        return this.sessionCreate;
    }

    /** @param sessionCreate associated IValidationCode */
    public void setSessionCreate(IValidationCode sessionCreate) {
        // Caches the code, marks it loaded and keeps idSesCreateKey in step, setting the key to
        // null when the code is null.
        this.sessionCreate = sessionCreate;
        this.sessionCreateLoaded = true;
        if (sessionCreate != null) {
            setIdSesCreateKey(sessionCreate.getPrimaryKey());
        } else {
            setIdSesCreateKey(null);
        }
    }

    /**
     * @return IValidationCode
     * @throws BOException if locate of associated validation code fails
     */
    public IValidationCode getCashCycle() throws BOException {
        // Same lazy rule, keyed on idCashCycleKey: one lookup at most per instance, skipped while
        // the key is null.
        if (!this.cashCycleLoaded && getIdCashCycleKey() != null) {
            try {
                // Raised before the lookup, matching the other three getters.
                this.cashCycleLoaded = true;
                this.cashCycle = NewValidationCodeManagerHome.create().findByPrimaryKey(getIdCashCycleKey());
            } catch (com.itellium.jack.bo.BOException ex) {
                throw BOException.wrapJackBOException(ex);
            } catch (RemoteException ex) {
                // A RemoteException is wrapped with a message naming cashCycle.
                throw new BOException("Error fetching cashCycle", ex);
            }
        }
        return this.cashCycle;
    }

    /** @param cashCycle associated IValidationCode */
    public void setCashCycle(IValidationCode cashCycle) {
        // Caches the code and marks it loaded, then aligns idCashCycleKey with it; null clears the
        // key.
        this.cashCycle = cashCycle;
        this.cashCycleLoaded = true;
        if (cashCycle != null) {
            setIdCashCycleKey(cashCycle.getPrimaryKey());
        } else {
            setIdCashCycleKey(null);
        }
    }
}
