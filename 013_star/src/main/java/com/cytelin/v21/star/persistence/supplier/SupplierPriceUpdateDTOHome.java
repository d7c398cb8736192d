/*
 * Creates SupplierPriceUpdateDTO instances through the shared DTOHome singleton, which keeps the
 * class to use for this DTO type. setExtension records a replacement class there and getExtension
 * reads it back. create instantiates whatever class DTOHome.getClass returns.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class SupplierPriceUpdateDTOHome
{
    private static ILog log = LogFactory.getLog(SupplierPriceUpdateDTOHome.class);

    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(SupplierPriceUpdateDTO.class);
    }

    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(SupplierPriceUpdateDTO.class, extension);
    }

    /**
     * Calls the no-argument constructor through Class.newInstance and casts the result.
     * Instantiation or access failures are logged as fatal and rethrown as
     * PersistenceConfigException naming the class.
     */
    public static SupplierPriceUpdateDTO create() throws PersistenceConfigException
    {
        Class impl = null;
        try
        {
            impl = DTOHome.getInstance().getClass(SupplierPriceUpdateDTO.class);
            return (SupplierPriceUpdateDTO) impl.newInstance();
        }
        catch (InstantiationException ie)
        {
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
