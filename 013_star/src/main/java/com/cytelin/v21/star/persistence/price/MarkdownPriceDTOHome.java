/*
 * Creates MarkdownPriceDTO instances from the class the shared DTOHome returns for
 * MarkdownPriceDTO.class. getExtension and setExtension read and write DTOHome's extension entry
 * for that key.
 */
package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class MarkdownPriceDTOHome
{
	private static ILog log = LogFactory.getLog(com.cytelin.v21.star.persistence.price.MarkdownPriceDTOHome.class);

	public static Class getExtension()
	{
		return (DTOHome.getInstance().getExtension(MarkdownPriceDTO.class));
	}

	public static void setExtension(Class extension)
	{
		DTOHome.getInstance().setExtension(MarkdownPriceDTO.class, extension);
	}

	public static MarkdownPriceDTO create() throws PersistenceConfigException
	{
		MarkdownPriceDTO markdownPriceDTO = null;
		Class impl = null;
		try
		{
			impl = DTOHome.getInstance().getClass(MarkdownPriceDTO.class);
			// The mapped class needs an accessible no-argument constructor. InstantiationException
			// and IllegalAccessException are logged as fatal and rethrown as
			// PersistenceConfigException naming the class. A class that is not a MarkdownPriceDTO
			// fails the cast with an uncaught ClassCastException.
			markdownPriceDTO = (MarkdownPriceDTO) impl.newInstance();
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

		return (markdownPriceDTO);
	}
}
