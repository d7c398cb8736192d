/*
 * Holds one monetary repository's values and the organisational unit it belongs to, as the
 * concrete type for IMonetaryRepositoryPI. Most accessors simply store and return fields. The
 * limit getters instead fill in defaults the first time they are read, so the order in which
 * limits are set and read changes what later calls return.
 */
package com.cytelin.v21.star2.persistence.repository;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

import java.math.BigDecimal;

public class MonetaryRepositoryDTO extends PersistenceEntity implements IMonetaryRepositoryPI {

    private int type;
    private String repositoryName;
    private String repositoryNumber;

    private IOrganisationalUnit orgUnit;
    private BigDecimal value;
    private boolean sessionPrepared;
    private BigDecimal maximumDrawerLimit;
    private BigDecimal outletDrawerLimit;
    private BigDecimal sessionNumber;
    private BigDecimal maximumFloatLimit;
    private BigDecimal outletFloatLimit;
    private boolean hasDrawer;

    /**
     * The count of sessions attached to the repo.
     */
    private int sessionCount;

    /**
     * A null outlet drawer limit is replaced by zero and stored, so this getter never returns
     * null.
     */
    public BigDecimal getOutletDrawerLimit() {
        if (outletDrawerLimit == null) {
            this.outletDrawerLimit = new BigDecimal("0");
        }

        return outletDrawerLimit;
    }

    public void setOutletDrawerLimit(BigDecimal outletDrawerLimit) {
        this.outletDrawerLimit = outletDrawerLimit;
    }

    /**
     * Falls back to the outlet drawer limit and keeps that value. For example, with no maximum set
     * and an outlet limit of 500, this returns 500, and it still returns 500 after the outlet
     * limit changes to 800, until setMaximumDrawerLimit is called; with neither limit set, both
     * become 0.
     */
    public BigDecimal getMaximumDrawerLimit() {
        if (maximumDrawerLimit == null) {
            this.maximumDrawerLimit = this.getOutletDrawerLimit();
        }

        return maximumDrawerLimit;
    }

    public void setMaximumDrawerLimit(BigDecimal maximumDrawerLimit) {
        this.maximumDrawerLimit = maximumDrawerLimit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public IOrganisationalUnit getOrgUnit() {
        return orgUnit;
    }

    public void setOrgUnit(IOrganisationalUnit orgUnit) {
        this.orgUnit = orgUnit;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public BigDecimal getValue() {
        return value;
    }

    public boolean isSessionPrepared() {
        return sessionPrepared;
    }

    public void setSessionPrepared(boolean sessionPrepared) {
        this.sessionPrepared = sessionPrepared;
    }

    public String getTableName() {
        return "";
    }

    public void setSessionNumber(BigDecimal sessionNumber) {
        this.sessionNumber = sessionNumber;

    }

    public BigDecimal getSessionNumber() {

        return sessionNumber;
    }

    public void setMaximumFloatLimit(BigDecimal maximumFloatLimit) {
        this.maximumFloatLimit = maximumFloatLimit;
    }

    /**
     * Falls back to the outlet float limit in the same way, but that getter has no zero default.
     * With neither limit set this returns null, and the fallback is tried again on the next call.
     */
    public BigDecimal getMaximumFloatLimit() {
        if (maximumFloatLimit == null) {
            this.maximumFloatLimit = this.getOutletFloatLimit();
        }

        return maximumFloatLimit;
    }

    public BigDecimal getOutletFloatLimit() {
        return outletFloatLimit;
    }

    public void setOutletFloatLimit(BigDecimal outletFloatLimit) {
        this.outletFloatLimit = outletFloatLimit;
    }

    public boolean isHasDrawer() {
        return hasDrawer;
    }

    public void setHasDrawer(boolean hasDrawer) {
        this.hasDrawer = hasDrawer;
    }

    public String getRepositoryName() {
        return repositoryName;
    }

    public void setRepositoryName(String repositoryName) {
        this.repositoryName = repositoryName;
    }

    public String getRepositoryNumber() {
        return repositoryNumber;
    }

    public void setRepositoryNumber(String repositoryNumber) {
        this.repositoryNumber = repositoryNumber;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }
}
