/*
 * Creates ProductGroupLevelTypeDTO instances by instantiating whatever class DTOHome returns for
 * that type. It also exposes the extension class registered there so it can be read or replaced.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for creating instances of ProductGroupLevelTypeDTO.
 * 
 * @see com.cytelin.v21.star.persistence.product.ProductGroupLevelTypeDTO
 */
public class ProductGroupLevelTypeDTOHome {
	private static ILog log = LogFactory.getLog(ProductGroupLevelTypeDTOHome.class);

	public static Class getExtension() {
		return DTOHome.getInstance().getExtension(ProductGroupLevelTypeDTO.class);
	}

	public static void setExtension(Class extension) {
		DTOHome.getInstance().setExtension(ProductGroupLevelTypeDTO.class, extension);
	}

	public static ProductGroupLevelTypeDTO create() throws PersistenceConfigException {
		Class impl = null;
		try {
			impl = DTOHome.getInstance().getClass(ProductGroupLevelTypeDTO.class);
			// newInstance calls the no-argument constructor, so the returned class needs one that
			// is accessible from here. It must also be assignable to ProductGroupLevelTypeDTO for
			// the cast to succeed.
			return (ProductGroupLevelTypeDTO) impl.newInstance();
		} catch (InstantiationException ie) {
			// Both instantiation failures are logged as fatal and rethrown as
			// PersistenceConfigException with the cause attached.
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
		} catch (IllegalAccessException iae) {
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}
	}

}
