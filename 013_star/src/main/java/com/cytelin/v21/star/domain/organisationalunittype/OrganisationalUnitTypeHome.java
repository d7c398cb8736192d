package com.cytelin.v21.star.domain.organisationalunittype;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * this class exists simply to provide a home to access OrganisationalUnitType business object functionality using static methods
 */
public class OrganisationalUnitTypeHome {
	/**
	 * Returns a new instance on every call; nothing is cached or shared between callers.
	 */
	public static IOrganisationalUnitType create() throws BOException, RemoteException {
		return new OrganisationalUnitType();
	}
}
