/*
 * Implements ITaxDetailService by forwarding each request to a fresh TaxDetail domain object from
 * TaxDetailHome and returning its RecordBlock unchanged. Exceptions pass straight through without
 * logging or wrapping.
 */
package com.cytelin.v21.star.maintenance.service.taxdetail;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.tillsales.ITillSaleDetailDTO;

import java.rmi.RemoteException;

public class TaxDetailService extends BusinessObject implements ITaxDetailService {
	public TaxDetailService() throws BOException, RemoteException {

	}
	
	/**
	 * The domain object lives only for this call, so no state carries over between requests.
	 */
	public RecordBlock fetchAllTaxDetails(ITillSaleDetailDTO detail) throws BOException, RemoteException{
		return TaxDetailHome.create().fetchAllTaxDetails(detail);
	
	}
	

}
