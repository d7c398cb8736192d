/*
 * Business object that reads one DateBandDTO by an integer constant inside its own transaction.
 * fetchByConstant creates a transaction context bound to this object, begins it, asks a new
 * DateBand DAO for the record, commits and returns the DTO. Configuration and persistence failures
 * are logged and rethrown as BOException, and a finally block rolls back any context that was
 * created.
 */
package com.cytelin.v21.star.domain.calendar;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.calendar.DateBandDAOHome;
import com.cytelin.v21.star.persistence.calendar.DateBandDTO;
import com.cytelin.v21.star.persistence.calendar.IDateBandDAO;

import java.rmi.RemoteException;

public class DateBand extends DataBusinessObject implements IDateBand {

	protected DateBand() throws BOException,RemoteException {
		super();
	}

	/**
	 * Supplies the DateBand DAO to the inherited DataBusinessObject code; fetchByConstant creates
	 * its own DAO rather than calling this.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return DateBandDAOHome.create();
	}

	public DateBandDTO fetchByConstant(int constant)  throws BOException, RemoteException  {
		ITransactionContext transactionContext=null;
		RecordBlock block=null;
		try {
			transactionContext = TransactionContextHome.create(this);
			// The transaction is labelled with the runtime class name, so an instance of a
			// subclass begins it under the subclass name.
			transactionContext.begin(this.getClass().getName());
			IDateBandDAO dao = DateBandDAOHome.create();
			DateBandDTO dto = dao.fetchByConstant(transactionContext,constant);
			transactionContext.commit();
			return dto;
		} 
		catch (PersistenceConfigException ce) {
			if(log.isErrorEnabled()){
				log.error("Could not get an instance of IDateBandDAO",ce);
			}
			throw new BOException("Could not get an instance of IDateBandDAO",ce);
		} 
		catch (PersistenceException de) {
			if(log.isErrorEnabled()){
				log.error("Could not search DateBand due to an error in the persistence layer",de);
			}
			throw new BOException("Could not search DateBand due to an error in the persistence layer",de);

		}
		finally{
			try {
				if(null!=transactionContext){
					// Runs after the commit path as well as the failure path; a
					// PersistenceException from rollback is only logged, so it cannot replace the
					// returned DTO or the BOException already thrown.
					transactionContext.rollback();
				}
			}catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error",pe2);
			}
		}

	}
}
