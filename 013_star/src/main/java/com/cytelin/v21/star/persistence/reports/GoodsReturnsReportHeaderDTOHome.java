/*
 * Creates GoodsReturnsReportHeaderDTO instances through the shared DTOHome registry, which may map
 * the DTO to a registered extension class that is built instead.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class GoodsReturnsReportHeaderDTOHome
{
	private static ILog log=LogFactory.getLog(GoodsReturnsReportHeaderDTOHome.class);
	public static Class getExtension()
	{
		return DTOHome.getInstance().getExtension(GoodsReturnsReportHeaderDTO.class);
	}
	public static void setExtension(Class extension)
	{
		DTOHome.getInstance().setExtension(GoodsReturnsReportHeaderDTO.class, extension);
	}
	/**
	 * Instantiates the class DTOHome returns and casts it, so an extension must subclass the DTO.
	 * Failures are logged as fatal and rethrown as PersistenceConfigException.
	 */
	public static GoodsReturnsReportHeaderDTO create() throws PersistenceConfigException {
		Class impl=null;
		try
		{
			impl = DTOHome.getInstance().getClass(GoodsReturnsReportHeaderDTO.class);
			return (GoodsReturnsReportHeaderDTO)impl.newInstance();
		}
		catch (InstantiationException ie)
		{
			// impl is already set here, since only newInstance raises these exceptions.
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
