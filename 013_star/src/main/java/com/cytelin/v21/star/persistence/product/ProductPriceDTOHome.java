package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This class implements home functionality for ProductPriceDTO.
 */
public class ProductPriceDTOHome
{
	// Fields
	private static ILog log = LogFactory.getLog(ProductPriceDTOHome.class);


	// Methods
	/**
	 * @return The Class associated with ProductPriceDTO in the DTOHome
	 */
	public static Class getExtension()
	{
		// Returns the class DTOHome currently holds for ProductPriceDTO, which may be an extension
		// registered through setExtension.
		return DTOHome.getInstance().getExtension(ProductPriceDTO.class);
	}

	/**
	 * Sets the Class to be associated with ProductPriceDTO in the DTOHome
	 * @param impl The Class to associate with ProductPriceDTO
	 */
	public static void setExtension(Class impl)
	{
		DTOHome.getInstance().setExtension(ProductPriceDTO.class, impl);
	}

	/**
	 * Creates a new ProductPriceDTO object.
	 * @return A newly created ProductPriceDTO object
	 */
	public static ProductPriceDTO create() throws PersistenceConfigException
	{
		// Declared outside the try so the catch blocks can name the class in their messages.
		Class clazz = null;

		try
		{
			clazz = DTOHome.getInstance().getClass(ProductPriceDTO.class);
			// The class from DTOHome needs a no-argument constructor reachable from this package.
			// The base class constructor is package-private and qualifies because this class is in
			// the same package.
			return (ProductPriceDTO)clazz.newInstance();
		}
		catch (InstantiationException ie)
		{
			// Both reflection failures are logged as fatal and rethrown as
			// PersistenceConfigException.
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
