/*
 * Creates OpglTxgpLinkDTO instances through the shared DTOHome registry, which may substitute a
 * registered extension class; setExtension registers that class and getExtension reads it back.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class OpglTxgpLinkDTOHome {

    private static ILog log = LogFactory.getLog(OpglTxgpLinkDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(OpglTxgpLinkDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(OpglTxgpLinkDTO.class, extension);
    }

    public static OpglTxgpLinkDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            // getClass supplies the class to build, and newInstance runs its no-argument
            // constructor.
            impl = DTOHome.getInstance().getClass(OpglTxgpLinkDTO.class);
            return (OpglTxgpLinkDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
