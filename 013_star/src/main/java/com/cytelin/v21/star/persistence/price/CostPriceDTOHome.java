/*
 * Builds CostPriceDTO instances through the DTOHome singleton: create instantiates, by reflection,
 * the class DTOHome reports for CostPriceDTO. getExtension and setExtension read and replace an
 * extension class stored under that same key.
 */
package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class CostPriceDTOHome {

    private static ILog log = LogFactory.getLog(CostPriceDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(CostPriceDTO.class);
    }


    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(CostPriceDTO.class, extension);
    }


    public static CostPriceDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(CostPriceDTO.class);
            // Class.newInstance needs an accessible no-argument constructor. The result must be
            // CostPriceDTO or a subclass, or this cast throws ClassCastException.
            return (CostPriceDTO)impl.newInstance();
        } catch (InstantiationException ie) {
            // Both reflection failures are logged as fatal and rethrown as
            // PersistenceConfigException carrying the class name.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
