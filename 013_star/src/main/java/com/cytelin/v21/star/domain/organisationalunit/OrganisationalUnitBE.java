/*
 * Turns an organisational-unit record into a navigable business entity. The parent comes from
 * getParent on OrganisationalUnitManagerHome, the company is found by walking up parents, and the
 * backing DTO is fetched by primary key; each is loaded on first use and then cached behind a
 * loaded flag. Company key and code, the ancestor key list and load() all follow that parent
 * chain, and margins come from the outlet details kept by the base class.
 */
package com.cytelin.v21.star.domain.organisationalunit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.common.ILoadable;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class OrganisationalUnitBE extends OrganisationalUnitBEBase implements IOrganisationalUnitBE, IPersistenceOrgUnit, ILoadable, IPrivateOrganisationalUnitBE {
    private IOrganisationalUnitBE parent;
    private boolean parentLoaded;

    private IOrganisationalUnitBE company;
    private boolean companyLoaded = false;

    private OrganisationalUnitData data;
    private boolean dataLoaded;

    /**
     * The lookup runs until it completes once per instance. If it yields no data, later calls also return
     * null.
     */
    public OrganisationalUnitDTO getDto() {
        if (!dataLoaded) {
            try {
                // The result is cast to OrganisationalUnitData. Both checked exceptions are
                // dropped, leaving dataLoaded false, so this call returns null and the next call
                // repeats the lookup.
                data = (OrganisationalUnitData) OrganisationalUnitHome.create().findByPrimaryKey(getPrimaryKey());
                dataLoaded = true;
            } catch (RemoteException ex) {
            } catch (com.itellium.jack.bo.BOException ex) {
            }
        }
        if (data != null) {
            return (data.getOrgUnit());
        }
        return null;
    }


    public IOrganisationalUnitBE getCompany() throws com.cytelin.v21.star.framework.common.exception.BOException {
        if (!companyLoaded) {
            loadCompany();
        }
        return company;
    }

    public IOrganisationalUnitBE getParentOrgUnit() throws com.cytelin.v21.star.framework.common.exception.BOException {
        if (!parentLoaded) {
            loadParent();
        }
        return parent;
    }

    private void loadCompany() throws com.cytelin.v21.star.framework.common.exception.BOException {
        if (companyLoaded) {
            return;
        }

        // walk up the hierarchy to the nearest company
        for (IOrganisationalUnitBE currentUnit = this; currentUnit != null; currentUnit = currentUnit.getParentOrgUnit()) {
            if (currentUnit.isCompany()) {
                company = currentUnit;
                break;
            }
        }

        companyLoaded = true;
    }

    private void loadParent() throws com.cytelin.v21.star.framework.common.exception.BOException {
        if (parentLoaded) {
            return;
        }

        // The flag is set before the fetch, so a failed fetch is not retried: the error is thrown
        // once, and later calls return a null parent without error.
        parentLoaded = true;
        try {
            parent = OrganisationalUnitManagerHome.create().getParent(this);
        } catch (BOException e) {
            throw com.cytelin.v21.star.framework.common.exception.BOException.wrapJackBOException(e);
        } catch (RemoteException ex) {
            // The new BOException carries only this message; the RemoteException is not passed to
            // it.
            throw new com.cytelin.v21.star.framework.common.exception.BOException("Error fetching parent org unit");
        }
    }

    public PrimaryKey getStoreKey() {
        return getPrimaryKey();
    }

    /**
     * Returns null both when no company is found and when loading one fails, so callers cannot
     * tell the two apart; getCompanyCode behaves the same way.
     */
    public PrimaryKey getCompanyKey() {
        try {
            if (getCompany() == null) {
                return null;
            }
            return (getCompany().getPrimaryKey());
        } catch (com.cytelin.v21.star.framework.common.exception.BOException ex) {
            return null;
        }
    }

    public String getStoreCode() {
        return getCode();
    }

    public String getCompanyCode() {
        try {
            if (getCompany() == null) {
                return null;
            }
            return getCompany().getCode();
        } catch (com.cytelin.v21.star.framework.common.exception.BOException ex) {
            return null;
        }
    }

    public void load() throws com.cytelin.v21.star.framework.common.exception.BOException {
        // The repeated getParentOrgUnit calls read the cached parent. Recursing into each
        // ILoadable ancestor loads the whole chain up to the root.
        getParentOrgUnit();
        if (getParentOrgUnit() == null) {
            return;
        }
        if (getParentOrgUnit() instanceof ILoadable) {
            ((ILoadable) getParentOrgUnit()).load();
        }
    }

    /**
     * Collects keys from this unit up to the root, this unit first: a store under a company under
     * a system client gives [store, company, system client]. Any BOException yields null rather
     * than the keys gathered so far.
     */
    public List getOrguIdList() {
        List idList = new ArrayList();
        try {
            IOrganisationalUnitBE currentUnit = this;
            while (currentUnit != null) {
                idList.add(currentUnit.getPrimaryKey());
                currentUnit = currentUnit.getParentOrgUnit();
            }
            return idList;
        } catch (com.cytelin.v21.star.framework.common.exception.BOException e) {
            return null;
        }
    }

    /**
     * Setting the company skips the parent walk; passing null records that the unit has no
     * company, and getCompany will not search again.
     */
    public void setCompany(IOrganisationalUnitBE company) {
        this.company = company;
        this.companyLoaded = true;
    }

    public BigDecimal getExpectedMargin() throws com.cytelin.v21.star.framework.common.exception.BOException {
        BigDecimal result = null;
        // A margin is returned only for units with the outlet bit set whose outlet details are
        // found; every other case returns null. getMarginTolerance follows the same rule.
        if (isOutlet() && (getOutletDetails() != null)) {
            result = getOutletDetails().getExpectedMargin();
        }

        return result;
    }

    public BigDecimal getMarginTolerance() throws com.cytelin.v21.star.framework.common.exception.BOException {
        BigDecimal result = null;
        if (isOutlet() && (getOutletDetails() != null)) {
            result = getOutletDetails().getMarginTolerance();
        }

        return result;
    }

    public String toString() {
        try {
            // getDto and getCurrency may trigger lookups here, while company and parent are
            // printed from their cached fields without loading them.
            return "OrganisationalUnitBE{" +
                    "primaryKey=" + getPrimaryKey() + "dto=" + getDto() +
                    ", company=" + company +
                    ", companyLoaded=" + companyLoaded +
                    ", parent=" + parent +
                    ", currency=" + super.getCurrency() +
                    '}';
        } catch (com.cytelin.v21.star.framework.common.exception.BOException ex) {
            return "Error during toString() \n" + ex;
        }

    }

}
