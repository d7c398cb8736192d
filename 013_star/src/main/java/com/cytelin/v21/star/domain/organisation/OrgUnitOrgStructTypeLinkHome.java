/*
 * Factory that returns a new OrgUnitOrgStructTypeLink as IOrgUnitOrgStructTypeLink, since its
 * constructor is protected.
 */
package com.cytelin.v21.star.domain.organisation;

import com.itellium.jack.bo.BOException;

public class OrgUnitOrgStructTypeLinkHome {
	
	public static IOrgUnitOrgStructTypeLink create() throws BOException,
			java.rmi.RemoteException {
		return new OrgUnitOrgStructTypeLink();
		
	}
}
