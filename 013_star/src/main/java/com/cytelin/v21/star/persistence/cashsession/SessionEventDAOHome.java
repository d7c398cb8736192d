/*
 * Returns the ISessionEventDAO implementation looked up through DomainFactory, calling the
 * no-argument getInstance() first.
 */
package com.cytelin.v21.star.persistence.cashsession;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class SessionEventDAOHome {
	public static ISessionEventDAO create() {
		DomainFactory.getInstance();
		return (ISessionEventDAO) DomainFactory.getInstance(ISessionEventDAO.class);
	}
}
