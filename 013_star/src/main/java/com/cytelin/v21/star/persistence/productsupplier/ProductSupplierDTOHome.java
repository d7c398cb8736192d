package com.cytelin.v21.star.persistence.productsupplier;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Lets an extension class stand in for ProductSupplierDTO. create() instantiates whatever DTOHome
 * maps to that key.
 */
public class ProductSupplierDTOHome
{
    private static ILog log = LogFactory.getLog(ProductSupplierDTOHome.class);

    /**
     * returns extension class of ProductSupplierDTO.
     *
     * @return Java Class object that represents ProductSupplierDTO's extension class
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(ProductSupplierDTO.class);
    }

    /**
     * Sets extension class for ProductSupplierDTO.
     *
     * @param extension The Java Class object that represents ProductSupplierDTO's extension class
     */
    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(ProductSupplierDTO.class, extension);
    }

    /**
     * returns newly instantiated ProductSupplierDTO object.
     *
     * @return newly instantiated ProductSupplierDTO object.
     */
    public static ProductSupplierDTO create() throws PersistenceConfigException
    {
        // Declared outside the try so the catch blocks can name the class in the log and the
        // exception.
        Class impl = null;
        try
        {
            impl = DTOHome.getInstance().getClass(ProductSupplierDTO.class);
            // Needs an accessible no-argument constructor. Otherwise the reflective error is
            // logged as fatal and rethrown as PersistenceConfigException.
            return (ProductSupplierDTO)impl.newInstance();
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
