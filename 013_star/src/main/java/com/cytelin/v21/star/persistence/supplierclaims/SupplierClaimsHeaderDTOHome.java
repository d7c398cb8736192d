package com.cytelin.v21.star.persistence.supplierclaims;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class for the SupplierClaimsHeaderDTO. When a client class needs access to a mock or real
 * implementation of a supplier claims header DTO it will call the {@link #create()} method of this class and cast
 * the returned object appropriately.
 */
public class SupplierClaimsHeaderDTOHome {

    private static ILog log = LogFactory.getLog(SupplierClaimsHeaderDTOHome.class);

    /**
     * Static factory method for Extension class. To allow customer extension of
     * {@link SupplierClaimsHeaderDTO} definitions.
     *
     * @return Extension to the <code>SupplierClaimsHeaderDTO</code> class.
     */
    public static Class getExtension() {
        // Returns the extension class registered with the shared DTOHome for
        // SupplierClaimsHeaderDTO.
        return DTOHome.getInstance().getExtension(SupplierClaimsHeaderDTO.class);
    }

    /**
     * Static factory method for overriding Extension class, for
     * {@link SupplierClaimsHeaderDTO} definitions.
     *
     * @param ext The new extension class.
     */
    public static void setExtension(Class ext) {
        // The extension is held by the shared DTOHome instance, not by this class.
        DTOHome.getInstance().setExtension(SupplierClaimsHeaderDTO.class, ext);
    }

    /**
     * When a client class wants a supplier claims header DTO implementation, it calls this method, which asks the
     * DTOHome for the class to use for <code>SupplierClaimsHeaderDTO</code> and instantiates it.
     *
     * @return Instance of the SupplierClaimsHeaderDTO Class implemented.
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
     *
     */
    public static SupplierClaimsHeaderDTO create() throws PersistenceConfigException {

        Class cls = null;
        try {

            // The class DTOHome returns must be SupplierClaimsHeaderDTO or a subclass of it, or
            // the cast below throws ClassCastException.
            cls = DTOHome.getInstance().getClass(SupplierClaimsHeaderDTO.class);
            // Class.newInstance needs a no-argument constructor. It rethrows any exception from
            // that constructor, including a checked BOException, unwrapped and outside these catch
            // blocks.
            return (SupplierClaimsHeaderDTO) cls.newInstance();

        } catch (InstantiationException inste) {

            log.fatal("Could not instantiate " + cls.getName(), inste);
            throw new PersistenceConfigException("Could not instantiate " + cls.getName(), inste);

        } catch (IllegalAccessException illae) {

            // This happens when the constructor cannot be reached from this package, for example a
            // package-private constructor in another package. Both failures are logged as fatal
            // and wrapped in a PersistenceConfigException.
            log.fatal("Could not instantiate " + cls.getName(), illae);
            throw new PersistenceConfigException("Could not instantiate " + cls.getName(), illae);
        }
    }
}
