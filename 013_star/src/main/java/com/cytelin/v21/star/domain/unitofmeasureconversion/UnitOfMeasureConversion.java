/*
 * Looks up unit-of-measure conversions through the conversion DAO, either inside the caller's
 * transaction or inside one it opens itself. The finders that take no context begin one, delegate
 * to the overloads that take a context, commit, and call rollback in finally, logging any rollback
 * failure. findEitherWay accepts a conversion stored in either direction but prefers one that
 * starts from the requested from-unit. fetchAll always returns a collection, which is empty when
 * the DAO yields nothing.
 */
package com.cytelin.v21.star.domain.unitofmeasureconversion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.unitofmeasureconversion.IUnitOfMeasureConversionDAO;
import com.cytelin.v21.star.persistence.unitofmeasureconversion.UnitOfMeasureConversionDAOHome;
import com.cytelin.v21.star.persistence.unitofmeasureconversion.UnitOfMeasureConversionDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * <code>UnitOfMeasureConversion</code> bo component implementation.
 *
 */
public final class UnitOfMeasureConversion extends DataBusinessObject implements IUnitOfMeasureConversion
{
	
	/**
	 * Default constructor.
	 * 
	 * @throws BOException
	 * 			if an error occurs.
	 * @throws RemoteException
	 */
	protected UnitOfMeasureConversion() throws BOException, RemoteException
	{
		super();
	}
	
	/**
	 * Returns Data access object used by this BO.
	 * 
	 * @return data access object used by this BO.
	 * @throws PersistenceConfigException 
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException
	{	
		return UnitOfMeasureConversionDAOHome.create();
	}

	/**
	 * Opens its own transaction; prefer the version that takes a TransactionContext.
	 * 
	 * @see com.cytelin.v21.star.domain.unitofmeasureconversion.IUnitOfMeasureConversion#findByFromAndToId(PrimaryKey, PrimaryKey)
	 */
	public UnitOfMeasureConversionDTO findByFromAndToId(PrimaryKey unomFromID, PrimaryKey unomToID) throws BOException
	{	
		UnitOfMeasureConversionDTO dto = null;
		ITransactionContext txContext = null;
		
		try {
			// This overload owns the transaction. The context is begun here, committed after the
			// lookup, and passed to rollback in finally whether or not commit ran.
			txContext = TransactionContextHome.create(this);
			txContext.begin(this.getClass().getName());
			
			IUnitOfMeasureConversionDAO dao = (IUnitOfMeasureConversionDAO)getDAO();
					
			// Delegating keeps the lookup logic in one place, and the call runs within the context
			// begun above.
			dto = findByFromAndToId(txContext, unomFromID, unomToID);
			
			txContext.commit();
		}
		catch (PersistenceException pe) {
			log.error(pe);
			// A PersistenceException raised in the try block is logged and rethrown wrapped in
			// BOException, the only checked exception the method declares.
			throw new BOException(pe);
		}		
		finally {
			if (txContext != null){
				try{
					txContext.rollback();
				}catch (PersistenceException e2){
					log.error("Error rolling back the transaction");
				}
			}
		}
		
		return dto;
	}
	
	/**
	 * @see com.cytelin.v21.star.domain.unitofmeasureconversion.IUnitOfMeasureConversion#findByFromAndToId(ITransactionContext, PrimaryKey, PrimaryKey)
	 */
	public UnitOfMeasureConversionDTO findByFromAndToId(ITransactionContext context, PrimaryKey unomFromID, PrimaryKey unomToID) throws BOException
	{
		
		// The debug-level guard avoids building the concatenated message when debug logging is
		// off.
		if(log.isDebugEnabled()){
			log.debug("unomFromID=" + unomFromID + ", unomToID=" + unomToID);
		}		
		
		UnitOfMeasureConversionDTO dto = null;
		try {
			
			IUnitOfMeasureConversionDAO dao = (IUnitOfMeasureConversionDAO) getDAO();
			
			// Uses the caller's context and neither commits nor rolls back, so the caller decides
			// the outcome of the transaction.
			dto = dao.findByFromAndToId(context, unomFromID, unomToID);
		}
		catch (PersistenceException pe){
			log.error(pe);
			throw new BOException(pe);
		}
		
		return dto;
	}
	
