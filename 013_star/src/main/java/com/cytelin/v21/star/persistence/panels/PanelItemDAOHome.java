package com.cytelin.v21.star.persistence.panels;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * 
 * A home for creating PanelItemDAOs.
 */
public class PanelItemDAOHome {
	
	/**
	 * Returns the class registered in DAOHome for IPanelItemDAO.
	 */
	public static Class getImplementation(){
		return DAOHome.getInstance().getImplementation(IPanelItemDAO.class);
	}

	/**
	 * Changes which class DAOHome registers for IPanelItemDAO.
	 */
	public static void setImplementation(Class clazz){
		DAOHome.getInstance().setImplementation(IPanelItemDAO.class, clazz);
	}
	
	/**
	 * Returns a PanelItemDAO.
	 * @return A PanelItemDAO
	 * @throws PersistenceConfigException if an Exception occurs creating the DAO instance.
	 */
	public static IPanelItemDAO create() throws PersistenceConfigException{
		DomainFactory.getInstance();
		// The instance comes from DomainFactory keyed by the interface and is cast to
		// IPanelItemDAO.
		return ( IPanelItemDAO ) DomainFactory.getInstance(IPanelItemDAO.class);
	}
	

}
