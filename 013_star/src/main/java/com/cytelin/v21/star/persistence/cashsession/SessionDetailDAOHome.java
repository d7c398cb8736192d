/*
 * Returns the ISessionDetailDAO implementation looked up through DomainFactory, calling the
 * no-argument getInstance() first.
 */
package com.cytelin.v21.star.persistence.cashsession;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class SessionDetailDAOHome {

	public static ISessionDetailDAO create() {
		DomainFactory.getInstance();
		return (ISessionDetailDAO) DomainFactory.getInstance(ISessionDetailDAO.class);
	}
}
