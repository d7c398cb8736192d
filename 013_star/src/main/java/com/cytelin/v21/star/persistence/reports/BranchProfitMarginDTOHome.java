/*
 * Creates BranchProfitMarginDTO instances through the shared DTOHome singleton, which returns the
 * class to instantiate for the DTO type; setExtension and getExtension record and read an
 * extension class under that same key.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class BranchProfitMarginDTOHome {

    private static ILog log = LogFactory.getLog(BranchProfitMarginDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(BranchProfitMarginDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(BranchProfitMarginDTO.class, extension);
    }

    public static BranchProfitMarginDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(BranchProfitMarginDTO.class);
            // Class.newInstance runs the no-argument constructor, reachable because this class
            // shares the DTO's package; a failure is logged as fatal and rethrown as
            // PersistenceConfigException with the cause attached.
            return (BranchProfitMarginDTO)impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
