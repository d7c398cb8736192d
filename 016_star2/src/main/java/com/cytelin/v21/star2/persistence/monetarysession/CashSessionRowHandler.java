/*
 * Row handler for iBatis queries over cash sessions, built with a store and a monetary repository
 * that it keeps in its own fields.
 */
package com.cytelin.v21.star2.persistence.monetarysession;

import com.cytelin.v21.star2.inf.dao.ibatis.BaseIBatisRowHandler;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitDTO;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.repository.IMonetaryRepositoryDTO;

public class CashSessionRowHandler extends BaseIBatisRowHandler {

	private IOrganisationalUnitDTO orgunit;
	private IMonetaryRepositoryDTO repository;
	
	public CashSessionRowHandler(IOrganisationalUnitPI orgunit, IMonetaryRepositoryDTO repository) {
		this.orgunit = orgunit;
		this.repository = repository;
	}

	/**
	 * Accepts each row object unconditionally and never reads the object passed in.
	 */
	protected boolean processObject(Object object) {
		return true;
	}

}
