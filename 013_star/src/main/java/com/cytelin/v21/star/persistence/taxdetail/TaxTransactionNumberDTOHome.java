/*
 * Creates TaxTransactionNumberDTO instances through the class registered for it in DTOHome, which
 * setExtension can replace and getExtension reads back.
 */
package com.cytelin.v21.star.persistence.taxdetail;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory class for creating DTOs
 */
public class TaxTransactionNumberDTOHome {

	/** The system wide logger */
	private static ILog log;

  static {
		log = LogFactory.getLog(TaxTransactionNumberDTOHome.class);
  }

  public static TaxTransactionNumberDTO create() throws PersistenceConfigException {
		Class impl = null;

		try {
			// The registered class is instantiated through its no-argument constructor, so a
			// replacement class needs one that is accessible from here.
			impl = (Class) DTOHome.getInstance().getClass(TaxTransactionNumberDTO.class);
			return (TaxTransactionNumberDTO) impl.newInstance();
		} catch (InstantiationException ie) {
			// Reflection failures are logged as fatal and rethrown as PersistenceConfigException
			// with the original exception attached.
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
		} catch (IllegalAccessException iae) {
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}
	}

  public static Class getExtension() {
    return DTOHome.getInstance().getExtension(TaxTransactionNumberDTO.class);
	}

  public static void setExtension(Class impl) {
    DTOHome.getInstance().setExtension(TaxTransactionNumberDTO.class, impl);
	}
}
