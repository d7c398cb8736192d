/*
 * Declares the accessors for an outlet record held by the persistence layer. Each property is a
 * getter and setter pair, typed as a boolean flag, BigDecimal amount or count, String text,
 * PrimaryKey reference, or date or time value. It declares no primary key accessor of its own, so
 * the getPrimaryKey that OutletDAO.save calls to choose between insert and update comes from
 * IPersistenceEntity. OutletDAO passes the whole DTO to its insert and update statements, so these
 * accessors carry the outlet state those statements receive.
 */
package com.cytelin.v21.star.persistence.organisationalunit;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Boolean properties are read through getX rather than isX. Being primitives, they can never be
 * null, whereas every BigDecimal, String, Date, DateOnly, TimeOnly and PrimaryKey property can be.
 */
public interface IOutletDTO extends IPersistenceEntity
{
    public boolean getSendPurchaseOrdersToHo();

    public void setSendPurchaseOrdersToHo(boolean newValue);

    public boolean getAutoGoodsIn();

    public void setAutoGoodsIn(boolean newValue);

    /**
     * Properties named Id...Key, such as getIdFloatEntKey, getIdSesCreateKey and
     * getIdCashCycleKey, carry PrimaryKey values rather than scalar settings.
     */
    public PrimaryKey getIdStatusKey();

    public void setIdStatusKey(PrimaryKey newValue);

    /**
     * Open and close dates use java.util.Date, which also carries a time of day. The trading date
     * uses DateOnly and the trade cutoff uses TimeOnly.
     */
    public Date getOpenDate();

    public void setOpenDate(Date newValue);

    public Date getCloseDate();

    public void setCloseDate(Date newValue);

    public boolean getCostCentre();

    public void setCostCentre(boolean newValue);

    /**
     * Amounts such as the default float and the tolerances are BigDecimal, so compare them with
     * compareTo. BigDecimal.equals also compares scale, so 1.0 and 1.00 are not equal under equals
     * but compareTo returns 0.
     */
    public BigDecimal getDefaultFloat();

    public void setDefaultFloat(BigDecimal newValue);

    public BigDecimal getReconciliationTolerance();

    public void setReconciliationTolerance(BigDecimal newValue);

    public boolean getOperatorAccountable();

    public void setOperatorAccountable(boolean newValue);

    public boolean getReconcileFloat();

    public void setReconcileFloat(boolean newValue);

    public boolean getReconcileSafeWhileTillsOpen();

    public void setReconcileSafeWhileTillsOpen(boolean newValue);

    /**
     * Counts such as days saved and sessions saved are typed BigDecimal rather than int. Callers
     * that convert them to a primitive number must handle null and any fractional part.
     */
    public BigDecimal getDaysSaved();

    public void setDaysSaved(BigDecimal newValue);

    public BigDecimal getSessionsSaved();

    public void setSessionsSaved(BigDecimal newValue);

    public BigDecimal getLastDayOfWeek();

    public void setLastDayOfWeek(BigDecimal newValue);

    public boolean getAllowMultipleLogon();

    public void setAllowMultipleLogon(boolean newValue);

    public boolean getBlindReconciliation();

    public void setBlindReconciliation(boolean newValue);

    public BigDecimal getSessionDaysOpen();

    public void setSessionDaysOpen(BigDecimal newValue);

    public String getChequePayee();

    public void setChequePayee(String newValue);

    public DateOnly getTradingDate();

    public void setTradingDate(DateOnly dateToSet);

    public String getBanner();

    public void setBanner(String newValue);

    public String getReceiptFooter();

    public void setReceiptFooter(String newValue);

    public String getReceiptHeader();

    public void setReceiptHeader(String newValue);

    public String getMarquee();

    public void setMarquee(String newValue);

    /**
     * The six header and footer style flags are independent booleans, and nothing in this contract
     * stops bold, double height and double width from all being set together.
     */
    public boolean getBoldHeader();

    public void setBoldHeader(boolean newValue);

    public boolean getDoubleHeightHeader();

    public void setDoubleHeightHeader(boolean newValue);

    public boolean getDoubleWidthHeader();

    public void setDoubleWidthHeader(boolean newValue);

    public boolean getBoldFooter();

    public void setBoldFooter(boolean newValue);

    public boolean getDoubleHeightFooter();

    public void setDoubleHeightFooter(boolean newValue);

    public boolean getDoubleWidthFooter();

    public void setDoubleWidthFooter(boolean newValue);

    public BigDecimal getDefaultDrawerLimit();

    public void setDefaultDrawerLimit(BigDecimal newValue);

    public BigDecimal getValueMultiplier();

    public void setValueMultiplier(BigDecimal newValue);

    public BigDecimal getStockAuthorisationValue();

    public void setStockAuthorisationValue(BigDecimal newValue);

    public BigDecimal getDataVersion();

    public void setDataVersion(BigDecimal newValue);

    public boolean getBankingToDefault();

    public void setBankingToDefault(boolean newValue);

    public boolean getForeignCurrency();

    public void setForeignCurrency(boolean newValue);

    public String getTransactionInProgressMessage();

    public void setTransactionInProgressMessage(String newValue);

    public String getBetweenTransactionMessage();

    public void setBetweenTransactionMessage(String newValue);

    public String getSecureModeMessage();

    public void setSecureModeMessage(String newValue);

    public BigDecimal getScaleChecksum();

    public void setScaleChecksum(BigDecimal newValue);

    public boolean getIsOpen();

    public void setIsOpen(boolean newValue);

    public BigDecimal getCsVersion();

    public void setCsVersion(BigDecimal newValue);

    public TimeOnly getTradeCutoff();

    public void setTradeCutoff(TimeOnly newValue);

    public BigDecimal getPasswordValidity();

    public void setPasswordValidity(BigDecimal newValue);

    public PrimaryKey getIdFloatEntKey();

    public void setIdFloatEntKey(PrimaryKey newValue);

    public PrimaryKey getIdSesCreateKey();

    public void setIdSesCreateKey(PrimaryKey newValue);

    public BigDecimal getSafeTolerance();

    public void setSafeTolerance(BigDecimal newValue);

    public PrimaryKey getIdCashCycleKey();

    public void setIdCashCycleKey(PrimaryKey newValue);

    public boolean getAutoReconcile();

    public void setAutoReconcile(boolean newValue);

    public boolean getCanSelfScan();

    public void setCanSelfScan(boolean newValue);

    public BigDecimal getLogoffPeriod();

    public void setLogoffPeriod(BigDecimal newValue);

    public BigDecimal getDefaultFloatLimit();

    public void setDefaultFloatLimit(BigDecimal newValue);

    public BigDecimal getPasswordRetry();

    public void setPasswordRetry(BigDecimal newValue);

    public boolean getSalesPersonRequired();

    public void setSalesPersonRequired(boolean newValue);

    public boolean getCanOwnOrder();

    public void setCanOwnOrder(boolean newValue);

    public BigDecimal getExpectedMargin();

    public void setExpectedMargin(BigDecimal newValue);

    public BigDecimal getChequeLimit();

    public void setChequeLimit(BigDecimal newValue);

    public BigDecimal getMarginTolerance();

    public void setMarginTolerance(BigDecimal newValue);
}
