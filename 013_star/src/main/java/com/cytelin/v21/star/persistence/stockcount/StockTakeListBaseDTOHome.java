package com.cytelin.v21.star.persistence.stockcount;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access to the DTOHome entry for StockTakeListBaseDTO. It holds no state apart from its
 * logger.
 */
public class StockTakeListBaseDTOHome 
{
    private static ILog log = com.cytelin.v21.star.framework.common.logging.LogFactory.getLog(StockTakeListBaseDTOHome.class);
    
    public StockTakeListBaseDTOHome() {
    }

    /**
    * Get the extension class for DTOs of this type.
    *
    * @return  the extension class
    */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(StockTakeListBaseDTO.class);
    }
    
    /**
    * Set the extension class for DTOs of this type.
    *
    * @param extension  the extension class
    */
    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(StockTakeListBaseDTO.class, extension);
    }

    /**
    * Creates a new instance of StockTakeListBaseDTO.
    *
    * @return  a new instance of StockTakeListBaseDTO
    */
    public static StockTakeListBaseDTO create()
        throws PersistenceConfigException
    {
        Class impl = null;
        try
        {
            // The concrete class comes from DTOHome, not from a fixed constructor call. It needs a
            // no-argument constructor that newInstance can reach.
            impl = DTOHome.getInstance().getClass(StockTakeListBaseDTO.class);

            return (StockTakeListBaseDTO)impl.newInstance();
        }
        catch (InstantiationException ie)
        {
            // impl is always assigned before newInstance can throw, so it is non-null in both
            // catch blocks.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae)
        {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
