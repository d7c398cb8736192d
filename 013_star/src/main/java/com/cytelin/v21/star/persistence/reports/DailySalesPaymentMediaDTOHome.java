/*
 * Lets a subclass be registered in the shared DTOHome as the extension of
 * DailySalesPaymentMediaDTO, and creates objects by reflection from the class DTOHome.getClass
 * returns for it. create calls that class's no-argument constructor. A failure to instantiate is
 * logged as fatal and rethrown as PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DailySalesPaymentMediaDTOHome
{
	/**
	 * This logger is used only when create cannot instantiate the resolved class.
	 */
	private static ILog log = LogFactory.getLog(DailySalesPaymentMediaDTOHome.class);

	public static Class getExtension()
	{
		return DTOHome.getInstance().getExtension(DailySalesPaymentMediaDTO.class);
	}

	public static void setExtension( Class DailySalesPaymentMediaDToImpl )
	{
		DTOHome.getInstance().setExtension(DailySalesPaymentMediaDTO.class, DailySalesPaymentMediaDToImpl);
	}

	public static DailySalesPaymentMediaDTO create() throws PersistenceConfigException
	{
		Class impl = null;
		try
		{
			impl = DTOHome.getInstance().getClass(DailySalesPaymentMediaDTO.class);
			// Class.newInstance needs an accessible no-argument constructor, and the base
			// constructor is package-private, which this class can reach because it shares the
			// package.
			return (DailySalesPaymentMediaDTO)impl.newInstance();
		}
		catch (InstantiationException ie)
		{
			// The same message is logged and thrown, with the cause attached to both.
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
