package com.cytelin.v21.star2.persistence.monetarysession;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.dao.ibatis.BaseIBatisRowHandler;
import com.cytelin.v21.star2.persistence.monetarysession.event.ISessionEventPI;

/**
 * Row handler for monetary session data
 * 
 */
public class SessionEventRowHandler extends BaseIBatisRowHandler {
	
	/** Organizational unit */
	private IOrganisationalUnit orgunit;
	
	/**
	 * Constructor
	 * 
	 * @param  	orgunit		Organizational unit to set on each loaded event
	 */
	public SessionEventRowHandler(IOrganisationalUnit orgunit) {
		this.orgunit = orgunit;
	}

	@Override
	protected boolean processObject(Object object) {
		((ISessionEventPI)object).setOrgUnit(orgunit);
		
		return true;
	}
}
