/*
 * Settlement term service that gets a domain object from SettlementTermHome.create() on each call
 * and forwards the request to it. Only the primary-key lookup logs and translates failures; the
 * paged and description lookups let BOException and RemoteException propagate as thrown.
 */
package com.cytelin.v21.star.maintenance.service.settlementterm;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.settlementterm.ISettlementTerm;
import com.cytelin.v21.star.domain.settlementterm.SettlementTermHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.settlementterm.SettlementTermDTO;

import java.rmi.RemoteException;

/**
 * Service for manipulating SettlementTerms
 *
 */

public class SettlementTermService extends BusinessObject implements ISettlementTermService {

	/**
	 * Constructor
	 * 
	 * @throws BOException
	 * @throws RemoteException
	 */
	public SettlementTermService()throws BOException, RemoteException {
		super();
	}
	
	
	/**
	 * Find settlement term by primary key
	 */
	public SettlementTermDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
		try{
			ISettlementTerm settlementTerm = SettlementTermHome.create();
			// The cast assumes the domain lookup yields a SettlementTermDTO; any other type raises
			// ClassCastException, which neither catch block handles.
			SettlementTermDTO settlementTermDTO = (SettlementTermDTO) settlementTerm.findByPrimaryKey(primaryKey);
			return settlementTermDTO;
		} catch (BOException boe) {
			if (log.isErrorEnabled()){
				log.error("Error finding Address", boe);
			}
			// A domain BOException is logged through the inherited log field and rewrapped in a
			// new BOException that keeps the original as its cause.
			throw new BOException("Error finding Address", boe);
		} catch (RemoteException re){
			if (log.isErrorEnabled()){
				log.error("Error finding Address", re);
			}
			// RemoteException is logged and then rethrown as the same object, so callers see the
			// original exception.
			throw re;
		}
	}


	public RecordBlock fetchSettlementTerms(int startFrom, int blockSize)
		throws RemoteException, BOException {
		RecordBlock result = null;
		ISettlementTerm settlementTerm = SettlementTermHome.create();
		result = settlementTerm.fetchSettlementTerms(startFrom, blockSize);
		return result;
	}


	public SettlementTermDTO fetchByDescription(String description) throws RemoteException, BOException{
		SettlementTermDTO result = null;
		ISettlementTerm settlementTerm = SettlementTermHome.create();
		result = settlementTerm.fetchByDescription(description);
		return result;
	}
}
