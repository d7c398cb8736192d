/*
 * Declares the lookup contract for organisational units: paged searches returning a RecordBlock,
 * single finds returning an OrganisationalUnitDTO, and helpers for a unit's home region, business
 * entity and structure list. Every method declares the Jack BOException and RemoteException, so
 * callers must handle both. OrganisationalUnitHome.create supplies an implementation, and
 * findByPrimaryKey, which OrganisationalUnitBE.getDto calls on it, comes through
 * IDataBusinessObject.
 */
package com.cytelin.v21.star.domain.organisationalunit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;
import java.util.List;

public interface IOrganisationalUnit extends IDataBusinessObject {
    RecordBlock searchByCodeAndName(String code, int recordsPerBlock, String additionalCondition, int noRecords, int blockNumber, int maxRecordTypeConstant) throws BOException, RemoteException;

    RecordBlock searchByTypeCodeName(PrimaryKey orgTypePKey, String code, int recordsPerBlock, String additionalCondition, int noRecords, int blockNumber, int maxRecordTypeConstant) throws BOException, RemoteException;

    /**
     * Unlike the two searches above, this one takes no extra condition and no type constant limit.
     */
    RecordBlock searchByCode(String code, int recordsPerBlock, int noRecords, int blockNumber) throws BOException, RemoteException;

    OrganisationalUnitDTO findByCode(String code) throws BOException, RemoteException;

    OrganisationalUnitDTO findCompany(PrimaryKey assocPKey) throws BOException, RemoteException;

    /**
     * The overloads of findCompany and findSystemClient also take the caller's ITransactionContext
     * alongside the key.
     */
    OrganisationalUnitDTO findCompany(ITransactionContext txContext, PrimaryKey assocPKey) throws BOException, RemoteException;

    OrganisationalUnitDTO findSystemClient(PrimaryKey assocPKey) throws BOException, RemoteException;

    OrganisationalUnitDTO findSystemClient(ITransactionContext txContext, PrimaryKey assocPKey) throws BOException, RemoteException;

    OrganisationalUnitDTO findByType(PrimaryKey o) throws BOException, RemoteException;

    GeogRegionDTO getHomeGeogRegion(OrganisationalUnitDTO oDTO) throws BOException, RemoteException;

    IOrganisationalUnitBE fetchOrgUnitBE(PrimaryKey assocPKey) throws BOException, RemoteException;

    /**
     * Takes a DTO, while IOrganisationalUnitManager.getOrguStructure takes a business entity; both
     * return an untyped List.
     */
    List getOrguStructure(OrganisationalUnitDTO storeOrgu) throws
            BOException, RemoteException;

}
