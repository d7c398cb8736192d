/*
 * Creates ReportProductDTO instances through the shared DTOHome registry, which maps
 * ReportProductDTO to the class actually instantiated and can hold an extension class for it;
 * create turns reflection failures into a logged PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ReportProductDTOHome {

    private static ILog log = LogFactory.getLog(ReportProductDTOHome.class);

    
    public ReportProductDTOHome() {
    }

    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(ReportProductDTO.class);
    }

    public static void setExtension(Class extension) {
        // Registers the extension under ReportProductDTO.class in the shared DTOHome, so every
        // later caller sees it.
        DTOHome.getInstance().setExtension(ReportProductDTO.class, extension);
    }

    /**
     * creates an instance of a PersistenceEntity.
     * @return new instance
     */
    public static ReportProductDTO create() throws PersistenceConfigException {

        Class impl = null;
        try {
            // impl is set before newInstance runs, so both catch blocks below can read its name.
            impl = DTOHome.getInstance().getClass(ReportProductDTO.class);
            // newInstance needs a no-argument constructor that is accessible from here.
            return (ReportProductDTO)impl.newInstance();

        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);

        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);

        }

    }


}
