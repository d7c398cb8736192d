package com.cytelin.v21.star.persistence.taxrule;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Factory for TaxRuleDTO instances, using the extension class registered with DTOHome if any.
 */
public class TaxRuleDTOHome {
    private static ILog log = LogFactory.getLog(TaxRuleDTOHome.class);

    /** Returns the extension class for TaxRuleDTO.
         @return Class
    */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(TaxRuleDTO.class);
    }

    /** Sets the extension class for TaxRuleDTO.
         @param classObject the Class of the extension class for TaxRuleDTO
    */
    public static void setExtension(Class classObject) {
        DTOHome.getInstance().setExtension(TaxRuleDTO.class, classObject);
    }

    /** Create an object of type TaxRuleDTO.
         @return TaxRuleDTO BO
         @exception com.cytelin.v21.star.framework.persistence.PersistenceConfigException Could not instantiate object
    */
    public static TaxRuleDTO create() throws PersistenceConfigException {
        // impl is assigned before newInstance can throw, so the catch blocks never see it as null.
        Class impl = null;

        try {
            // The class comment says this returns the extension set through setExtension, if there
            // is one.
            impl = DTOHome.getInstance().getClass(TaxRuleDTO.class);
            // The class needs a no-arg constructor that this package can reach. A registered class
            // that is not a TaxRuleDTO fails this cast.
            return (TaxRuleDTO)impl.newInstance();
        } catch (InstantiationException ie) {
            // The failure is logged as fatal and then rethrown wrapped, with the same message for
            // both causes.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }

    }
}
