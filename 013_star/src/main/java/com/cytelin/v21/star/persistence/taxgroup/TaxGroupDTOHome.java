package com.cytelin.v21.star.persistence.taxgroup;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * {@link TaxGroupDTO} Home.  Provides access to
 * <code>TaxGroupDTO</code> objects.
 * 
 */
public class TaxGroupDTOHome {

    /** Logging */
    private static ILog log = LogFactory.getLog(TaxGroupDTOHome.class);

    /**
     * Returns the Extension of TaxGroupDTO.
     * @return The Extension, if it exists.  Returns null if
     * Extension doesn't exist.
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(TaxGroupDTO.class);
    }


    /**
     * Sets the Extension of TaxGroupDTO.
     * @param extension The Extension <code>Class</code>.
     * <p>A good implementation practice is to pass as little information to
     * the setters as possible.  In this context this means passing a
     * <code>Class</code> instead of a String of the <code>Class</code> name.
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(TaxGroupDTO.class, extension);
    }


    /**
     * Creates a <code>TaxGroupDTO</code> with the default constructor.
     * @return The <code>TaxGroupDTO</code> implementation
     * @throws PersistenceConfigException 
     */
    public static TaxGroupDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            // DTOHome decides which class to build for the TaxGroupDTO key. That class needs a
            // no-argument constructor reachable from here, and it must be a TaxGroupDTO or the
            // cast below throws ClassCastException.
            impl = DTOHome.getInstance().getClass(TaxGroupDTO.class);
            return (TaxGroupDTO)impl.newInstance();
        } catch (InstantiationException ie) {
            // A class that cannot be built means the configuration is wrong. The failure is logged
            // as fatal and rethrown as PersistenceConfigException with the original cause
            // attached.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
