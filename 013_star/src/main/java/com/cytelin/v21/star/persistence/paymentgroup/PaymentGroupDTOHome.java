/*
 * Creates PaymentGroupDTO instances by reflection from the class that the shared DTOHome registry
 * maps to PaymentGroupDTO, which setExtension can replace with a subclass. Instantiation and
 * access failures are logged as fatal and rethrown as PersistenceConfigException carrying the
 * class name and cause.
 */
package com.cytelin.v21.star.persistence.paymentgroup;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PaymentGroupDTOHome {

    private static ILog log = LogFactory.getLog(PaymentGroupDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(PaymentGroupDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(PaymentGroupDTO.class, extension);
    }

    public static PaymentGroupDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(PaymentGroupDTO.class);
            // newInstance needs a no-argument constructor reachable from this class. The base
            // class's package-private one qualifies because it is in the same package, and a
            // registered extension must supply one as well.
            return (PaymentGroupDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
