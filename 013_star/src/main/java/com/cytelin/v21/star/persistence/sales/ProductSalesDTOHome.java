/*
 * Static helpers for ProductSalesDTO around the DTOHome singleton: getExtension and setExtension
 * use the ProductSalesDTO key, and create instantiates the class DTOHome returns through its
 * no-argument constructor.
 */
package com.cytelin.v21.star.persistence.sales;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ProductSalesDTOHome {

    private static ILog log = LogFactory.getLog(ProductSalesDTOHome.class);

    /**
     * @return Class
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(ProductSalesDTO.class);
    }

    /**
     * @param extension the extension class of ProductSalesDTO
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(ProductSalesDTO.class, extension);
    }

    /**
     * @return ProductSalesDTO
     * @throws PersistenceConfigException
     *                 if the DTO class could not be instantiated
     */
    public static ProductSalesDTO create() throws PersistenceConfigException {
        // Declared before the try so both catches can name the class; it is always set there,
        // since only newInstance throws those exceptions.
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(ProductSalesDTO.class);
            // newInstance passes on any exception thrown by the constructor, such as BOException,
            // unwrapped and uncaught here.
            return (ProductSalesDTO) impl.newInstance();
        }
        catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
