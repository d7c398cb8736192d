/*
 * Builds PurchaseOrdersDTO instances through the class DTOHome reports for PurchaseOrdersDTO,
 * which setExtension can replace. Reflection failures are logged as fatal and rethrown as
 * PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PurchaseOrdersDTOHome {

	private static ILog log = LogFactory.getLog(PurchaseOrdersDTOHome.class);
	
	public static Class getExtension() {
		return DTOHome.getInstance().getExtension(PurchaseOrdersDTO.class);
	}

	public static void setExtension(Class extension) {
		DTOHome.getInstance().setExtension(PurchaseOrdersDTO.class, extension);
	}

	public static PurchaseOrdersDTO create() throws PersistenceConfigException {
		Class impl = null;
		try{
			impl = DTOHome.getInstance().getClass(PurchaseOrdersDTO.class);
			// newInstance runs the no-argument constructor. PurchaseOrdersDTO's own constructor is
			// package-private and can be reached because this class shares its package.
			return (PurchaseOrdersDTO) impl.newInstance();
		} catch (InstantiationException ie) {
			// impl is non-null here, because both caught exceptions come only from newInstance.
			log.fatal("Could not instantiate "+impl.getName(), ie); 
			throw new PersistenceConfigException("Could not instantiate "+impl.getName(), ie);
		} catch (IllegalAccessException iae) { 
			log.fatal("Could not instantiate "+impl.getName(), iae); 
			throw new PersistenceConfigException("Could not instantiate "+impl.getName(), iae);
		}
	}

}
