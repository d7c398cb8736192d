/*
 * Creates StockAuditReportDTO instances by reflection, using the class that the shared DTOHome
 * registry returns for StockAuditReportDTO. setExtension and getExtension store and read an
 * extension class in that registry under the same key.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This class holds reference to the actual StockAuditReportDTO implementation
 * and provides a factory method for this.
 * 
 */
public class StockAuditReportDTOHome
{

	private static ILog log = LogFactory.getLog( StockAuditReportDTOHome.class );

	public static Class getExtension()
	{
		return DTOHome.getInstance().getExtension( StockAuditReportDTO.class );
	}

	public static void setExtension( Class ext )
	{
		DTOHome.getInstance().setExtension( StockAuditReportDTO.class, ext );
	}

	/**
	 * Method for creating an instance of StockAuditReportDTO
	 * 
	 */

	public static StockAuditReportDTO create() throws PersistenceConfigException
	{

		Class impl = null;

		try
		{
			impl = DTOHome.getInstance().getClass(
				StockAuditReportDTO.class );
			// The resolved class needs an accessible no-argument constructor. If instantiation
			// fails, the failure is logged as fatal and rethrown as PersistenceConfigException.
			return (StockAuditReportDTO) impl.newInstance();
		}
		catch ( InstantiationException ie )
		{
			log.fatal( "Could not instantiate " + impl.getName(), ie );
			throw new PersistenceConfigException( "Could not instantiate "
				+ impl.getName(), ie );
		}
		catch ( IllegalAccessException iae )
		{
			log.fatal( "Could not instantiate " + impl.getName(), iae );
			throw new PersistenceConfigException( "Could not instantiate "
				+ impl.getName(), iae );
		}
	}
}
