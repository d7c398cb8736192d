/*
 * Builds ApplicationUserDTO instances by reflection. setExtension registers a class with DTOHome
 * under the ApplicationUserDTO key, and create asks DTOHome.getClass which class to build.
 * Instantiation failures are logged as fatal and rethrown as PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.applicationuser;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ApplicationUserDTOHome
{
    private static ILog log = LogFactory.getLog( ApplicationUserDTOHome.class );

    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension( ApplicationUserDTO.class );
    }

    public static void setExtension( Class extension )
    {
        DTOHome.getInstance().setExtension( ApplicationUserDTO.class, extension );
    }

    public static ApplicationUserDTO create() throws PersistenceConfigException
    {
        // Declared outside the try so the catch blocks can name the class; when newInstance
        // throws, impl is already set.
        Class impl = null;
        try
        {
            impl = DTOHome.getInstance().getClass( ApplicationUserDTO.class );
            // newInstance needs an accessible no-argument constructor: an abstract class gives
            // InstantiationException, an inaccessible constructor gives IllegalAccessException.
            return (ApplicationUserDTO)impl.newInstance();
        } 
        catch ( InstantiationException ie )
        {
            log.fatal( "Could not instantiate " + impl.getName(), ie );
            throw new PersistenceConfigException( "Could not instantiate "
                    + impl.getName(), ie );
        } 
        catch ( IllegalAccessException iae )
        {
            log.fatal( "Could not instantiate " + impl.getName(), iae );
            throw new PersistenceConfigException( "Could not instantiate "
                    + impl.getName(), iae );
        }
    }
}
