/*
 * Returns the organisational unit type service by asking DomainFactory for the implementation
 * registered under IOrganisationalUnitTypeService and casting it to that interface.
 */
package com.cytelin.v21.star.maintenance.service.organisationalunittype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class OrganisationalUnitTypeServiceHome {
	public static IOrganisationalUnitTypeService create() throws BOException, RemoteException
	{
		DomainFactory.getInstance();
		return (IOrganisationalUnitTypeService)DomainFactory.getInstance(IOrganisationalUnitTypeService.class);
	}
}
