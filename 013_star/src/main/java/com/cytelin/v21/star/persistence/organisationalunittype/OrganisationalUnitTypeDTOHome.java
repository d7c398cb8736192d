package com.cytelin.v21.star.persistence.organisationalunittype;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class OrganisationalUnitTypeDTOHome {

    private static ILog log = LogFactory.getLog(OrganisationalUnitTypeDTOHome.class);

    /**
     * Returns the currently configured extension for the given interface type.
     *
     * @return the currently configured extension for the given interface type
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(OrganisationalUnitTypeDTO.class);
    }

    /**
     * Sets the extension for the given interface type.
     *
     * @param impl
     *      the extension class to use for the given
     *      interface type
     */
    public static void setExtension(Class impl) {
        DTOHome.getInstance().setExtension(OrganisationalUnitTypeDTO.class, impl);
    }

    public static OrganisationalUnitTypeDTO create() throws PersistenceConfigException {

        Class impl = null;

        try {
            impl = DTOHome.getInstance().getClass(OrganisationalUnitTypeDTO.class);
            // Access is checked from this class, so the package-private DTO constructor is
            // reachable; an extension elsewhere needs an accessible no-argument constructor.
            // Constructor exceptions such as BOException pass through unwrapped.
            return (OrganisationalUnitTypeDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // impl is never null here, since both caught exceptions come only from newInstance.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
