package com.cytelin.v21.star.domain.taxrates;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;

/**
 * ITaxRateManager.
 */
public interface ITaxRateBOManager {

    /**
     * Gets the default tax rate that applies to the specified store, if there is no tax code for the tax rate at the
     * store, get the parent code for the company.
     *
     * @param store the store
     * @return the default tax rate
     * @throws BOException              boException
     * @throws java.rmi.RemoteException remote error
     */
    public RecordBlock getCurrentByOrganisation(IOrganisationalUnitBE store)
        throws BOException, RemoteException;

    /**
     * Gets the default tax rate that applies to the specified store, if there is no tax code for the tax rate at the
     * store, get the parent code for the company.
     *
     * @param store   the store
     * @param company the company
     * @return the default tax rate
     * @throws BOException              boException
     * @throws java.rmi.RemoteException remote error
     */
    public RecordBlock getCurrentByOrganisation(OrganisationalUnitDTO store, OrganisationalUnitDTO company)
        throws BOException, RemoteException;


    /**
     * Gets the tax rate that applies to the specified store, if there is no tax code for the tax rate at the
     * store, get the parent code for the company.
     *
     * @param store the store
     * @param code  the code for the rate
     * @return the tax rate, or null if none is found
     * @throws BOException              boException
     * @throws java.rmi.RemoteException remote error
     */
    public ITaxRateBO getCurrentByOrganisationAndCode(IOrganisationalUnitBE store, String code)
        throws BOException, RemoteException;
}
