package com.cytelin.v21.star.persistence.cards;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Simple interface to provide an easy hook to override the OrgUnitAcquirerLinkDTO extension
 */
public class OrgUnitAcquirerLinkDTOHome
{
    private static ILog log = LogFactory.getLog( OrgUnitAcquirerLinkDTOHome.class );


    /**
     * Returns the class DTOHome has registered as the extension of OrgUnitAcquirerLinkDTO.
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension( OrgUnitAcquirerLinkDTO.class );
    }


    /**
     * Registers the subclass that create() will instantiate in place of OrgUnitAcquirerLinkDTO.
     */
    public static void setExtension( Class extension )
    {
        DTOHome.getInstance().setExtension( OrgUnitAcquirerLinkDTO.class, extension );
    }


    /**
     * Creates and returns an instance that extends the OrgUnitAcquirerLinkDTO class.
     * The DTOHome will be used to get the correct class to instantiate.
     *
     * @return The instantiated DTO.
     * @throws PersistenceConfigException If there was a problem creating the DTO instance
     */
    public static OrgUnitAcquirerLinkDTO create() throws PersistenceConfigException
    {
        // Class.newInstance needs a no-argument constructor this class can access; the base DTO's
        // package-private constructor is reachable from this package.
        Class impl = null;
        try
        {
            // Get the implementation class
            impl = DTOHome.getInstance().getClass( OrgUnitAcquirerLinkDTO.class );

            // Instantiate the implementation class
            return ( OrgUnitAcquirerLinkDTO ) impl.newInstance();

        }
        catch( InstantiationException ie )
        {
            // Both reflective failures are logged as fatal and rethrown as
            // PersistenceConfigException with the original exception as cause, so callers handle
            // only one checked type.
            log.fatal( "Could not instantiate " + impl.getName(), ie );

            // Throw a PersistenceConfigException to bubble it up the call stack
            throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), ie );
        }
        catch( IllegalAccessException iae )
        {
            log.fatal( "Could not instantiate " + impl.getName(), iae );

            // Throw a PersistenceConfigException to bubble it up the call stack
            throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), iae );
        }
    }

}
