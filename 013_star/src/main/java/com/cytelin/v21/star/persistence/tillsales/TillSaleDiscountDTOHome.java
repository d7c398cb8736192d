/*
 * Creates TillSaleDiscountDTO objects by reflection from the class that DTOHome reports for
 * TillSaleDiscountDTO, and reads or replaces the extension class registered for it there.
 */
package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class TillSaleDiscountDTOHome {

    private static ILog log = LogFactory.getLog(TillSaleDiscountDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(TillSaleDiscountDTO.class);
    }


    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(TillSaleDiscountDTO.class, extension);
    }


    public static TillSaleDiscountDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(TillSaleDiscountDTO.class);
            // Class.newInstance needs a no-argument constructor it can reach, and the cast throws
            // ClassCastException if the registered class is not a TillSaleDiscountDTO. Both
            // reflective failures below are logged as fatal and rethrown as
            // PersistenceConfigException naming the class, so callers handle one checked exception
            // type.
            return (TillSaleDiscountDTO) impl.newInstance();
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
