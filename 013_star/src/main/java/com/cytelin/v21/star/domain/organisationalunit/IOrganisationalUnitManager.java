/*
 * Manager contract for fetching organisational units as business entities, their parents,
 * companies, stores and structure, plus company and outlet detail records by key.
 * OrganisationalUnitBE and its base call getParent, getCompanyDetails and getOutletDetails through
 * OrganisationalUnitManagerHome using their stored keys. Every method declares the Jack
 * BOException and RemoteException, and those callers convert both into the framework BOException.
 */
package com.cytelin.v21.star.domain.organisationalunit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

public interface IOrganisationalUnitManager {

    public IOrganisationalUnitBE fetchOrgUnitBE(PrimaryKey primaryKey)
            throws BOException, RemoteException;

    IOrganisationalUnitBE fetchStoreOrgUnitBE(IOrganisationalUnitBE orgUnitBE, String code) throws BOException, RemoteException;

    IOrganisationalUnitBE fetchCompanyOrgUnitBE(String string) throws BOException, RemoteException;

    ICompany getCompanyDetails(PrimaryKey pKey) throws BOException, RemoteException;

    IOutlet getOutletDetails(PrimaryKey pKey) throws BOException, RemoteException;

    public List getOrguStructure(IOrganisationalUnitBE orgBE) throws BOException, RemoteException;

    public IOrganisationalUnitBE getParent(
            IOrganisationalUnitBE organisationalUnitBE)
            throws BOException, RemoteException;

    public IOrganisationalUnitBE fetchSysClient() throws BOException, RemoteException;

    public RecordBlock fetchCompanies()
            throws
            com.itellium.jack.bo.BOException, RemoteException;

    public RecordBlock fetchStores(IOrganisationalUnitBE company)
            throws BOException, RemoteException;

    /**
     * Returns a plain Collection, while fetchStores returns a RecordBlock.
     */
    public Collection fetchFullStoreList(IOrganisationalUnitBE orgUnit) throws BOException, RemoteException;
}
