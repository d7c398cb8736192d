/*
 * Creates PromotionDetailProdOrguIdDTO objects from the class the shared DTOHome resolves for that
 * type, and lets callers read or replace the registered extension class.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PromotionDetailProdOrguIdDTOHome {
    /**
     * Used only to record instantiation failures before they are rethrown.
     */
    private static ILog log = LogFactory.getLog(PromotionDetailProdOrguIdDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(PromotionDetailProdOrguIdDTO.class);
    }

    public static void setExtension(Class extensionClass) {
        DTOHome.getInstance().setExtension(PromotionDetailProdOrguIdDTO.class, extensionClass);
    }

    /**
     * Resolves the concrete class through DTOHome and calls its no-argument constructor
     * reflectively. The result is cast to PromotionDetailProdOrguIdDTO, so the resolved class must
     * be that type or a subclass.
     */
    public static PromotionDetailProdOrguIdDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(PromotionDetailProdOrguIdDTO.class);
            
            return  (PromotionDetailProdOrguIdDTO) impl.newInstance();

        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);

        }
    }
}
