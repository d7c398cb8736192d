/*
 * Holds one company's settings as a mutable bean on BasePersistenceEntity, reporting COMPANY as
 * its table and an empty change-column map. Each accessor reads or writes a single field directly,
 * with no validation, defaulting or lazy loading, so whatever a setter receives is what the getter
 * later returns.
 */
package com.cytelin.v21.star.domain.organisationalunit;

import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.persistence.organisationalunit.ICompanyDTO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;

public class CompanyBase extends BasePersistenceEntity implements ICompanyDTO {
    private static final String TABLE_NAME = "COMPANY";

    /**
     * Until a setter runs, the boolean fields read false, the int fields 0 and the object fields
     * null; nothing records whether a value was ever set, so a stored 0 and an unset count look
     * the same.
     */
    private boolean trading;
    private Date openDate;
    private Date closeDate;
    private String chequePayee;
    private BigDecimal stockAuthorityValue;
    private TimeOnly tradeCutoff;
    private int passwordValidity;
    private int logoffPeriod;
    private boolean forceCardSwipe;
    private boolean secureLogoff;
    private int passwordRetry;

    /**
     * A new empty map is built on every call, so entries a caller adds to it are not kept by the
     * entity.
     */
    public HashMap getChangeXMLColumns() {
        return new HashMap();
    }

    public String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Boolean properties here use the get prefix rather than is.
     */
    public boolean getTrading() {
        return trading;
    }

    public void setTrading(boolean trading) {
        this.trading = trading;
    }

    public Date getOpenDate() {
        return openDate;
    }

    /**
     * The Date reference is stored as given, so later changes to that object show through
     * getOpenDate; closeDate is handled the same way.
     */
    public void setOpenDate(Date openDate) {
        this.openDate = openDate;
    }

    public Date getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(Date closeDate) {
        this.closeDate = closeDate;
    }

    public String getChequePayee() {
        return chequePayee;
    }

    public void setChequePayee(String chequePayee) {
        this.chequePayee = chequePayee;
    }

    public BigDecimal getStockAuthorityValue() {
        return stockAuthorityValue;
    }

    public void setStockAuthorityValue(BigDecimal stockAuthorityValue) {
        this.stockAuthorityValue = stockAuthorityValue;
    }

    public TimeOnly getTradeCutoff() {
        return tradeCutoff;
    }

    public void setTradeCutoff(TimeOnly tradeCutoff) {
        this.tradeCutoff = tradeCutoff;
    }

    public int getPasswordValidity() {
        return passwordValidity;
    }

    public void setPasswordValidity(int passwordValidity) {
        this.passwordValidity = passwordValidity;
    }

    public int getLogoffPeriod() {
        return logoffPeriod;
    }

    public void setLogoffPeriod(int logoffPeriod) {
        this.logoffPeriod = logoffPeriod;
    }

    public boolean getForceCardSwipe() {
        return forceCardSwipe;
    }

    public void setForceCardSwipe(boolean forceCardSwipe) {
        this.forceCardSwipe = forceCardSwipe;
    }

    public boolean getSecureLogoff() {
        return secureLogoff;
    }

    public void setSecureLogoff(boolean secureLogoff) {
        this.secureLogoff = secureLogoff;
    }

    public int getPasswordRetry() {
        return passwordRetry;
    }

    public void setPasswordRetry(int passwordRetry) {
        this.passwordRetry = passwordRetry;
    }
}
