/*
 * Row tying a supplier id to an org unit id. It holds ordering and payment terms, credit and
 * minimum-order amounts as ICurrency, lead time and stock policy as ints, and seven weekday
 * delivery flags. It also holds seven weekday trans flags, each with its own LocalTime. Only id
 * and orguId have getters, so those are the only two values readable through this interface.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTime;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A supplier orgu link row of the corporate database.
 */
public interface IDSupplierOrguLink extends IData
{
    /**
     * Behaviour switches such as this one are plain booleans, with no separate null state.
     */
    public void setAutoGoodsIn(boolean autoGoodsIn);

    public void setBankId(BigDecimal bankId);

    public void setCancelOutstandingOrders(boolean cancelOutstandingOrders);

    public void setCreatedDataTime(LocalTimestamp createdDataTime);

    /**
     * Credit limit and minimum order value are ICurrency, not BigDecimal, so they carry the
     * currency type.
     */
    public void setCreditLimit(ICurrency creditLimit);

    public void setCustomerId(BigDecimal customerId);

    /**
     * Delivery days come as seven separate booleans, one per weekday, declared alphabetically
     * rather than in week order.
     */
    public void setDelFri(boolean delFri);

    /**
     * This is an int count, unlike the BigDecimal ids around it.
     */
    public void setDelMaxDays(int delMaxDays);

    public void setDelMon(boolean delMon);

    public void setDelSat(boolean delSat);

    public void setDelSun(boolean delSun);

    public void setDelThu(boolean delThu);

    public void setDelTue(boolean delTue);

    public void setDelWed(boolean delWed);

    public void setHomeOrImport(boolean homeOrImport);

    /**
     * Id is one of only two readable columns here; the other is orguId.
     */
    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setInternalOrExternal(boolean internalOrExternal);

    public void setLeadTime(int leadTime);

    public void setMinOrderValue(ICurrency minOrderValue);

    public void setModifiedDateTime(LocalTimestamp modifiedDateTime);

    public void setOrderCurrencyId(BigDecimal orderCurrencyId);

    public void setOrderingCode(String orderingCode);

    /**
     * The org unit id can be read back, but the supplier id set beside it cannot.
     */
    public BigDecimal getOrguId();
    public void setOrguId(BigDecimal orguId);

    public void setPayInvoiceCurrencyId(BigDecimal payInvoiceCurrencyId);

    public void setPaymentMethod(String paymentMethod);

    public void setPersonId(BigDecimal personId);

    public void setPolicyStock(int policyStock);

    public void setSendToHeadOffice(boolean sendToHeadOffice);

    public void setSettlementId(BigDecimal settlementId);

    public void setSupplierId(BigDecimal supplierId);

    public void setTaxExempt(boolean taxExempt);

    /**
     * Trans days mirror the delivery flags: one boolean per weekday, each paired with a
     * setTransTime method for the same day.
     */
    public void setTransFri(boolean transFri);

    public void setTransMon(boolean transMon);

    public void setTransSat(boolean transSat);

    public void setTransSun(boolean transSun);

    public void setTransThu(boolean transThu);

    /**
     * Each weekday's trans time is a LocalTime, which has no date part, unlike the LocalTimestamp
     * created and modified columns.
     */
    public void setTransTimeFri(LocalTime transTimeFri);

    public void setTransTimeMon(LocalTime transTimeMon);

    public void setTransTimeSat(LocalTime transTimeSat);

    public void setTransTimeSun(LocalTime transTimeSun);

    public void setTransTimeThu(LocalTime transTimeThu);

    public void setTransTimeTue(LocalTime transTimeTue);

    public void setTransTimeWed(LocalTime transTimeWed);

    public void setTransTue(boolean transTue);

    public void setTransWed(boolean transWed);

    public void setValcIdSolStatus(BigDecimal valcIdSolStatus);

    public void setValcIdSupply(BigDecimal valcIdSupply);

    /**
     * Redeclared public so clone can be called through this interface. The returned Object must be
     * cast.
     */
    public Object clone();
}
