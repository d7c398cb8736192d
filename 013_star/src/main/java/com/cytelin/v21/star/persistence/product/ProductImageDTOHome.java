package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This class implements home functionality for ProductImageDTO.
 */
public class ProductImageDTOHome
{
	// Fields
	private static ILog log = LogFactory.getLog(ProductImageDTOHome.class);


	// Methods
	/**
	 * @return The Class associated with ProductImageDTO in the DTOHome
	 */
	public static Class getExtension()
	{
		// Returns the class DTOHome currently holds for ProductImageDTO, which may be an extension
		// registered through setExtension.
		return DTOHome.getInstance().getExtension(ProductImageDTO.class);
	}

	/**
	 * Sets the Class to be associated with ProductImageDTO in the DTOHome
	 * @param impl The Class to associate with ProductImageDTO
	 */
	public static void setExtension(Class impl)
	{
		DTOHome.getInstance().setExtension(ProductImageDTO.class, impl);
	}

	/**
	 * Creates a new ProductImageDTO object.
	 * @return A newly created ProductImageDTO object
	 */
	public static ProductImageDTO create() throws PersistenceConfigException
	{
		// Declared outside the try so the catch blocks can name the class in their messages.
		Class clazz = null;

		try
		{
			clazz = DTOHome.getInstance().getClass(ProductImageDTO.class);
			// The class from DTOHome must have a no-argument constructor reachable from this
			// package, or newInstance fails.
			return (ProductImageDTO)clazz.newInstance();
		}
		catch (InstantiationException ie)
		{
			// Both reflection failures are logged as fatal and rethrown as
			// PersistenceConfigException, so callers handle one checked type.
			log.fatal("Could not instantiate "+clazz.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate "+clazz.getName(), ie);
		}
		catch (IllegalAccessException iae)
		{
			log.fatal("Could not instantiate "+clazz.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate "+clazz.getName(), iae);
		}
	}

}
