/*
 * Describes one device row as an IData record that callers fill through setters and read through a
 * small set of getters. Cache timestamp and version, device type, hardware id, id, org unit and
 * short description can be both set and read here. getDistributeTo can only be read, and every
 * other column can only be written. IDDeviceLookup returns records of this type and takes them in
 * insert, update, post and delete, while IDDeviceHardwareIdIndexLookup returns arrays of them by
 * hardware id.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A device row of the corporate database.
 */
public interface IDDevice extends IData
{
    public void setAltTaxGroupId(BigDecimal altTaxGroupId);

    public void setAutoLogon(boolean autoLogon);

    public void setAutoLogonUserId(BigDecimal autoLogonUserId);

    public void setBestSellersPanelGroupId(BigDecimal bestSellersPanelGroupId);

    public void setBetweenTxnMessage(String betweenTxnMessage);

    /**
     * Cache timestamp and version both have a getter and a setter, unlike most columns of this
     * row.
     */
    public LocalTimestamp getCacheUpdated();
    public void setCacheUpdated(LocalTimestamp cacheUpdated);

    public BigDecimal getCacheVersion();
    public void setCacheVersion(BigDecimal cacheVersion);

    public void setCanCashBack(boolean canCashBack);

    public void setCustPriceBandId(BigDecimal custPriceBandId);

    public void setDefaultTaxGroupId(BigDecimal defaultTaxGroupId);

    /**
     * Money columns such as float and drawer limits take ICurrency, while id columns take
     * BigDecimal.
     */
    public void setDeviceFloat(ICurrency deviceFloat);

    public BigDecimal getDeviceType();
    public void setDeviceType(BigDecimal deviceType);

    /**
     * No setDistributeTo is declared, so this column cannot be changed through this interface.
     */
    public boolean getDistributeTo();

    public void setDrawerChequeLimit(ICurrency drawerChequeLimit);

    public void setDrawerLimit(ICurrency drawerLimit);

    public void setFloatLimit(ICurrency floatLimit);

    public void setFooterBold(boolean footerBold);

    public void setFooterHeight(boolean footerHeight);

    public void setFooterWidth(boolean footerWidth);

    public String getHardwareId();
    public void setHardwareId(String hardwareId);

    public void setHasDrawer(boolean hasDrawer);

    public void setHeaderBold(boolean headerBold);

    public void setHeaderHeight(boolean headerHeight);

    public void setHeaderWidth(boolean headerWidth);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setKeyGroupId(BigDecimal keyGroupId);

    public void setLocation(BigDecimal location);

    /**
     * Logoff period is a primitive int, so it cannot hold null the way the BigDecimal and String
     * columns can.
     */
    public void setLogoffPeriod(int logoffPeriod);

    public void setMarqueeMessage(String marqueeMessage);

    public void setName(String name);

    public void setOpen(boolean open);

    public void setOperatorAccountable(boolean operatorAccountable);

    public BigDecimal getOrgUnit();
    public void setOrgUnit(BigDecimal orgUnit);

    public void setParent(BigDecimal parent);

    public void setPosAppVersion(String posAppVersion);

    public void setPrintReceipt(boolean printReceipt);

    public void setProgress(String progress);

    public void setReceiptFooter(String receiptFooter);

    public void setReceiptHeader(String receiptHeader);

    public void setSalesPersonPrefix(String salesPersonPrefix);

    public void setSecureMessage(String secureMessage);

    public String getShortDesc();
    public void setShortDesc(String shortDesc);

    public void setSingleLine(boolean singleLine);

    public void setSoftKeyId(BigDecimal softKeyId);

    public void setStaffPriceBandId(BigDecimal staffPriceBandId);

    public void setSuspendByReference(boolean suspendByReference);

    public void setTerminalId(String terminalId);

    public void setTradeIfCwFail(boolean tradeIfCwFail);

    public void setTraining(boolean training);

    public void setUpdateSeq(long updateSeq);

    public void setUsable(boolean usable);

    public void setValcIdStatus(BigDecimal valcIdStatus);

    /**
     * Declared public so a caller holding only this interface can copy a record; the Object result
     * must be cast back to IDDevice.
     */
    public Object clone();
}
