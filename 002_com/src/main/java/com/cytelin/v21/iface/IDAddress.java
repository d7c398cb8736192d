/*
 * Declares an address record entirely as setters plus a public clone. It covers contact strings,
 * five address lines, preferred and ex-directory flags, a month count, and BigDecimal references
 * for the owner, type and sub type.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * An address row of the corporate database.
 */
public interface IDAddress extends IData
{
    public void setEmail(String email);

    public void setExDirectory(boolean exDirectory);

    public void setFax(String fax);

    public void setId(BigDecimal id);

    public void setLine1(String line1);

    public void setLine2(String line2);

    public void setLine3(String line3);

    public void setLine4(String line4);

    public void setLine5(String line5);

    public void setMobile(String mobile);

    public void setMonthsAtAddress(int monthsAtAddress);

    public void setOwner(BigDecimal owner);

    public void setPager(String pager);

    public void setPostalCode(String postalCode);

    public void setPreferred(boolean preferred);

    public void setSubType(BigDecimal subType);

    public void setTelephone(String telephone);

    public void setTelex(String telex);

    /**
     * type and subType take BigDecimal ids, the kind that IDAddressType and IDAddressSubType
     * expose through getId.
     */
    public void setType(BigDecimal type);

    public void setUrl(String url);

    public Object clone();
}
