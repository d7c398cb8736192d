/*
 * Sets one organisational unit on each session media row loaded by a SessionMediaDAO query that
 * passes this handler to queryForList.
 */
package com.cytelin.v21.star2.persistence.monetarysession;

import com.cytelin.v21.star2.inf.dao.ibatis.BaseIBatisRowHandler;
import com.cytelin.v21.star2.persistence.monetarysession.media.ISessionMediaPI;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitDTO;

public class SessionMediaRowHandler extends BaseIBatisRowHandler
{
	/** Organizational unit */
	private IOrganisationalUnitDTO orgunit;
	
	/**
	 * Constructor
	 * 
	 * @param  	orgunit		Organizational unit to set on each loaded media
	 */
	public SessionMediaRowHandler(IOrganisationalUnitDTO orgunit) {
		this.orgunit = orgunit;
	}

	/**
	 * Each row object must implement ISessionMediaPI, or the cast throws ClassCastException.
	 */
	@Override
	protected boolean processObject(Object object) {
		((ISessionMediaPI)object).setOrgUnit(orgunit);
		
		return true;
	}
	
}
