/*
 * Declares one remote-callable lookup that takes a till sale detail record and returns the
 * matching tax detail rows as a RecordBlock.
 */
package com.cytelin.v21.star.maintenance.service.taxdetail;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.tillsales.ITillSaleDetailDTO;

import java.rmi.RemoteException;

public interface ITaxDetailService {
	public RecordBlock fetchAllTaxDetails(ITillSaleDetailDTO detail)
	throws BOException, RemoteException;
	
	
}
