/*
 * Resolves the concrete class for LanguageDTO from the shared DTOHome registry, where setExtension
 * can register a replacement class, and instantiates it reflectively through its no-argument
 * constructor. Reflection failures are logged at fatal level and rethrown as
 * PersistenceConfigException carrying the class name and the original cause.
 */
package com.cytelin.v21.star.persistence.language;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for Language DTO
 */
public class LanguageDTOHome {

    /** The logger  */
    private static ILog log = LogFactory.getLog(LanguageDTOHome.class);

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(LanguageDTO.class);
    }

    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(LanguageDTO.class, extension);
    }

    public static LanguageDTO create() throws PersistenceConfigException {
        // Declared outside the try so both catch blocks can name the class in their messages.
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(LanguageDTO.class);
            // The cast to LanguageDTO means a registered extension that is not a LanguageDTO fails
            // with ClassCastException, which neither catch block handles.
            return (LanguageDTO)impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate "+impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate "+impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate "+impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate "+impl.getName(), iae);
        }
    }
}
