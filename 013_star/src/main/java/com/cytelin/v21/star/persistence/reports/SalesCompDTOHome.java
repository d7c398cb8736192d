package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * <pre>
 * DTO Home for SalesCompDTO.
 * </pre>
 */

public class SalesCompDTOHome
{

	/**
	 * Logger instance.
	 */
	private static ILog log = LogFactory.getLog( SalesCompDTOHome.class );

	/**
	 * function to retrieve the underlying implementation of the DTO.
	 *
	 * @return Underlying implementation of the DTO.
	 */
	public static Class getExtension()
	{
		// Returns the class currently registered against SalesCompDTO.class in the shared DTOHome.
		return DTOHome.getInstance().getExtension( SalesCompDTO.class );
	}

	/**
	 * function to set the underlying implementation of the DTO.
	 *
	 * @param dto
	 *            implementation to use for dto.
	 */
	public static void setExtension( final Class dto )
	{
		DTOHome.getInstance().setExtension( SalesCompDTO.class, dto );
	}

	/**
	 * Create a SalesCompDTO.
	 *
	 * @return the instantiated SalesCompDTO.
	 * @throws PersistenceConfigException
	 *             if unable to create.
	 */
	public static SalesCompDTO create()
		throws PersistenceConfigException
	{
		Class impl = null;

		try {
			// The reported class is built through its no-argument constructor and cast, so it must
			// be a SalesCompDTO with an accessible no-argument constructor.
			impl = DTOHome.getInstance().getClass( SalesCompDTO.class );

			return ( SalesCompDTO ) impl.newInstance();
		} catch ( final InstantiationException ie ) {
			// Only newInstance throws these two exceptions, so impl is always set by the time
			// either handler runs.
			log.fatal( "Could not instantiate " + impl.getName(), ie );
			throw new PersistenceConfigException( "Could not instantiate "
					+ impl.getName(), ie );
		} catch ( final IllegalAccessException iae ) {
			log.fatal( "Could not instantiate " + impl.getName(), iae );
			throw new PersistenceConfigException( "Could not instantiate "
					+ impl.getName(), iae );
		}
	}
}
