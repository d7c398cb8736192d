/*
 * Creates MenuItemDTO objects by asking the DTOHome singleton which class is registered for
 * MenuItemDTO and instantiating it reflectively. getExtension and setExtension read and replace
 * the DTOHome registration keyed on MenuItemDTO.class. Reflection failures are logged as fatal and
 * rethrown as PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.menu;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static home facility for MenuItemDTO.
 */
public class MenuItemDTOHome  {

    private static ILog log = LogFactory.getLog(MenuItemDTOHome.class);

    /**
     * @return the overridden implementation of this class
    */
    public static Class getExtension() {
        // Delegates to the DTOHome singleton, keyed on MenuItemDTO.class.
        return DTOHome.getInstance().getExtension(MenuItemDTO.class);
    }

    /**
    * @param extension the overriding implementation of this class
    */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(MenuItemDTO.class, extension);
    }

    /**
     * Create a DTO.
     *
     * @return MenuItemDTO
    * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
     */
    public static MenuItemDTO create() throws PersistenceConfigException {
        // Declared outside the try block so that both catch blocks can name the class in their
        // messages.
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(MenuItemDTO.class);
            // The cast requires the registered class to be MenuItemDTO or a subclass; otherwise a
            // ClassCastException propagates uncaught.
            return (MenuItemDTO) impl.newInstance();
        } catch(InstantiationException ie) {
            // Each failure is logged and then wrapped, keeping the reflective exception as the
            // cause.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch(java.lang.IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
