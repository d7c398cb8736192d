/*
 * Returns the ISessionMediaDAO implementation looked up through DomainFactory, calling the
 * no-argument getInstance() first.
 */
package com.cytelin.v21.star.persistence.cashsession;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class SessionMediaDAOHome {
	public static ISessionMediaDAO create() {
		DomainFactory.getInstance();
		return (ISessionMediaDAO) DomainFactory.getInstance(ISessionMediaDAO.class);
	}
}
