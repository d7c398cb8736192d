/*
 * Static factory for the department service: it initialises the DomainFactory repository with the
 * no-argument getInstance, then asks it for the IDepartmentService implementation and casts the
 * result.
 */
package com.cytelin.v21.star.maintenance.service.department;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class DepartmentServiceHome {
	public DepartmentServiceHome() {
	}

	/**
	 * @return {@link IDepartmentService}
	 */
	public static IDepartmentService create() throws BOException, RemoteException {
		// make sure the repository is initialised
		DomainFactory.getInstance();
        
        return (IDepartmentService) DomainFactory.getInstance(IDepartmentService.class);
	}
}
