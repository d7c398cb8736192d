/*
 * Static access to the ICycleTaskDAO implementation registered in DAOHome. create gets the DAO
 * from DomainFactory rather than building the registered class itself.
 */
package com.cytelin.v21.star.persistence.workflow;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class CycleTaskDAOHome{
	public static Class getImplementation(){
		return DAOHome.getInstance().getImplementation(ICycleTaskDAO.class);
	}
	public static void setImplementation(Class implementation){
		DAOHome.getInstance().setImplementation(ICycleTaskDAO.class,implementation);
	}
	public static ICycleTaskDAO create() throws PersistenceConfigException{
		// The instance returned here is discarded; the DAO comes from the getInstance(Class) call
		// below.
		DomainFactory.getInstance();
		return (ICycleTaskDAO)DomainFactory.getInstance(ICycleTaskDAO.class);
	}
}
