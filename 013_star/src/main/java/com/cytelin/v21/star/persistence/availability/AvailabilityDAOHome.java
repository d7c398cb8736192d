/*
 * Hands out the availability DAO that DomainFactory has bound to the IAvailabilityDAO interface.
 */
package com.cytelin.v21.star.persistence.availability;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class AvailabilityDAOHome {

	public static IAvailabilityDAO create() {
		DomainFactory.getInstance();
		return (IAvailabilityDAO) DomainFactory.getInstance(IAvailabilityDAO.class);
	}

}
