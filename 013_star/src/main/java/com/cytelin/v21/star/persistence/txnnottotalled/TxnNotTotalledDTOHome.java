/*
 * Creates TxnNotTotalledDTO instances from the class that DTOHome resolves for it, so a registered
 * extension class can be built in its place. Reflection failures are logged as fatal and rethrown
 * as PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.txnnottotalled;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class for TxnNotTotalledDTO instances.
 * <p/>
 * Title: TxnNotTotalledDTOHome
 * </p>
 * <p/>
 * Description: Home class for TxnNotTotalledDTO instances.
 * </p>
 */
public class TxnNotTotalledDTOHome {

    /** Logger. */
    private static ILog log = LogFactory.getLog(TxnNotTotalledDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(TxnNotTotalledDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(TxnNotTotalledDTO.class, extension);
    }

    public static TxnNotTotalledDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            // impl is assigned before newInstance, so both catch blocks can name the class that
            // failed; that class needs a no-argument constructor reachable from here.
            impl = DTOHome.getInstance().getClass(TxnNotTotalledDTO.class);
            // A registered extension must be a TxnNotTotalledDTO subtype, or this cast throws a
            // ClassCastException that is not caught.
            return (TxnNotTotalledDTO)impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
