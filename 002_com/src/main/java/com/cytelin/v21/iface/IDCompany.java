/*
 * Describes one company record through setters, with getId as its only getter. The values mix
 * types: ints for the logoff period and the password retry and validity, booleans for the flags,
 * an ICurrency stock authority value, and LocalDate and LocalTime values from the project's util
 * package.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTime;

/**
 * A company row of the corporate database.
 */
public interface IDCompany extends IData
{
    public void setChequePayee(String chequePayee);

    public void setForceCardSwipe(boolean forceCardSwipe);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    /**
     * Takes plain ints for the logoff period, password retry and password validity, so none of
     * them can be null.
     */
    public void setLogoffPeriod(int logoffPeriod);

    public void setOpenDate(LocalDate openDate);

    public void setPasswordRetry(int passwordRetry);

    public void setPasswordValidity(int passwordValidity);

    public void setSdcIssuer(BigDecimal sdcIssuer);

    public void setSecureLogoff(boolean secureLogoff);

    /**
     * Holds the amount as ICurrency rather than BigDecimal, unlike the id columns.
     */
    public void setStockAuthorityValue(ICurrency stockAuthorityValue);

    /**
     * Holds a time of day with no date part, unlike setOpenDate, which takes a LocalDate.
     */
    public void setTradeCutoff(LocalTime tradeCutoff);

    public void setTrading(boolean trading);

    public Object clone();
}
