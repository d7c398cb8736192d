package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * The factory class for the Branch Profit Margin domain object.
 */
public class BranchProfitMarginHome {

	/**
	 * Each call builds a new BranchProfitMargin; no instance is shared between callers.
	 */
	public static IBranchProfitMargin create() throws BOException, RemoteException {

		IBranchProfitMargin bo = new BranchProfitMargin();
		return bo;
	}

}
