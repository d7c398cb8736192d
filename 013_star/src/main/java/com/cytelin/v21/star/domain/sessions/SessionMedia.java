/*
 * Looks up session media records for a session and filters in memory what ISessionMediaDAO
 * returns. One method fetches by primary key fields and keeps rows that match both the session key
 * and the sequence number. The other fetches every media row and keeps those of the given session.
 * Both wrap their matches in a new RecordBlock, turn persistence errors into BOException, and roll
 * back the transaction context in a finally block.
 */
package com.cytelin.v21.star.domain.sessions;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.sessions.ISessionMediaDAO;
import com.cytelin.v21.star.persistence.sessions.SessionMediaDAOHome;
import com.cytelin.v21.star.persistence.sessions.SessionMediaDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class SessionMedia extends DataBusinessObject implements ISessionMedia {

	protected SessionMedia() throws BOException, RemoteException {
		super();
	}

	protected IDbDAO getDAO() throws PersistenceConfigException {
		return SessionMediaDAOHome.create();
	}

	/**
	 * The DAO is queried by company, store, session and sequence. Each returned row is still
	 * checked for an equal session key and sequence number before it is kept. A null sequenceID
	 * keeps nothing, so the result is built from an empty list. With sequenceID 3, only rows whose
	 * sequence number equals 3 are kept.
	 */
	public RecordBlock findBySessionMediaBySeqAndSession(String companyCode, String storeCode, BigDecimal sequenceID,
			PrimaryKey sessionID) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		SessionMediaDTO dto = null;
		Collection dtoCol = new ArrayList();
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			ISessionMediaDAO dao = SessionMediaDAOHome.create();
			RecordBlock block = dao.fetchByPrimaryKeyFields(transactionContext, companyCode, storeCode, sessionID, sequenceID, 1, -1);
			if(block != null && block.getSize() > 0) {
				Iterator it = block.getRecords().iterator();
				while(it.hasNext()){
					dto = (SessionMediaDTO) it.next();
					if(dto.getSessionKey().equals(sessionID)) {
						if (sequenceID != null){
							if(dto.getSequenceNumber().equals(sequenceID))
							{
								dtoCol.add(dto);
							}
						
						}
					}
				}
			}
		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of " + "ISessionMediaDAO", ce);
			throw new BOException("Could not get an instance of " + "ISessionMediaDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by " + "SessionMedia " + " due to an error in the persistence layer", de);
			throw new BOException("Could not search by " + "SessionMedia" + " due to an error in the persistence layer", de);
		} finally {
			// This method issues no commit, so this rollback is what ends the transaction context.
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}
		// The result is always a new block over the matches, with the match count as the last
		// constructor argument. The DAO's block is never returned directly.
		return new RecordBlock(dtoCol,1,-1,0,dtoCol.size());
	}

	/**
	 * Fetches every media row with fetchAll(1, -1) and keeps those whose session key equals
	 * sessionID. The work therefore grows with the number of rows fetchAll returns, not with the
	 * size of this session.
	 */
	public RecordBlock findBySessionMediaBySession(PrimaryKey sessionID) throws BOException, RemoteException {
		ITransactionContext transactionContext = null;
		SessionMediaDTO dto = null;
		Collection col = new ArrayList();
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			ISessionMediaDAO dao = SessionMediaDAOHome.create();
			RecordBlock block = dao.fetchAll(transactionContext, 1, -1);
			if(block != null && block.getSize() > 0) {
				Iterator it = block.getRecords().iterator();
				while(it.hasNext()){
					dto = (SessionMediaDTO) it.next();
					if(dto.getSessionKey().equals(sessionID))
					{col.add(dto);}
				}
			}
			
		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of " + "ISessionMediaDAO", ce);
			throw new BOException("Could not get an instance of " + "ISessionMediaDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by " + "SessionMedia " + " due to an error in the persistence layer", de);
			throw new BOException("Could not search by " + "SessionMedia" + " due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
		}
		return new RecordBlock(col,1,-1,0,col.size());
	}

	
}
