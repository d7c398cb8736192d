package com.cytelin.v21.star.domain.company;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Home class for the BO, e.g. <code>Company</code>
 */
public class CompanyHome {

	/**
	 * Creates an instance of the default implementation of the associated BO.
	 * 
	 * @return ICompany new instance of Company
	 * @throws RemoteException
	 */
	public static ICompany create() throws BOException, RemoteException {
		// Every call builds a new Company, because the constructor is protected; no instance is
		// shared.
		return new Company();
	}
}
