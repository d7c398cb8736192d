package com.cytelin.v21.star.maintenance.service.reason;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.domain.reason.IReasonType;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * This interface declares the public API for the Reason business object.
 *
 */
public interface IReasonService {

    /**
     * (see {@link ReasonManager#save(IReason)})    
     * @param dto saves an IReasonDTO object
     * @throws BOException
     * @throws RemoteException
     */
    public void save(IReason dto) throws BOException, RemoteException;

    /**
     * (see {@link ReasonManager#delete(IReason)})    
     * @param dto deletes an IReasonDTO object
     * @throws BOException
     * @throws RemoteException
     */
    public void delete(IReason dto) throws BOException, RemoteException;

    /**
     * (see {@link ReasonManager#findByPrimaryKey(IOrganisationalUnitBE,PrimaryKey)})    
     * @param org
     * @param primaryKey
     * @return IReasonDTO object
     * @throws BOException
     * @throws RemoteException
     */
    public IReason findByPrimaryKey(IOrganisationalUnitBE org, PrimaryKey primaryKey) throws BOException, RemoteException;

    /**
     * (see {@link ReasonManager#searchByReasonCode(IOrganisationalUnitBE,IReasonType,String,int)})    
     * @param orgUnit
     * @param reasonType
     * @param reasonCode
     * @param searchType
     * @return collection of result IReasonDTO objects
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByReasonCode(IOrganisationalUnitBE orgUnit, IReasonType reasonType, String reasonCode, int searchType) throws BOException, RemoteException;

    /**
     * (see {@link ReasonManager#findByReasonCode(IOrganisationalUnitBE,IReasonType,String)})    
     * @param orgUnit
     * @param reasonType
     * @param reasonCode
     * @return IReasonDTO object
     * @throws BOException
     * @throws RemoteException
     */
    public IReason findByReasonCode(IOrganisationalUnitBE orgUnit, IReasonType reasonType, String reasonCode) throws BOException, RemoteException;

    /**
     * (see {@link ReasonManager#searchByReasonDescription(IOrganisationalUnitBE,IReasonType,String,int)})    
     * @param orgUnit
     * @param reasonType
     * @param reasonDescription
     * @param searchType
     * @return collection of IReasonDTO objects
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByReasonDescription(IOrganisationalUnitBE orgUnit, IReasonType reasonType, String reasonDescription, int searchType) throws BOException, RemoteException;

    /**
     * (see {@link ReasonManager#fetchByReasonType(IOrganisationalUnitBE,IReasonType)})    
     * @param orgUnit
     * @param reasonType
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchByReasonType(IOrganisationalUnitBE orgUnit, IReasonType reasonType) throws BOException, RemoteException;

    /**
     * (see {@link ReasonManager#fetchByReasonTypeAndGroupConst(IOrganisationalUnitBE,IReasonType, int)})    
     * @param orgUnit
     * @param reasonType
     * @param groupConst
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock fetchByReasonTypeAndGroupConst(IOrganisationalUnitBE orgUnit, IReasonType reasonType, int groupConst) throws BOException, RemoteException;
}
