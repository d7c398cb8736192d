/*
 * Creates ProductProductLinkDTO instances through the DTOHome singleton, which also holds an
 * optional extension class registered under the key ProductProductLinkDTO.class. create
 * instantiates whatever class DTOHome.getClass returns for that key and turns reflection failures
 * into PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.prodHosp;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ProductProductLinkDTOHome {

    private static ILog log = LogFactory.getLog(ProductProductLinkDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(ProductProductLinkDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(ProductProductLinkDTO.class, extension);
    }

    /**
     * Provider implementation of DTO
     *
     * @return ProductProductLinkDTO - Persistence Data Transfer Object, which holds all data for a ProductProductLink
     */

    public static ProductProductLinkDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            // The cast throws ClassCastException if the returned class is neither
            // ProductProductLinkDTO nor a subclass. Class.newInstance needs an accessible
            // no-argument constructor.
            impl = DTOHome.getInstance().getClass(ProductProductLinkDTO.class);
            return (ProductProductLinkDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // Both reflection failures are logged as fatal and rethrown with the cause attached,
            // so callers only have to handle PersistenceConfigException.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
