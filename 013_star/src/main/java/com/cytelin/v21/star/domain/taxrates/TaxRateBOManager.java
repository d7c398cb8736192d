/*
 * Looks up current tax rates for a store and falls back to the store's company when the store has
 * none. The public methods reduce a store entity, or a store and company DTO pair, to primary keys
 * and delegate to two private methods. Those methods query a DAO from TaxRateBODAOHome by the
 * store key and, if no records come back, once more by the company key. Persistence failures
 * become the common BOException, and no state is kept between calls.
 */
package com.cytelin.v21.star.domain.taxrates;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.taxgroup.ITaxRateBODAO;
import com.cytelin.v21.star.persistence.taxgroup.TaxRateBODAOHome;

import java.rmi.RemoteException;

/**
 * TaxRateManager implementation.
 */
public class TaxRateBOManager extends DataBusinessObject implements ITaxRateBOManager {

    /**
     * Default constructor.
     *
     * @throws com.itellium.jack.bo.BOException boException
     * @throws java.rmi.RemoteException         remote error
     */
    public TaxRateBOManager() throws BOException, RemoteException {
    }

    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // Each lookup creates its DAO through TaxRateBODAOHome, so the base class receives no DAO
        // from this class.
        return null;  // No DAO used by this class
    }


    public RecordBlock getCurrentByOrganisation(IOrganisationalUnitBE store)
        throws com.cytelin.v21.star.framework.common.exception.BOException, RemoteException {

        // Both the store and its company must be non-null, because their primary keys are read
        // here.
        return getCurrentByOrganisation(store.getPrimaryKey(), store.getCompany().getPrimaryKey());

    }

    @Override
    public ITaxRateBO getCurrentByOrganisationAndCode(IOrganisationalUnitBE store, String code) throws com.cytelin.v21.star.framework.common.exception.BOException, RemoteException {
        RecordBlock rb = getCurrentByOrganisationAndCode(store.getPrimaryKey(), store.getCompany().getPrimaryKey(), code);
        // Null is returned for a null block, a null record collection or an empty one, so callers
        // only need a null test.
        if (rb == null || rb.getRecords() == null || rb.getRecords().size() == 0) {
            return null;
        } else {
            // When several records match, the first one yielded by the collection's iterator is
            // returned and the rest are ignored.
            return (ITaxRateBO) rb.getRecords().iterator().next();
        }
    }

    public RecordBlock getCurrentByOrganisation(OrganisationalUnitDTO store, OrganisationalUnitDTO company)
        throws com.cytelin.v21.star.framework.common.exception.BOException, RemoteException {

        return getCurrentByOrganisation(store.getPrimaryKey(), company.getPrimaryKey());

    }

    private RecordBlock getCurrentByOrganisation(PrimaryKey storeKey, PrimaryKey companyKey)
        throws com.cytelin.v21.star.framework.common.exception.BOException, RemoteException {

        ITaxRateBODAO taxRateDao = TaxRateBODAOHome.create();
        RecordBlock rb = null;
        try {
            // Only rates named VAT are searched. For example, a store with no VAT records triggers
            // a second query with the company key, and that block is returned even if it is empty
            // too.
            rb = taxRateDao.findCurrentByOrganisationAndName(storeKey, "VAT");

            if (rb.getRecords() == null || rb.getRecords().size() == 0) {
                // get default code
                rb = taxRateDao.findCurrentByOrganisationAndName(companyKey, "VAT");
            }
            return rb;
        }
        catch (PersistenceException e) {
            // Only PersistenceException is wrapped here; the cause is kept on the new BOException.
            throw new com.cytelin.v21.star.framework.common.exception.BOException("Could not get tax rate information", e);
        }
    }

    private RecordBlock getCurrentByOrganisationAndCode(PrimaryKey storeKey, PrimaryKey companyKey, String code)
        throws com.cytelin.v21.star.framework.common.exception.BOException, RemoteException {

        ITaxRateBODAO taxRateDao = TaxRateBODAOHome.create();
        RecordBlock rb = null;
        try {
            rb = taxRateDao.findCurrentByOrganisationAndCode(storeKey, code);

            // Uses the same fallback as the VAT lookup but matches by code: the store is queried
            // first, then the company if the store gave no records.
            if (rb.getRecords() == null || rb.getRecords().size() == 0) {
                // get default code
                rb = taxRateDao.findCurrentByOrganisationAndCode(companyKey, code);
            }
            return rb;
        }
        catch (PersistenceException e) {
            throw new com.cytelin.v21.star.framework.common.exception.BOException("Could not get tax rate information", e);
        }
    }

}
