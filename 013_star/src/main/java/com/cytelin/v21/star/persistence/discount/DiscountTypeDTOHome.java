package com.cytelin.v21.star.persistence.discount;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * The home for <code>DiscountTypeDTO</code> instances.
 */
public class DiscountTypeDTOHome
{
	// Declare a logger
	private static ILog log = LogFactory.getLog(DiscountTypeDTOHome.class);

	/**
	 * Returns the class to be instantiated for calls to create().
	 */
	public static Class getExtension ()
	{
		return DTOHome.getInstance().getExtension(DiscountTypeDTO.class);
	}

	/**
	 * Sets the class to be instantiated for calls to create().
	 * @param extension the class to be instantiated when creating an instance
	 *			of a <code>DiscountTypeDTO</code>.
	 */
	public static void setExtension (Class extension)
	{
		DTOHome.getInstance().setExtension(DiscountTypeDTO.class, extension);
	}

	/**
	 * Creates an instance of the configured <code>DiscountTypeDTO</code> class.
	 */
	public static DiscountTypeDTO create () throws PersistenceConfigException
	{
		Class impl = null;

		try
		{
			// The class is looked up on every call, not cached here, so a later setExtension
			// changes what create returns.
			impl = DTOHome.getInstance().getClass(DiscountTypeDTO.class);
			// The configured class needs a no-argument constructor that this package can reach.
			// Both reflection failures are logged as fatal and rethrown as
			// PersistenceConfigException.
			return (DiscountTypeDTO)impl.newInstance();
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
