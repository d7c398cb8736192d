/*
 * Static entry points keyed by ProductStopDTO.class: they read or replace the extension held by
 * the shared DTOHome instance. create instantiates whatever class DTOHome returns, logging and
 * rethrowing reflection failures as PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.productstop;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * A factory class for dealing with productStops.
 */
public class ProductStopDTOHome {

    private static ILog log = LogFactory.getLog(ProductStopDTOHome.class);

    /**
     * Return the current DTO extension
     */
    @SuppressWarnings("unchecked")
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(ProductStopDTO.class);
    }

    /**
     * Override the default ProductStop with one specified in configuration
     */
    @SuppressWarnings("unchecked")
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(ProductStopDTO.class, extension);
    }

    /**
     * Explicity create a ProductStop
     *
     * @return new ProductStop
     * @throws PersistenceConfigException
     */
    public static ProductStopDTO create() throws PersistenceConfigException {

        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(ProductStopDTO.class);
            // Class.newInstance needs an accessible no-argument constructor; for the base class it
            // is package-private, which this same-package caller can reach. A returned class that
            // is not a ProductStopDTO makes the cast throw ClassCastException.
            return (ProductStopDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // impl is always set by this point, because only newInstance throws these two
            // exceptions.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }

    }

}
