package com.cytelin.v21.star.persistence.dwcustaccount;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory class for DwCustAccountDTO DTO's.
 */

public class DwCustAccountDTOHome
{

	/**
     * Gets the extended implementation of DwCustAccountDTO.
     *
     * <p>An extension can be set by calling <code>setExtension</code>.</p>
     *
     * @return the extension class
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension( DwCustAccountDTO.class );
    }

    /**
     * Sets the extended implementation of DwCustAccountDTO.
     *
     * @param extension the implementation class
     */
    public static void setExtension( Class extension )
    {
        DTOHome.getInstance().setExtension( DwCustAccountDTO.class, extension );
    }

    /**
     * Creates a new instance of the class configured for the DTO.
     *
     * @return a new instance
     * @throws PersistenceConfigException if the configured class cannot be instantiated
     */
    public static DwCustAccountDTO create() throws PersistenceConfigException
    {
        // Declared outside the try so that both catch blocks can name the class in their messages.
        Class impl = null;
        try
        {
            impl = DTOHome.getInstance().getClass(DwCustAccountDTO.class);
            // Class.newInstance needs a no-argument constructor that this class can access.
            // Otherwise one of the two exceptions below is thrown.
            return (DwCustAccountDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // Both failures are logged as fatal and then rethrown as PersistenceConfigException
            // with the original cause attached.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

    /**
     * Logging.
     */
    private static ILog log = LogFactory.getLog(DwCustAccountDTOHome.class);

}
