package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Class that is responsible for creating CardReadOnlyDTO implementations.
 */
public class CardReadOnlyDTOHome
{
	private static ILog log = LogFactory.getLog(CardReadOnlyDTOHome.class);
	/**
	 * Returns the extension of {@link com.cytelin.v21.star.persistence.readonly.CardReadOnlyDTO}.
	 * @return the extension of CardReadOnlyDTO
	 */
	public static Class getExtension()
	{
		return DTOHome.getInstance().getExtension(
			com.cytelin.v21.star.persistence.readonly.CardReadOnlyDTO.class);
	}

	/**
	 * Overrides the extension of {@link com.cytelin.v21.star.persistence.readonly.CardReadOnlyDTO}.
	 * This method is reserved for test purposes.
	 * @param newExtension new extension of CardReadOnlyDTO
	 */
	public static void setExtension(Class newExtension)
	{
		// This replaces the class used by every later create() that resolves through
		// DTOHome.getInstance().
		DTOHome.getInstance().setExtension(
			com.cytelin.v21.star.persistence.readonly.CardReadOnlyDTO.class,
			newExtension);
	}

	/**
	 * Creates a {@link com.cytelin.v21.star.persistence.readonly.CardReadOnlyDTO}.
	 *
	 * @return CardReadOnlyDTO
	 * @throws PersistenceConfigException when DTO failed to creates
	 */
	public static com.cytelin.v21.star.persistence.readonly.CardReadOnlyDTO create() throws PersistenceConfigException
	{
		Class impl = null;
		try
		{
			// The concrete class comes from DTOHome and may be a registered extension. It needs a
			// no-argument constructor that this package can reach for newInstance.
			impl = DTOHome.getInstance().getClass(
				com.cytelin.v21.star.persistence.readonly.CardReadOnlyDTO.class);
			return (com.cytelin.v21.star.persistence.readonly.CardReadOnlyDTO) impl.newInstance();
		}
		catch (InstantiationException ie)
		{
			// Both reflection failures are logged as fatal and rethrown as
			// PersistenceConfigException with the cause attached.
			log.fatal( "Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), ie);
		}
		catch (IllegalAccessException iae)
		{
			log.fatal( "Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), iae);
		}
	}
}
