package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * A home for {@link SelMediaDTO} boilerplate.
 *
 */
public class SelMediaDTOHome {
    private static ILog log = LogFactory.getLog(SelMediaDTOHome.class);
    /**
     * Return the Class that extends {@link SelMediaDTO} to be used by default.
     *
     * @return an extension of {@link SelMediaDTO}
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(SelMediaDTO.class);
    }

    /**
     * Set the Class used to extend {@link SelMediaDTO} in the default home.
     *
     * @param extension the class to specify
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(SelMediaDTO.class, extension);
    }

    /**
     * Create an extension instance using the default.
     *
     * @return an extension instance
     * @throws PersistenceConfigException if there is a problem with configuration
     */
    public static SelMediaDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            // The class is the one DTOHome resolves for SelMediaDTO, which may be a registered
            // extension. It needs a no-argument constructor that can be reached from this package.
            impl = DTOHome.getInstance().getClass(SelMediaDTO.class);
            // A BOException thrown by the constructor is not caught here; Class.newInstance passes
            // it on unwrapped.
            return (SelMediaDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // Both caught exceptions come from newInstance, so impl is already set whenever this
            // code runs.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
