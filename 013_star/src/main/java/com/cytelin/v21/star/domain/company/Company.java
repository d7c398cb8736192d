/*
 * Company business object that ties the generic DataBusinessObject behaviour to company
 * persistence by naming its DAO; it adds no methods of its own.
 */
package com.cytelin.v21.star.domain.company;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.persistence.company.CompanyDAOHome;

import java.rmi.RemoteException;

public class Company extends DataBusinessObject implements ICompany {

	/**
	 * Instances are obtained through CompanyHome.create().
	 */
	protected Company() throws BOException, RemoteException {
		super();
	}
	
	/**
	 * Hands the superclass the company DAO, taken from CompanyDAOHome.create() on each call.
	 */
	protected IDbDAO getDAO() throws PersistenceConfigException {
		return CompanyDAOHome.create();
	}
}
