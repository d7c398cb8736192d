/*
 * Builds DwActualSalesDTO instances by reflection, instantiating whatever class the DTOHome
 * singleton returns for DwActualSalesDTO. getExtension and setExtension read and register an
 * extension class in that same singleton.
 */
package com.cytelin.v21.star.persistence.salesbasedordering;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DwActualSalesDTOHome {

    private static ILog log = LogFactory.getLog(DwActualSalesDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(DwActualSalesDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(DwActualSalesDTO.class, extension);
    }

    public static DwActualSalesDTO create() throws PersistenceConfigException {
        // Declared outside the try so the catch blocks can name the class in their messages.
        Class impl = null;
		try {
		    impl = DTOHome.getInstance().getClass(DwActualSalesDTO.class);
		    // Calls the no-argument constructor; the cast requires the class to be
		    // DwActualSalesDTO or a subclass of it.
		    return (DwActualSalesDTO) impl.newInstance();
		} catch (InstantiationException ie) {
			log.fatal("Could not instantiate " + impl.getName(), ie);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
	    } catch (IllegalAccessException iae) {
			log.fatal("Could not instantiate " + impl.getName(), iae);
			throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
		}
    }

}
