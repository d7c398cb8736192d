/*
 * Static access point that records in the shared DAOHome which class implements
 * IDailySalesPaymentMediaDAO and gets an instance of that interface from DomainFactory.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DailySalesPaymentMediaDAOHome
{
	public static Class getImplementation()
	{
		return DAOHome.getInstance().getImplementation(IDailySalesPaymentMediaDAO.class);
	}

	public static void setImplementation( Class dailySalesPaymentMediaDaoImpl )
	{
		DAOHome.getInstance().setImplementation(IDailySalesPaymentMediaDAO.class, dailySalesPaymentMediaDaoImpl);
	}

	public static IDailySalesPaymentMediaDAO create() throws PersistenceConfigException
	{
		DomainFactory.getInstance();
		return (IDailySalesPaymentMediaDAO)DomainFactory.getInstance( IDailySalesPaymentMediaDAO.class );
	}
}
