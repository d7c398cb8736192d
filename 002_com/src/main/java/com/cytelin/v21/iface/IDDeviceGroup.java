/*
 * Describes one device group row as an IData record with setters for its columns and a getter only
 * for id. Many columns mirror IDDevice, such as the receipt header and footer flags, the drawer
 * and float limits in ICurrency, and the price band and key group ids. Some mirrored columns carry
 * different names, such as setMarquee against setMarqueeMessage and setAutoUserId against
 * setAutoLogonUserId. IDDeviceGroupLookup inserts, updates and deletes these records, and
 * IDDeviceGroupBoKeyLookup fetches them by group code.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A device group row of the corporate database.
 */
public interface IDDeviceGroup extends IData
{
    public void setAutoLogon(boolean autoLogon);

    public void setAutoUserId(BigDecimal autoUserId);

    public void setBetweenTxnMessage(String betweenTxnMessage);

    public void setCanCashBack(boolean canCashBack);

    public void setCreated(LocalTimestamp created);

    public void setCustPriceBandId(BigDecimal custPriceBandId);

    public void setDeviceFloat(ICurrency deviceFloat);

    public void setDeviceGroupCode(String deviceGroupCode);

    public void setDeviceGroupDesc(String deviceGroupDesc);

    public void setDrawerChequeLimit(ICurrency drawerChequeLimit);

    public void setDrawerLimit(ICurrency drawerLimit);

    public void setFloatLimit(ICurrency floatLimit);

    public void setFooterBold(boolean footerBold);

    public void setFooterHeight(boolean footerHeight);

    public void setFooterWidth(boolean footerWidth);

    public void setHeaderBold(boolean headerBold);

    public void setHeaderHeight(boolean headerHeight);

    public void setHeaderWidth(boolean headerWidth);

    /**
     * Id is the only column that can be read through this interface.
     */
    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setKeyGroupId(BigDecimal keyGroupId);

    public void setLogoffPeriod(int logoffPeriod);

    public void setMarquee(String marquee);

    public void setOrgUnitId(BigDecimal orgUnitId);

    public void setProgressMessage(String progressMessage);

    public void setReceiptFooter(String receiptFooter);

    public void setReceiptHeader(String receiptHeader);

    public void setReceiptMessage(String receiptMessage);

    public void setSecureMessage(String secureMessage);

    public void setStaffPriceBandId(BigDecimal staffPriceBandId);

    /**
     * Type constant is a primitive int and cannot be null.
     */
    public void setTypeConstant(int typeConstant);

    public Object clone();
}
