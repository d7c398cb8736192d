/*
 * Defines the company settings a persistence entity carries: trading flag, open and close dates,
 * cheque payee, stock authority value, trade cutoff time, and login rules such as password
 * validity, retry count and logoff period.
 */
package com.cytelin.v21.star.persistence.organisationalunit;

import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.math.BigDecimal;
import java.util.Date;

public interface ICompanyDTO extends IPersistenceEntity {
    /**
     * The flags and counters are primitives, so they can never be null; only the dates, strings,
     * BigDecimal and TimeOnly values may be unset.
     */
    public boolean getTrading();

    public void setTrading(boolean trading);

    public Date getOpenDate();

    public void setOpenDate(Date openDate);

    public Date getCloseDate();

    public void setCloseDate(Date closeDate);

    public String getChequePayee();

    public void setChequePayee(String chequePayee);

    public BigDecimal getStockAuthorityValue();

    public void setStockAuthorityValue(BigDecimal stockAuthorityValue);

    public TimeOnly getTradeCutoff();

    public void setTradeCutoff(TimeOnly tradeCutoff);

    public int getPasswordValidity();

    public void setPasswordValidity(int passwordValidity);

    public int getLogoffPeriod();

    public void setLogoffPeriod(int logoffPeriod);

    public boolean getForceCardSwipe();

    public void setForceCardSwipe(boolean forceCardSwipe);

    public boolean getSecureLogoff();

    public void setSecureLogoff(boolean secureLogoff);

    public int getPasswordRetry();

    public void setPasswordRetry(int passwordRetry);
}
