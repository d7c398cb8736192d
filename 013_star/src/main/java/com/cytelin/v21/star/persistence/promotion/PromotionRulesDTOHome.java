/*
 * Builds PromotionRulesDTO instances by reflection. The extension getter and setter read and write
 * an entry in the shared DTOHome singleton keyed by PromotionRulesDTO.class. create asks that same
 * singleton which class to instantiate.
 */
package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PromotionRulesDTOHome {

    private static ILog log = LogFactory.getLog(PromotionRulesDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(PromotionRulesDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(PromotionRulesDTO.class, extension);
    }

    public static PromotionRulesDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(PromotionRulesDTO.class);
            // Class.newInstance needs an accessible no-argument constructor; a BOException thrown
            // by the constructor passes through newInstance and is not caught below.
            return (PromotionRulesDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // Both reflection failures are logged as fatal and rethrown as
            // PersistenceConfigException with the cause attached.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
