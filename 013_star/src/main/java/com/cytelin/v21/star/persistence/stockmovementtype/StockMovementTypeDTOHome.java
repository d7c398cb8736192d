/*
 * Creates StockMovementTypeDTO instances through the DTOHome singleton, which maps the DTO class
 * to the class actually built. getExtension and setExtension read and register an extension class
 * for StockMovementTypeDTO. create instantiates the class returned by DTOHome.getClass through its
 * no-argument constructor. Reflection failures are logged as fatal and rethrown wrapped in
 * PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.stockmovementtype;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class StockMovementTypeDTOHome
{

    private static ILog log = LogFactory.getLog( StockMovementTypeDTOHome.class );

    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension( StockMovementTypeDTO.class );
    }

    public static void setExtension( Class extension )
    {
        DTOHome.getInstance().setExtension( StockMovementTypeDTO.class, extension );
    }

    public static StockMovementTypeDTO create() throws PersistenceConfigException
    {
        // impl is declared outside the try block so both catch blocks can name the class that
        // failed.
        Class impl = null;

        try
        {
            impl = DTOHome.getInstance().getClass( StockMovementTypeDTO.class );
            // This needs an accessible no-argument constructor, and the cast fails unless the
            // class is StockMovementTypeDTO or a subclass of it.
            return (StockMovementTypeDTO) impl.newInstance();
        }
        catch ( InstantiationException ie )
        {
            // The log entry and the thrown exception carry the same message and cause, so either
            // one identifies the class that could not be built.
            log.fatal( "Could not instantiate " + impl.getName(), ie );
            throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), ie );
        }
        catch ( IllegalAccessException iae )
        {
            log.fatal( "Could not instantiate " + impl.getName(), iae );
            throw new PersistenceConfigException( "Could not instantiate " + impl.getName(), iae );
        }
    }

}
