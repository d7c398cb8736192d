/*
 * Returns the ICurrentStatisticsDAO instance that DomainFactory supplies for that interface, cast
 * to it.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class CurrentStatisticsDAOHome {
	public static ICurrentStatisticsDAO create() {
		DomainFactory.getInstance();
		return (ICurrentStatisticsDAO) (DomainFactory.getInstance(ICurrentStatisticsDAO.class));
	}
}
