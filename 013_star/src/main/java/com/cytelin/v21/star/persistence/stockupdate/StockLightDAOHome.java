/*
 * Gives static access to the IStockLightDAO binding: getImplementation and setImplementation read
 * and replace the class that DAOHome holds for that interface, and create gets an instance from
 * DomainFactory.
 */
package com.cytelin.v21.star.persistence.stockupdate;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class StockLightDAOHome {

	public static Class getImplementation(){
		return DAOHome.getInstance().getImplementation(IStockLightDAO.class);
	}
	
	public static void setImplementation (Class implementation){
		DAOHome.getInstance().setImplementation(IStockLightDAO.class, implementation);
	}

	public static IStockLightDAO create( ) throws PersistenceConfigException {
		DomainFactory.getInstance();
		return (IStockLightDAO) DomainFactory.getInstance(IStockLightDAO.class );
	}

}
