/*
 * Resolves the total department sales DAO: getImplementation and setImplementation read and
 * replace the class held for ITotalDeptSalesDAO in the shared DAOHome, while create asks the
 * domain factory for an ITotalDeptSalesDAO instance.
 */
package com.cytelin.v21.star.persistence.sales;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class TotalDeptSalesDAOHome
{
	public static Class getImplementation()
	{
		return DAOHome.getInstance().getImplementation(ITotalDeptSalesDAO.class);
	}

	public static void setImplementation(Class dao)
	{
		DAOHome.getInstance().setImplementation(ITotalDeptSalesDAO.class, dao);
	}

	public static ITotalDeptSalesDAO create() throws PersistenceConfigException
	{
        // The result of this call is discarded; only the lookup keyed by interface on the next
        // line yields the DAO.
        DomainFactory.getInstance();
        ITotalDeptSalesDAO dao = (ITotalDeptSalesDAO)DomainFactory.getInstance(ITotalDeptSalesDAO.class);
	    return dao;
	}
}
