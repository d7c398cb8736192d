package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access to the extension class registered for ProductUnitOfSaleDTO, and creation of
 * instances.
 */
public class ProductUnitOfSaleDTOHome {

    private static ILog log =
        LogFactory.getLog(ProductUnitOfSaleDTOHome.class);

    /**
     * Gets the extension class of the default instantiable delegate 
     * of <code>ProductUnitOfSaleDTO</code>.
     *
     * @return the extension class of the default instantiable delegate
     */
    public static Class getExtension()  {
        return DTOHome.getInstance().getExtension(ProductUnitOfSaleDTO.class);
    }

    /**
     * Sets the extension class of the default instantiable delegate 
     * of <code>ProductUnitOfSaleDTO</code>.
     *
     * @param extension the extension class of the default 
     * instantiable delegate
     */
    public static void setExtension(Class extension)  {
        // The registration is stored under ProductUnitOfSaleDTO.class in the DTOHome instance.
        DTOHome.getInstance().setExtension(ProductUnitOfSaleDTO.class, extension);
    }

    /**
     * Creates a new instantiable delegate of <code>ProductUnitOfSaleDTO</code>.
     *
     * @throws PersistenceConfigException if anything goes wrong
     * @return the delegate
     */
    public static ProductUnitOfSaleDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            // Whatever class DTOHome returns is cast to ProductUnitOfSaleDTO. A class that does
            // not extend it throws ClassCastException, which is not wrapped.
            impl = DTOHome.getInstance().getClass(ProductUnitOfSaleDTO.class);
            // newInstance runs the no-argument constructor. A BOException thrown there propagates
            // unwrapped, because Class.newInstance rethrows constructor exceptions as they are.
            return (ProductUnitOfSaleDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // impl is set whenever this catch runs, because only newInstance throws these
            // exceptions.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException(
                    "Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException(
                    "Could not instantiate " + impl.getName(), iae);
        }
    }
}
