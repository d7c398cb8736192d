/*
 * Creates the entity above: asks the shared DTOHome singleton which class is registered for
 * ProdUnitOfPurchDTO and instantiates it reflectively, and lets callers read or replace that
 * extension class.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ProdUnitOfPurchDTOHome {

    private static ILog log = LogFactory.getLog(ProdUnitOfPurchDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(ProdUnitOfPurchDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(ProdUnitOfPurchDTO.class, extension);
    }

    public static ProdUnitOfPurchDTO create()
            throws PersistenceConfigException {
        Class impl = null;

        try {
            // The cast below needs the registered class to be ProdUnitOfPurchDTO or a subclass,
            // and newInstance needs an accessible no-argument constructor.
            impl = DTOHome.getInstance().getClass(ProdUnitOfPurchDTO.class);
            return (ProdUnitOfPurchDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // Both reflection failures are logged as fatal and rethrown as
            // PersistenceConfigException, with the original exception kept as the cause.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
