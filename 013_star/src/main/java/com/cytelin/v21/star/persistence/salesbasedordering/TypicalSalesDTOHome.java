/*
 * Builds TypicalSalesDTO instances through the shared DTOHome registry, so that a class registered
 * as an extension can be handed out in place of the base DTO. getExtension and setExtension read
 * and write that registration. create asks DTOHome which class to use and instantiates it
 * reflectively through its no-argument constructor.
 */
package com.cytelin.v21.star.persistence.salesbasedordering;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * A class that creates controllable DTO of this type.
 */
public class TypicalSalesDTOHome
{
	private static ILog log = LogFactory.getLog(TypicalSalesDTOHome.class);

	public static Class getExtension()
	{
		return DTOHome.getInstance().getExtension(TypicalSalesDTO.class);
	}

	public static void setExtension(Class extension)
	{
		DTOHome.getInstance().setExtension(TypicalSalesDTO.class, extension);
	}

	public static TypicalSalesDTO create() throws PersistenceConfigException
	{
		Class impl = null;
		
		try
		{
			impl = DTOHome.getInstance().getClass(TypicalSalesDTO.class);
			// A failure to instantiate the registered class is logged as fatal and rethrown as
			// PersistenceConfigException, so callers see one configuration error type.
			return (TypicalSalesDTO)impl.newInstance();
		}
		catch (InstantiationException ie)
		{
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
		}
		catch (IllegalAccessException iae)
		{
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}
	}
}
