package com.cytelin.v21.star.domain.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * The BusinessObject definition for the PersonOrgUnitLink objects.
 */
public interface IPersonOrgUnitLink
    extends IDataBusinessObject
{
    /**
     *  Find PersonOrgUnitLink objects by the sales person code
     *  @param salesPersonCode a sales person code
     *  @return A recordBlock.
     * @throws BOException if a PersistenceConfigException or
     * PersistenceException occurs.
     */    
    RecordBlock searchBySalesPersonCode(String salesPersonCode)
    		throws BOException, RemoteException;
    
    /**
     * Search for PersonOrgUnitLink objects by PersonId.
     * @param aPersonId The PersonId of the PersonOrgUnitLink records to find.
     * @param aStartRecord The record number in the result set from
     * which to start the retrieval process.
     * @param aBlockSize The number of records to retrieve.
     * @return A RecordBlock containing the matching PersonOrgUnitLink
     * records.
     * @throws BOException if a PersistenceConfigException or
     * PersistenceException occurs.
     */
    RecordBlock searchByPersonId(
        PrimaryKey aPersonId, int aStartRecord, int aBlockSize)
     throws BOException, RemoteException;
}
