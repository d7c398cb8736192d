/*
 * Declares the maintenance operations on transaction types: save, delete, search by name, lookup
 * by key, fetch for the audit report and fetch for lookup lists. Each can fail with BOException or
 * RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.transactiontype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.transactiontype.TransactionTypeDTO;

import java.rmi.RemoteException;

public interface ITransactionTypeService 
{
	public void save(TransactionTypeDTO dto) throws BOException, RemoteException;
	public void delete(TransactionTypeDTO dto) throws BOException, RemoteException;	
	/**
	 * The implementation passes all four arguments unchanged to the domain's searchByName and
	 * returns its RecordBlock.
	 */
	public RecordBlock search(String name,int searchType, int startRecord, int blockSize) throws BOException,RemoteException;
	public TransactionTypeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException,RemoteException ;
	public TransactionTypeDTO fetchByPrimaryKeyAuditReport(PrimaryKey primaryKey) throws BOException, RemoteException;
	public RecordBlock fetchForLookup(String search,int searchType, int startRecord, int blockSize) throws BOException,RemoteException;
}
