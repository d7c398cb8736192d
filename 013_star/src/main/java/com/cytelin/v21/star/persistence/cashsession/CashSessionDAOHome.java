/*
 * Returns the ICashSessionDAO implementation looked up through DomainFactory, calling the
 * no-argument getInstance() before the typed lookup.
 */
package com.cytelin.v21.star.persistence.cashsession;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class CashSessionDAOHome {
	public static ICashSessionDAO create() {
		DomainFactory.getInstance();
		return (ICashSessionDAO) DomainFactory.getInstance(ICashSessionDAO.class);
	}
}
