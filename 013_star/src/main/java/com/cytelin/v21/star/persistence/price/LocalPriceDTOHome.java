/*
 * Creates LocalPriceDTO instances from whatever class the shared DTOHome returns for
 * LocalPriceDTO.class. getExtension and setExtension read and write DTOHome's extension entry for
 * that same key.
 */
package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class LocalPriceDTOHome
{
    private static ILog log = LogFactory.getLog(com.cytelin.v21.star.persistence.price.LocalPriceDTOHome.class);

    public static Class getExtension()
    {
        return (DTOHome.getInstance().getExtension(LocalPriceDTO.class));
    }

    /**
     * Changes the DTOHome entry for LocalPriceDTO.class, so it affects later create calls that use
     * the same DTOHome instance.
     */
    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(LocalPriceDTO.class, extension);
    }

	public static LocalPriceDTO create()
		throws PersistenceConfigException
	{
		LocalPriceDTO localPriceDTO = null;
		Class impl = null;
		try
		{
			impl = DTOHome.getInstance().getClass(LocalPriceDTO.class);
			// The class from DTOHome needs an accessible no-argument constructor. Instantiation
			// and access failures are logged as fatal and rethrown as PersistenceConfigException.
			// A class that is not a LocalPriceDTO fails the cast with an uncaught
			// ClassCastException.
			localPriceDTO = (LocalPriceDTO)impl.newInstance();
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

		return (localPriceDTO);
	}
}
