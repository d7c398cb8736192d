package com.cytelin.v21.star.persistence.stock;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This is a JavaBean that defines the 'create' static method which is used to create the implementation of ProductStockProfileDTO
 */
public class ProductStockProfileDTOHome
{

    /**
     * The log is used only when instantiation fails.
     */
    private static ILog log = LogFactory.getLog(ProductStockProfileDTOHome.class);

	/**
	 * Gets the extension that has been registered for the ProductStockProfileDTO
	 *
	 * @return extension Extension class for the DTO
	 */
	public static Class getExtension()
	{
		return DTOHome.getInstance().getExtension(ProductStockProfileDTO.class);
	}

	/**
	 * Sets the extension for the ProductStockProfileDTO
	 *
	 * @param extension class to use as the extensions
	 */
	public static void setExtension(Class extension)
	{
		DTOHome.getInstance().setExtension(ProductStockProfileDTO.class, extension);
	}


	/**
	 * Create an instance of ProductStockProfileDTO. An instantiation of ProductStockProfileDTO bean class is returned, the precise class is dependent on the mapping file
	 *
	 * @return instance Instance of ProductStockProfileDTO bean
	 */
	public static ProductStockProfileDTO create() throws PersistenceConfigException
	{
		Class impl = null;
		try
		{
			// Exceptions thrown by this lookup are not caught here. impl is assigned before
			// newInstance, so impl.getName() in the catch blocks is never null.
			impl = DTOHome.getInstance().getClass(ProductStockProfileDTO.class);
			// The mapped class must be ProductStockProfileDTO or a subclass of it, or this cast
			// throws ClassCastException.
			return (ProductStockProfileDTO) impl.newInstance();
		}
		catch (InstantiationException ie)
		{
			ProductStockProfileDTOHome.log.fatal("Could not instantiate " + impl.getName(), ie);
			// The failure is logged as fatal and rethrown as a configuration error, keeping the
			// cause.
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
		}
		catch (IllegalAccessException iae)
		{
			ProductStockProfileDTOHome.log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}
	}
}
