package com.cytelin.v21.star.domain.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.cards.AcquirerDTO;

/**
 * IAcquirer is the interface for AcquirerDTO objects.
 * 
 */
public interface IAcquirer extends IDataBusinessObject {
	/**
	 * Retrieve by name, using SearchType.
	 * 
	 * @param name
	 * @param searchType
	 * @param start
	 * @param blockSize
	 * @return
	 * @throws BOException
	 */
	public RecordBlock searchByName(
		String name, int searchType, int start, int blockSize) 
	throws BOException, java.rmi.RemoteException;
	
	/**
     * Retrieve by name and organisational unit
	 */
    public RecordBlock searchByNameOrgUnit(
            String name,
            int searchType,
            PrimaryKey orgUnitKey,
            int start,
            int blockSize)
            throws BOException, java.rmi.RemoteException;
	/**
	 * Retrieve by name.
	 * 
	 * @param name
	 * @return
	 * @throws BOException
	 */
	public AcquirerDTO findByName(String name) 
	throws BOException, java.rmi.RemoteException;

	/**
     * Retrieve by organisational unit, returning a RecordBlock of Acquirers.
     * 
	 * @param orgUnitKey
	 * @param start
	 * @param blockSize
	 * @return
	 * @throws BOException
	 */
	public RecordBlock searchByOrgUnit(
        PrimaryKey orgUnitKey, int start, int blockSize) 
	throws BOException, java.rmi.RemoteException;
}
