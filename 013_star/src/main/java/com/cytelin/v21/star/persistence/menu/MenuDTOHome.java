package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Provides convenience access to MenuDTO.
 */
public class MenuDTOHome {
    /**
     * The StarLog reference for this class.
     */
    private static ILog log = LogFactory.getLog(MenuDTOHome.class);
    /**
     * Determines the extension to choose
     * @return the Class of the extension (if any) applied to the class when it is instantiated
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(MenuDTO.class);
    }

    /**
     * Changes the extension to use for this class.
     * This is used by frameworks which need to extend the persistence layer
     * @param extension the extension to set this DTOHome to use
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(MenuDTO.class, extension);
    }

    /**
     * Creates a new MenuDTO object using the default extension for the application
     * @return a new MenuDTO
     * @throws PersistenceConfigException if an exception occurs creating the persistence object
     */
    public static MenuDTO create() throws PersistenceConfigException {
        // Initialised to null so it is definitely assigned for the catch blocks.
        Class impl = null;
        try {
            // The class may be an extension registered through setExtension. The cast below throws
            // ClassCastException if it is not a MenuDTO type.
            impl = DTOHome.getInstance().getClass(MenuDTO.class);
            return (MenuDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // impl is always non-null here. Both exceptions come from newInstance, which only runs
            // once getClass has returned.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
