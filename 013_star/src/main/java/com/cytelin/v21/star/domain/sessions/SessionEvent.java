/*
 * Reads session events for a cash session through ISessionEventDAO: the next sequence number, all
 * events of a session, the events of one type, or the event with a given sequence number. Every
 * lookup follows the same path. It opens a transaction context on this object and begins it under
 * the class name, gets a new DAO from SessionEventDAOHome, runs the query, commits, and then rolls
 * back in a finally block. PersistenceConfigException and PersistenceException are logged and
 * rethrown as BOException.
 */
package com.cytelin.v21.star.domain.sessions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.sessions.CashSessionDTO;
import com.cytelin.v21.star.persistence.sessions.ISessionEventDAO;
import com.cytelin.v21.star.persistence.sessions.SessionEventDAOHome;
import com.cytelin.v21.star.persistence.sessions.SessionEventDTO;
import com.cytelin.v21.star.persistence.sessions.SessionEventDTOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Iterator;

public class SessionEvent extends DataBusinessObject implements ISessionEvent {

	protected SessionEvent() throws BOException, RemoteException {
		super();
	}

	protected IDbDAO getDAO() throws PersistenceConfigException {
		return SessionEventDAOHome.create();
	}

	/**
	 * Returns one more than the last stored sequence number, looked up by the session's company
	 * code, org unit code and session key. If no event is found, or the found event's sequence
	 * number is null, lastSequence stays 0 and the result is 1. If the last event holds 7, the
	 * result is 8.
	 */
	public int getNextSequenceNumber(CashSessionDTO session) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		SessionEventDTO dto = null;
		int lastSequence = 0;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			ISessionEventDAO dao = SessionEventDAOHome.create();
			dto = dao.findLastSequenceNumber(transactionContext, session.getCompanyCode(), session.getOrgUnitCode(), session.getSessionKey());
			transactionContext.commit();
			if(dto != null && dto.getSequenceNumber() != null)
				{lastSequence = dto.getSequenceNumber().intValue();}
		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of " + "ISessionEventDAO", ce);
			throw new BOException("Could not get an instance of " + "ISessionEventDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by " + "SessionEvent " + " due to an error in the persistence layer", de);
			throw new BOException("Could not search by " + "SessionEvent" + " due to an error in the persistence layer", de);
		} finally {
			// The rollback runs on every exit, including after a successful commit. A
			// PersistenceException raised here is only logged, so it does not replace the return
			// value or a BOException already thrown.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}
		return lastSequence + 1;
	}

	/**
	 * Returns the events of the session whose key is a SimplePrimaryKey built from sessionID. The
	 * DAO is always asked from record 1 with size -1, whatever first_record and infinite_size
	 * hold. block starts as EMPTY_BLOCK but is overwritten by whatever the DAO returns, including
	 * null.
	 */
	public RecordBlock findBySessionID(String sessionID, int first_record, int infinite_size) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock block = RecordBlock.EMPTY_BLOCK;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			ISessionEventDAO dao = SessionEventDAOHome.create();
			block = dao.findBySessionID(transactionContext, new SimplePrimaryKey(sessionID), 1, -1);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of " + "ISessionEventDAO", ce);
			throw new BOException("Could not get an instance of " + "ISessionEventDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by " + "SessionEvent " + " due to an error in the persistence layer", de);
			throw new BOException("Could not search by " + "SessionEvent" + " due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}

		return block;
	}

	/**
	 * Works like findBySessionID, but the DAO also filters on eventType. The DAO is likewise
	 * always called with 1 and -1.
	 */
	public RecordBlock findBySessionIDAndType(String sessionID, String eventType, int first_record, int infinite_size) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		RecordBlock block = RecordBlock.EMPTY_BLOCK;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			ISessionEventDAO dao = SessionEventDAOHome.create();
			block = dao.findBySessionIDAndType(transactionContext, new SimplePrimaryKey(sessionID), eventType, 1, -1);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of " + "ISessionEventDAO", ce);
			throw new BOException("Could not get an instance of " + "ISessionEventDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by " + "SessionEvent " + " due to an error in the persistence layer", de);
			throw new BOException("Could not search by " + "SessionEvent" + " due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}

		return block;
	}

	/**
	 * Loads all events of the session and scans them in the order the DAO returns them. It keeps
	 * the first event whose sequence number equals sequenceNumber.
	 */
	public SessionEventDTO findBySessionIDAndSeq(PrimaryKey sessionKey, java.math.BigDecimal sequenceNumber)
			throws BOException, java.rmi.RemoteException {

		SessionEventDTO dto = null;
		try {
			// dto starts as the object made by SessionEventDTOHome.create(). When no event
			// matches, or the DAO returns null, that object is returned instead of null.
			dto = SessionEventDTOHome.create();
		} catch (PersistenceConfigException e1) {
			e1.printStackTrace();
			throw new BOException("Unable to initialize the SessionEventDTO object");
		}

		ITransactionContext transactionContext = null;
		RecordBlock block = RecordBlock.EMPTY_BLOCK;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			ISessionEventDAO dao = SessionEventDAOHome.create();
			block = dao.findBySessionID(transactionContext, sessionKey, 1, -1);
			if (block != null) {
				// stop at the event with the requested sequence number
				Iterator it = block.getRecords().iterator();
				while (it.hasNext()) {
					SessionEventDTO event = (SessionEventDTO) it.next();
					// equals is used here, not compareTo. If both values are BigDecimal, a stored
					// 2 does not match a requested 2.00.
					if (event.getSequenceNumber().equals(sequenceNumber)) {
						dto = event;
						break;
					}
				}
			}
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of " + "ISessionEventDAO", ce);
			throw new BOException("Could not get an instance of " + "ISessionEventDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by " + "SessionEvent " + " due to an error in the persistence layer", de);
			throw new BOException("Could not search by " + "SessionEvent" + " due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}
		return dto;
	}

}
