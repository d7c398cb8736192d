package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory for Value Objects for Daily Sales product group sales entities
 */
public class DailySalesProductGroupSalesDTOHome
{

	/** logging */
	private static ILog log = LogFactory.getLog(DailySalesProductGroupSalesDTOHome.class);
	
	/**
	 * Get the extension for the specified Class.
	 * @return Class extension class
	 */
	public static Class getExtension() {
		// Returns the extension registered for DailySalesProductGroupSalesDTO on the shared
		// DTOHome instance.
		return DTOHome.getInstance().getExtension( DailySalesProductGroupSalesDTO.class );
	}

	/**
	 * Set the extension class for the specified class. The extension class should be a subclass
	 * of the target class.
	 * @param extension extension class
	 */
	public static void setExtension(Class extension)
	{
		DTOHome.getInstance().setExtension( DailySalesProductGroupSalesDTO.class, extension);
	}

	
	/** Create a new instance of a DailySalesProductGroupSalesDTO */
	public static DailySalesProductGroupSalesDTO create()
		throws PersistenceConfigException
	{
		DailySalesProductGroupSalesDTO result = null;
		Class impl = null;
		try
		{
			// The class returned is either the base class or a registered extension. Either needs
			// a no-argument constructor that this package can call. Class.newInstance also passes
			// through any exception the constructor throws, including a checked BOException.
			impl = DTOHome.getInstance().getClass( DailySalesProductGroupSalesDTO.class );
			result = (DailySalesProductGroupSalesDTO) impl.newInstance();
		}
		catch ( InstantiationException ie )
		{
            // impl is always assigned before newInstance can throw, so it is non-null here.
            log.fatal("Could not instantiate " + impl.getName(),ie);
			throw new PersistenceConfigException(
				"Could not instantiate " + impl.getName(),ie);
		}
		catch ( IllegalAccessException iae )
		{
             log.fatal("Could not instantiate " + impl.getName(),iae);
 			throw new PersistenceConfigException(
				"Could not instantiate " + impl.getName(),iae);
		}
		return result;
	}
}