	/**
	 * Opens its own transaction; prefer the version that takes a TransactionContext.
	 * 
	 * @see com.cytelin.v21.star.domain.unitofmeasureconversion.IUnitOfMeasureConversion#findEitherWay(PrimaryKey, PrimaryKey)
	 */
	public UnitOfMeasureConversionDTO findEitherWay(PrimaryKey unomFromID, PrimaryKey unomToID) throws BOException
	{	
		UnitOfMeasureConversionDTO dto = null;
		ITransactionContext txContext = null;
		
		try {
			txContext = TransactionContextHome.create(this);
			txContext.begin(this.getClass().getName());
			
			IUnitOfMeasureConversionDAO dao = (IUnitOfMeasureConversionDAO)getDAO();
			
			// Delegates to the overload that takes a context, so the null-key check and the record
			// selection run there, inside this transaction.
			dto = findEitherWay(txContext, unomFromID, unomToID);
			
			txContext.commit();
		}
		catch (PersistenceException pe) {
			log.error(pe);
			throw new BOException(pe);
		}		
		finally {
			if (txContext != null){
				try{
					txContext.rollback();
				}catch (PersistenceException e2){
					log.error("Error rolling back the transaction");
				}
			}
		}
		
		return dto;
	}

	/**
	 * @see com.cytelin.v21.star.domain.unitofmeasureconversion.IUnitOfMeasureConversion#fetchAll()
	 */
	public Collection fetchAll() throws BOException
	{
		RecordBlock dto = null;
		ITransactionContext txContext = null;
		
		try {
			txContext = TransactionContextHome.create(this);
			txContext.begin(this.getClass().getName());
			
			IUnitOfMeasureConversionDAO dao = (IUnitOfMeasureConversionDAO)getDAO();
			
			// Calls the DAO with the same row arguments, 1 and -1, that findEitherWay passes.
			dto = dao.fetchAll(txContext, 1, -1);
			
			txContext.commit();
		}
		catch (PersistenceException pe) {
			log.error(pe);
			throw new BOException(pe);
		}		
		finally {
			if (txContext != null){
				try{
					txContext.rollback();
				}catch (PersistenceException e2){
					log.error("Error rolling back the transaction");
				}
			}
		}
		
		// Returns the DAO's record collection when there is one, and otherwise a new empty Vector,
		// so callers never receive null.
		if(dto != null && dto.getRecords() != null)
		{
			return dto.getRecords();
		}
		else
		{
			return new Vector();
		}
	}

	/**
	 * @see com.cytelin.v21.star.domain.unitofmeasureconversion.IUnitOfMeasureConversion#findEitherWay(ITransactionContext, PrimaryKey, PrimaryKey)
	 */
	public UnitOfMeasureConversionDTO findEitherWay(ITransactionContext rec, PrimaryKey unomFromID, PrimaryKey unomToID) throws BOException
	{
		if(log.isDebugEnabled()){
			log.debug("unomFromID=" + unomFromID + ", unomToID=" + unomToID);
		}	
        
		// A null key returns null at once without a DAO call, which is the same result as when no
		// conversion matches.
		if (unomFromID==null || unomToID==null) {
            return null; // leap out if any key is null
        }
        
		UnitOfMeasureConversionDTO dto = null;
		RecordBlock result = null;
		
		try {
			IUnitOfMeasureConversionDAO dao = (IUnitOfMeasureConversionDAO) getDAO();
			result = dao.findEitherWay(rec, unomFromID, unomToID,1,-1);
		}
		catch (PersistenceException pe){
			log.error(pe);
			throw new BOException(pe);
		}
		
		// The first record is kept as the fallback whatever its direction. Any later record whose
		// from-key string equals unomFromID's replaces it and ends the loop. With from A and to B,
		// records [B to A, A to B] give A to B, records [A to B, B to A] keep A to B, and [B to A]
		// alone gives B to A.
		if(result != null && result.getRecords().size() > 0)
		{
			Iterator it = result.getRecords().iterator();
			
			while(it.hasNext())
			{
				// the first record is the default result
				if (dto == null)
				{
					dto = (UnitOfMeasureConversionDTO) it.next();
				}
				else
				{
					UnitOfMeasureConversionDTO resultDto = (UnitOfMeasureConversionDTO) it.next();
					
					// a later record converting from unomFromID is preferred and ends the search
					if (resultDto.getUnomFromID().getStringRepresentation().equals(unomFromID.getStringRepresentation()))
					{
						dto = resultDto;
						return dto;
					}
				}
			}
		}
		
		// This is null when the DAO returned no block. Otherwise it is the first record, because
		// no later record started from unomFromID.
		return dto;
	}
}
