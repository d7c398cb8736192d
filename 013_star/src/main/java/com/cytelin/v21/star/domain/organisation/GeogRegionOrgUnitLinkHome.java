/*
 * Factory that builds a new GeogRegionOrgUnitLink per call and returns it as its interface.
 */
package com.cytelin.v21.star.domain.organisation;

import com.itellium.jack.bo.BOException;

public class GeogRegionOrgUnitLinkHome {
	
	public static IGeogRegionOrgUnitLink create() throws BOException,
			java.rmi.RemoteException {
		return new GeogRegionOrgUnitLink();
		
	}
}
