/*
 * Holds one outlet's configuration: receipt text and its print styling, drawer and float limits,
 * password and session rules, trading dates and open state. Most fields are write-only here;
 * getCsVersion, the three default float and drawer getters and getIsOpen are the only readers.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTime;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * An outlet row of the corporate database.
 */
public interface IDOutlet extends IData
{
    public void setAutoGoodsIn(boolean autoGoodsIn);

    public void setAutoReconcile(boolean autoReconcile);

    public void setBankAccountId(BigDecimal bankAccountId);

    public void setBankingToDefault(boolean bankingToDefault);

    public void setBanner(String banner);

    public void setBetweenTransactionMessage(String betweenTransactionMessage);

    public void setBlindReconciliation(boolean blindReconciliation);

    /**
     * Bold, double-height and double-width are separate flags for header and footer, so each style
     * can be set on one without the other.
     */
    public void setBoldFooter(boolean boldFooter);

    public void setBoldHeader(boolean boldHeader);

    public void setCanOwnOrder(boolean canOwnOrder);

    public void setCanSelfScan(boolean canSelfScan);

    public void setCashCycle(BigDecimal cashCycle);

    public void setChequePayee(String chequePayee);

    /**
     * Open and close dates are LocalTimestamp values, while tradingDate is a LocalDate and
     * tradeCutoff a LocalTime, so each carries a different precision.
     */
    public void setCloseDate(LocalTimestamp closeDate);

    public void setCostCentre(boolean costCentre);

    /**
     * The csVersion can be read back, but the dataVersion set below has no getter through this
     * type.
     */
    public BigDecimal getCsVersion();
    public void setCsVersion(BigDecimal csVersion);

    public void setDataVersion(BigDecimal dataVersion);

    public void setDaysSaved(int daysSaved);

    public void setDefaultDrawerChequeLimit(ICurrency defaultDrawerChequeLimit);

    /**
     * The default drawer limit, float and float limit are ICurrency and readable; the cheque
     * drawer limit beside them is ICurrency too but set-only.
     */
    public ICurrency getDefaultDrawerLimit();
    public void setDefaultDrawerLimit(ICurrency defaultDrawerLimit);

    public ICurrency getDefaultFloat();
    public void setDefaultFloat(ICurrency defaultFloat);

    public ICurrency getDefaultFloatLimit();
    public void setDefaultFloatLimit(ICurrency defaultFloatLimit);

    public void setDoubleHeightFooter(boolean doubleHeightFooter);

    public void setDoubleHeightHeader(boolean doubleHeightHeader);

    public void setDoubleWidthFooter(boolean doubleWidthFooter);

    public void setDoubleWidthHeader(boolean doubleWidthHeader);

    public void setExpectedMargin(double expectedMargin);

    public void setFloatEntry(BigDecimal floatEntry);

    public void setForeignCurrency(boolean foreignCurrency);

    public void setId(BigDecimal id);

    public boolean getIsOpen();
    public void setIsOpen(boolean isOpen);

    public void setLastDayOfWeek(int lastDayOfWeek);

    public void setLogoffPeriod(int logoffPeriod);

    public void setMarginTolerance(double marginTolerance);

    public void setMarquee(String marquee);

    public void setMultipleLogon(boolean multipleLogon);

    public void setOpenDate(LocalTimestamp openDate);

    public void setOperatorAccountable(boolean operatorAccountable);

    public void setPasswordRetry(int passwordRetry);

    public void setPasswordValidity(int passwordValidity);

    public void setReceiptFooter(String receiptFooter);

    public void setReceiptHeader(String receiptHeader);

    public void setReconcileFloat(boolean reconcileFloat);

    public void setReconcileSafeWhileTillsOpen(boolean reconcileSafeWhileTillsOpen);

    public void setReconciliationTolerance(ICurrency reconciliationTolerance);

    /**
     * safeTol is a double while reconciliationTolerance is an ICurrency, so the two tolerances are
     * not held in the same type.
     */
    public void setSafeTol(double safeTol);

    public void setSalesPersonPrefix(String salesPersonPrefix);

    public void setSalesPersonReq(boolean salesPersonReq);

    public void setScaleChecksum(int scaleChecksum);

    public void setSecureModeMessage(String secureModeMessage);

    public void setSendPurchaseOrdersToHo(boolean sendPurchaseOrdersToHo);

    public void setSessionCreate(BigDecimal sessionCreate);

    public void setSessionDaysOpen(int sessionDaysOpen);

    public void setSessionsSaved(int sessionsSaved);

    /**
     * status and sessionCreate are BigDecimal, unlike the int session day and count settings
     * around them.
     */
    public void setStatus(BigDecimal status);

    public void setStockAuthorisationValue(ICurrency stockAuthorisationValue);

    public void setTradeCutoff(LocalTime tradeCutoff);

    public void setTradingDate(LocalDate tradingDate);

    public void setTransactionInProgressMessage(String transactionInProgressMessage);

    /**
     * Redeclared public because Object.clone is protected; callers cast the returned Object back
     * to IDOutlet.
     */
    public Object clone();
}
