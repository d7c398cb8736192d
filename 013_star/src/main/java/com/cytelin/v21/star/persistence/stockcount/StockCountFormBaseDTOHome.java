/*
 * Builds StockCountFormBaseDTO instances by asking the shared DTOHome singleton for the class
 * registered under StockCountFormBaseDTO and instantiating it reflectively. getExtension and
 * setExtension pass straight through to that same DTOHome, keyed by StockCountFormBaseDTO.class.
 */
package com.cytelin.v21.star.persistence.stockcount;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class StockCountFormBaseDTOHome {
    static private ILog log = LogFactory.getLog(StockCountFormBaseDTOHome.class);

    static public Class getExtension() {
        return DTOHome.getInstance().getExtension(StockCountFormBaseDTO.class);
    }

    static public void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(StockCountFormBaseDTO.class, extension);
    }

    static public StockCountFormBaseDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(StockCountFormBaseDTO.class);
            // newInstance calls the no-argument constructor, and the cast requires the returned
            // class to be StockCountFormBaseDTO or a subclass, otherwise ClassCastException.
            return (StockCountFormBaseDTO) impl.newInstance();
        }
        catch (InstantiationException ie) {
            // Both reflection failures are logged as fatal and rethrown as
            // PersistenceConfigException with the original cause attached.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
