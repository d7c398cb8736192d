/*
 * Creates SettlementTermDTO instances by asking the shared DTOHome registry which class to
 * instantiate, so a subclass registered through setExtension can stand in for the base DTO.
 * Reflection failures are logged and rethrown as PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.settlementterm;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 *  Return a <code>SettlementTermDTO</code>.
 *
 */
public class SettlementTermDTOHome {
	/**
	 * Used only to log instantiation failures before they are rethrown.
	 */
	private static ILog log = LogFactory.getLog(SettlementTermDTOHome.class);
	
	public static Class getExtension() {
		return DTOHome.getInstance().getExtension(SettlementTermDTO.class);
	}

	public static void setExtension(Class extension) {
		DTOHome.getInstance().setExtension(SettlementTermDTO.class, extension);
	}
	
	public static SettlementTermDTO create() throws PersistenceConfigException {	
		Class impl = null;
		try {
			// The class comes from the registry, not a direct constructor call, so any registered
			// extension is the class that gets built.
			impl = DTOHome.getInstance().getClass(SettlementTermDTO.class);
			return (SettlementTermDTO)impl.newInstance();
	
        } catch (InstantiationException ie) {
            // Both reflection failures get the same log entry and wrapping, with the original
            // exception kept as the cause.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate "
                                                    + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate "
                                                    + impl.getName(), iae);
        }
	}
}
