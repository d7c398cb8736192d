package com.cytelin.v21.star.domain.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.cards.OrgUnitAcquirerLinkDTO;

/**
 * 
 * IOrgUnitAcquirerLink is the interface for moderating OrgUnitAcquirerLinkDTO objects. 
 *
 */
public interface IOrgUnitAcquirerLink extends IDataBusinessObject {
	/**
	 * Find by key.
	 */
	public OrgUnitAcquirerLinkDTO findByKey(
	    PrimaryKey orgUnitKey, PrimaryKey acquirerKey) 
	throws BOException, java.rmi.RemoteException;

	/**
	 * findByOrgUnitKey.
	 * 
	 * @param orgUnitKey
	 * @param start
	 * @param blockSize
	 * @return RecordBlock
	 * @throws BOException
	 * @throws java.rmi.RemoteException
	 */
	public RecordBlock findByOrgUnitKey(
		PrimaryKey orgUnitKey, int start, int blockSize) 
	throws BOException, java.rmi.RemoteException;
	
	/**
	 * findByAcquirerKey.
	 * 
	 * @param acquirerKey
	 * @param start
	 * @param blockSize
	 * @return RecordBlock
	 * @throws BOException
	 * @throws java.rmi.RemoteException
	 */
	public RecordBlock findByAcquirerKey(
		PrimaryKey acquirerKey, int start, int blockSize) 
	throws BOException, java.rmi.RemoteException;
    
	/**
	 * Structured search by OrgUnit details
	 * 
	 * @param acquirerKey
	 * @param orgUnitCode
	 * @param orgUnitCodeSearchType
	 * @param orgUnitName
	 * @param orgUnitNameSearchType
	 * @param start to use
	 * @param blockSize to use
	 * @return RecordBlock
	 * @throws BOException
	 * @throws java.rmi.RemoteException
	 */
    public RecordBlock searchByOrgUnit(
			PrimaryKey acquirerKey, 
			String orgUnitCode,
			int orgUnitCodeSearchType,
			String orgUnitName,
			int orgUnitNameSearchType,
			int start, 
			int blockSize) 
		throws BOException, java.rmi.RemoteException;
}
