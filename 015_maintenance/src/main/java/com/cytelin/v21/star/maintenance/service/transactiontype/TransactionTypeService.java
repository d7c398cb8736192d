/*
 * Forwards transaction type maintenance calls to the ITransactionType domain object. Each method
 * gets a new instance from TransactionTypeHome.create(), passes its arguments through and returns
 * the domain's result unchanged. Nothing is held between calls, so the methods can be called in
 * any order. save lets exceptions pass without logging. The other methods log failures at error
 * level and rethrow RemoteException as it is. A BOException is rethrown as is by delete, and
 * wrapped in a new BOException with a message by the four lookup methods.
 */
package com.cytelin.v21.star.maintenance.service.transactiontype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.transactiontype.ITransactionType;
import com.cytelin.v21.star.domain.transactiontype.TransactionTypeHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.transactiontype.TransactionTypeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

public class TransactionTypeService extends BusinessObject implements ITransactionTypeService 
{
	protected static String CLASS = "TransactionType";
	
	/**
	 * Being protected, it can only be called from this package or a subclass; it adds nothing to
	 * the BusinessObject setup.
	 */
	protected TransactionTypeService() throws BOException, RemoteException
	{
	}
	
	public void save(TransactionTypeDTO dto) throws BOException, RemoteException 
	{
		TransactionTypeHome.create().save(dto);
	}

	public void delete(TransactionTypeDTO dto) throws BOException,RemoteException 
	{
		if (log.isDebugEnabled())
			log.debug("TransactionTypeService.delete dto=" + dto);
		
		try
		{
			// A new domain object is made for each call. BOException and RemoteException are
			// caught separately only to log them, and the same object is then rethrown.
			ITransactionType transactionType = TransactionTypeHome.create();
			transactionType.delete(dto);
		}
		catch(BOException boe)
		{
			if (log.isErrorEnabled())
				log.error("Error saving TransactionType",boe);
			throw boe;
		}
		catch(RemoteException re)
		{
			if (log.isErrorEnabled())
				log.error("Error saving TransactionType",re);
			throw re;
		}
	}

	public RecordBlock search(String name,int searchType,int startRecord, int blockSize) throws BOException,RemoteException 
	{
		RecordBlock collection = null;
		
		try
		{
			ITransactionType transactionType = TransactionTypeHome.create();
			collection = transactionType.searchByName(name,searchType, startRecord, blockSize);

			if (log.isDebugEnabled())
			{
				log.debug("name=" + name + " searchType=" + searchType + " collection=" + collection.getSize());
				
				// Runs only with debug logging on: after the block's size is logged, each record
				// is cast to TransactionTypeDTO and logged in turn.
				Iterator i = collection.getRecords().iterator();
				while (i.hasNext())
				{
					TransactionTypeDTO dto = (TransactionTypeDTO)i.next();	
					log.debug("dto=" + dto);
				}
			}

		}
		catch(BOException boe)
		{
			if (log.isErrorEnabled())
				log.error("Error searching TransactionType",boe);
			// The domain error becomes the cause of the new BOException, so callers see this
			// message with the original error kept.
			throw new BOException("Error searching TransactionType",boe);
		}
		catch(RemoteException re)
		{
			if (log.isErrorEnabled())
				log.error("Error searching TransactionType",re);
			throw re;
		}

		return collection;
	}
	
	public TransactionTypeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException,RemoteException 
	{
		try 
		{
			ITransactionType transactionType = TransactionTypeHome.create();
			// The domain result is cast to TransactionTypeDTO; a ClassCastException would escape
			// both catch clauses.
			TransactionTypeDTO transactionTypeDTO = (TransactionTypeDTO)transactionType.findByPrimaryKey(primaryKey);
			return transactionTypeDTO;
		}
		catch(BOException boe) 
		{
			if (log.isErrorEnabled())
				log.error("Error finding Payment Transaction type",boe);
			throw new BOException("Error finding Payment Transaction type",boe);
		}
		catch(RemoteException re) 
		{
			if (log.isErrorEnabled())
				log.error("Error finding Payment Transaction type",re);
			throw re;
		}
	
	}


	public RecordBlock fetchForLookup(String search,int selectionType,int start,int blockSize) throws BOException,RemoteException 
	{
		TransactionTypeDTO transactionTypeDTO = null;
		RecordBlock records = null;
		try 
		{
			ITransactionType transactionType = TransactionTypeHome.create();
			records = transactionType.fetchForLookup(search,selectionType,start,blockSize);
			return records;
		}
		catch(BOException boe) 
		{
			if (log.isErrorEnabled())
				log.error("Error searching TransactionType",boe);
			throw new BOException("Error searching TransactionType",boe);
		}
		catch(RemoteException re) 
		{
			if (log.isErrorEnabled())
				log.error("Error searching TransactionType",re);
			throw re;
		}
	}

	public TransactionTypeDTO fetchByPrimaryKeyAuditReport(PrimaryKey primaryKey) throws BOException,RemoteException 
	{
		TransactionTypeDTO TransactionTypeDTO=null;
		try 
		{

			ITransactionType transactionType= TransactionTypeHome.create();
			// Assigned without a cast, so the domain call already returns a TransactionTypeDTO.
			// The value is returned after the try, only when no exception occurred.
			TransactionTypeDTO= transactionType.fetchByPrimaryKeyAuditReport(primaryKey);

		}
		catch(BOException boe) 
		{
			if (log.isErrorEnabled())
				log.error("Error searching TransactionType",boe);

			throw new BOException("Error searching TransactionType",boe);
		}
		catch(RemoteException re) {
			if (log.isErrorEnabled())
				log.error("Error searching Reason",re);
			throw re;
		}
		return TransactionTypeDTO;
	}
}
