/*
 * Gives static access to the IMenuNodeDAO implementation. The class is read from and registered in
 * the DAOHome singleton under that interface, and DomainFactory is asked for an instance of it,
 * which is then cast to IMenuNodeDAO.
 */
package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class MenuNodeDAOHome
{

    public static Class getImplementation() {
        return DAOHome.getInstance().getImplementation(IMenuNodeDAO.class);
    }

    public static void setImplementation(Class daoClass) {
        DAOHome.getInstance().setImplementation(IMenuNodeDAO.class, daoClass);
    }


	public static IMenuNodeDAO create() throws PersistenceConfigException
	{
		DomainFactory.getInstance();
	
		return (IMenuNodeDAO) DomainFactory.getInstance(IMenuNodeDAO.class);
	}
}
