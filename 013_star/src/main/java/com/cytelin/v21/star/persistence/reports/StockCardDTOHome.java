package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access to the StockCardDTO class registered with DTOHome, plus creation of instances
 * through reflection.
 */
public class StockCardDTOHome
{
	private static ILog log = LogFactory.getLog(StockCardDTOHome.class);

	/** Returns the extension class for <code>com.cytelin.v21.star.persistence.reports.StockCardDTO</code>.
	@return the extension class for <code>com.cytelin.v21.star.persistence.reports.StockCardDTO</code>
	*/
	public static Class getExtension()
	{
		return DTOHome.getInstance().getExtension( com.cytelin.v21.star.persistence.reports.StockCardDTO.class );
	}

	/** Sets the extension class for <code>com.cytelin.v21.star.persistence.reports.StockCardDTO</code>.
	@param extension the extension class for <code>com.cytelin.v21.star.persistence.reports.StockCardDTO</code>
	*/
	public static void setExtension( Class extension )
	{
		DTOHome.getInstance().setExtension( com.cytelin.v21.star.persistence.reports.StockCardDTO.class, extension );
	}

	/** Returns an instance of the <code>com.cytelin.v21.star.persistence.reports.StockCardDTO</code> interface.
	@return an instance of the <code>com.cytelin.v21.star.persistence.reports.StockCardDTO</code> interface
	@exception com.cytelin.v21.star.framework.persistence.PersistenceConfigException
		Thrown if the DTO cannot be instantiated
	*/
	public static StockCardDTO create() throws PersistenceConfigException
	{
		// Stays null only if getClass throws. Both catch blocks run after it is assigned, so
		// impl.getName() there does not see null.
		java.lang.Class impl = null;
		try
		{
			impl = DTOHome.getInstance().getClass( com.cytelin.v21.star.persistence.reports.StockCardDTO.class );
			// newInstance needs an accessible no-argument constructor on the registered class. An
			// abstract class or an interface gives InstantiationException.
			return (StockCardDTO ) impl.newInstance();
		}
		catch ( java.lang.InstantiationException ie )
		{
			// Both reflection failures are logged as fatal and rethrown as
			// PersistenceConfigException, with the original kept as the cause.
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
		}
		catch ( java.lang.IllegalAccessException iae )
		{
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}
	}
}
