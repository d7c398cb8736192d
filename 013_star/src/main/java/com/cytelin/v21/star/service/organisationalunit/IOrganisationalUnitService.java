/*
 * Declares the operations for managing organisational units. Full OrganisationalUnitData records
 * are saved, deleted and fetched by key. Lookups and paged searches return OrganisationalUnitDTO
 * objects or RecordBlock results, and the last three methods return IOrganisationalUnitBE business
 * entities. Every method declares both BOException and RemoteException, so each caller must handle
 * a business failure and a remoting failure separately.
 */
package com.cytelin.v21.star.service.organisationalunit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;

import java.rmi.RemoteException;

/**
 * Service interface for organisational units.
 */
public interface IOrganisationalUnitService {

    /**
     * save, delete and findByPrimaryKey work with the full OrganisationalUnitData record, while
     * the other finders hand back OrganisationalUnitDTO objects.
     */
    void save(OrganisationalUnitData data) throws BOException, RemoteException;

    void delete(OrganisationalUnitData data) throws BOException, RemoteException;

    OrganisationalUnitData findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

    OrganisationalUnitDTO findCompany(PrimaryKey orguId) throws BOException, RemoteException;

    OrganisationalUnitDTO findSystemClient(PrimaryKey orguId) throws BOException, RemoteException;

    /**
     * The implementation passes the int search-type arguments here and in the other search methods
     * through unchanged, so how they pick matches is decided by the domain layer.
     */
    RecordBlock searchByCode(String code, int codeSearchType, int startRecord, int blockSize) throws BOException, RemoteException;

    OrganisationalUnitDTO findByCode(String code) throws BOException, RemoteException;

    RecordBlock search(String search, int searchType, int startRecord, int blockSize) throws BOException, RemoteException;

    RecordBlock searchByCodeAndName(String code, int codeSearchType, String name, int nameSearchType, int start, int blockSize)
        throws BOException, RemoteException;

    RecordBlock searchByTypeCodeName(PrimaryKey orgUnitType, String code, int codeSearchType, String name, int nameSearchType,
        int start, int blockSize) throws BOException, RemoteException;

    RecordBlock findAll(int startRecord, int blockSize) throws BOException, RemoteException;

    OrganisationalUnitDTO findByType(PrimaryKey type) throws BOException, RemoteException;

    GeogRegionDTO getHomeGeogRegion(OrganisationalUnitDTO orgu) throws BOException, RemoteException;

    IOrganisationalUnitBE fetchOrgUnitBE(PrimaryKey storeKey) throws BOException, RemoteException;

    /**
     * Takes a company entity, so a caller can first get one from fetchCompanyOrgUnitBE or
     * fetchOrgUnitBE and pass it in with the store code.
     */
    IOrganisationalUnitBE fetchStoreOrgUnitBE(IOrganisationalUnitBE company, String storeCode) throws BOException, RemoteException;

    IOrganisationalUnitBE fetchCompanyOrgUnitBE(String companyCode) throws BOException, RemoteException;
}
