/*
 * Creates DenominationDTO instances by reflection from the class that DTOHome returns for
 * DenominationDTO. An extension class can be read or registered under the same key. Reflection
 * failures are logged as fatal and rethrown as PersistenceConfigException, with the original
 * exception kept as the cause.
 */
package com.cytelin.v21.star.persistence.currency;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DenominationDTOHome {

    private static ILog log = LogFactory.getLog(DenominationDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(DenominationDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(DenominationDTO.class, extension);
    }

    public static DenominationDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(DenominationDTO.class);
            // Class.newInstance needs an accessible no-argument constructor. This class sits in
            // the same package, so the package-scoped DenominationDTO constructor can be reached.
            return (DenominationDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
