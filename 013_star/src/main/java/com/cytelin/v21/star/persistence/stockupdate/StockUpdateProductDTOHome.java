/*
 * Supplies StockUpdateProductDTO instances through the DTOHome registry, where setExtension can
 * register a replacement class for the DTO. create asks the registry which class to build and
 * instantiates it reflectively, so a registered extension changes what create returns.
 */
package com.cytelin.v21.star.persistence.stockupdate;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class StockUpdateProductDTOHome
{
    private static ILog log = LogFactory.getLog(StockUpdateProductDTOHome.class);

    /**
     * Get the extension of the <code>StockUpdateProductDTO</code>.
     * 
     * @return The class of the extension.
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(StockUpdateProductDTO.class);
    }
    
    /**
     * Set the extension for the <code>StockUpdateProductDTO</code>.
     * 
     * @param extension
     *            The extension implementation to use.
     */
    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(StockUpdateProductDTO.class, extension);
    }

    public static StockUpdateProductDTO create() throws PersistenceConfigException
    {
        Class impl = null;
        
        try
        {
            impl = DTOHome.getInstance().getClass(StockUpdateProductDTO.class);
            // Class.newInstance needs an accessible no-argument constructor, and the cast fails
            // unless the resolved class is a StockUpdateProductDTO.
            return (StockUpdateProductDTO) impl.newInstance();
        }
        catch (InstantiationException ie)
        {
            // Reflective failures are logged as fatal and rethrown as PersistenceConfigException,
            // with the cause attached.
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
