package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This class implements home functionality for ProductOrguLinkDTO.
 */
public class ProductOrguLinkDTOHome
{
	// Fields
	private static ILog log = LogFactory.getLog(ProductOrguLinkDTOHome.class);


	// Methods
	/**
	 * @return The Class associated with ProductOrguLinkDTO in the DTOHome
	 */
	public static Class getExtension()
	{
		// Returns the class DTOHome currently holds for ProductOrguLinkDTO, which may be an
		// extension registered through setExtension.
		return DTOHome.getInstance().getExtension(ProductOrguLinkDTO.class);
	}

	/**
	 * Sets the Class to be associated with ProductOrguLinkDTO in the DTOHome
	 * @param impl The Class to associate with ProductOrguLinkDTO
	 */
	public static void setExtension(Class impl)
	{
		DTOHome.getInstance().setExtension(ProductOrguLinkDTO.class, impl);
	}

	/**
	 * Creates a new ProductOrguLinkDTO object.
	 * @return A newly created ProductOrguLinkDTO object
	 */
	public static ProductOrguLinkDTO create() throws PersistenceConfigException
	{
		// Declared outside the try so the catch blocks can name the class in their messages.
		Class clazz = null;

		try
		{
			clazz = DTOHome.getInstance().getClass(ProductOrguLinkDTO.class);
			// The class from DTOHome needs a no-argument constructor reachable from this package,
			// or newInstance fails.
			return (ProductOrguLinkDTO)clazz.newInstance();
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
