/*
 * Creates UserOrguLinkDTO instances by reflection, building whatever class DTOHome.getClass
 * returns for the UserOrguLinkDTO key; setExtension registers that class. Reflection failures
 * become PersistenceConfigException after a fatal log entry.
 */
package com.cytelin.v21.star.persistence.applicationuser;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class UserOrguLinkDTOHome
{
    private static ILog log = LogFactory.getLog( UserOrguLinkDTOHome.class );

    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension( UserOrguLinkDTO.class );
    }

    public static void setExtension( Class extension )
    {
        DTOHome.getInstance().setExtension( UserOrguLinkDTO.class, extension );
    }

    public static UserOrguLinkDTO create() throws PersistenceConfigException
    {
        Class impl = null;
        try
        {
            // Resolved on every call, so a class registered later through setExtension is picked
            // up.
            impl = DTOHome.getInstance().getClass( UserOrguLinkDTO.class );
            // UserOrguLinkDTO's constructor is package-private, which this class may call because
            // it shares the package; a mapped class elsewhere needs its own accessible no-argument
            // constructor.
            return (UserOrguLinkDTO)impl.newInstance();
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
