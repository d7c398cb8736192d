/*
 * Builds a new TaxTransactionNumber domain object, exposed as ITaxTransactionNumber, on each
 * create call, so callers never share an instance.
 */
package com.cytelin.v21.star.maintenance.service.taxdetail;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.taxdetail.ITaxTransactionNumber;
import com.cytelin.v21.star.domain.taxdetail.TaxTransactionNumber;

import java.rmi.RemoteException;

public class TaxTransactionNumberHome {	
	public static ITaxTransactionNumber create() throws BOException, RemoteException{
		return new TaxTransactionNumber();
	}
}
