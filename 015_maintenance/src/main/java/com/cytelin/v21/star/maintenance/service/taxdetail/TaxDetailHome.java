/*
 * Hands out a new TaxDetail domain object, typed as ITaxDetail, on every create call; no instance
 * is cached or shared.
 */
package com.cytelin.v21.star.maintenance.service.taxdetail;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.taxdetail.ITaxDetail;
import com.cytelin.v21.star.domain.taxdetail.TaxDetail;

import java.rmi.RemoteException;

public class TaxDetailHome {

	public static ITaxDetail create() throws BOException, RemoteException{
		return new TaxDetail();
	
	}
}
