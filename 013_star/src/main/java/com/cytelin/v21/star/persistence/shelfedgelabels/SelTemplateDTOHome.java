/*
 * Creates SelTemplateDTO instances through the class that the shared DTOHome registers for
 * SelTemplateDTO. The get and setExtension methods read and replace that registration.
 */
package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class SelTemplateDTOHome{
	private static ILog log = LogFactory.getLog(SelTemplateDTOHome.class);

	public static Class getExtension() {
		return DTOHome.getInstance().getExtension(SelTemplateDTO.class);
	}

	public static void setExtension(Class extension) {
		DTOHome.getInstance().setExtension(SelTemplateDTO.class,extension);
	}

	/**
	 * The cast succeeds only if the registered class is SelTemplateDTO or a subclass of it. Both
	 * reflective failures are logged as fatal and rethrown as PersistenceConfigException, with the
	 * original exception as the cause.
	 */
	public static SelTemplateDTO create() throws PersistenceConfigException {
		Class impl = null;
		try {
			impl = DTOHome.getInstance().getClass(SelTemplateDTO.class);
			return (SelTemplateDTO) impl.newInstance();
		} catch (InstantiationException ie) {
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(),ie);
		} catch (IllegalAccessException iae) {
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(),iae);
		}
	}
}
