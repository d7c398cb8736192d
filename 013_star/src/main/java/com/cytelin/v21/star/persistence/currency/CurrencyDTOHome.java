/*
 * Creates CurrencyDTO instances through the shared DTOHome registry, which can map CurrencyDTO to
 * an extension class; getExtension and setExtension read and replace that mapping. create asks
 * DTOHome which class to build and instantiates it reflectively through its no-argument
 * constructor. Reflective failures become a logged PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.currency;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class CurrencyDTOHome {
    // logging
    private static ILog log = LogFactory.getLog(CurrencyDTOHome.class);

    /**
     * getExtension
     * @return Class
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(CurrencyDTO.class);
    }

    /**
     * setExtension
     * @param extension Class
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(CurrencyDTO.class, extension);
    }

    /**
     * create
     * @return CurrencyDTO
     * @throws PersistenceConfigException
     */
    public static CurrencyDTO create() throws PersistenceConfigException {
        Class c = null;
        try {
            c = DTOHome.getInstance().getClass(CurrencyDTO.class);
            // The new object is cast to CurrencyDTO, so a registered extension must be a
            // CurrencyDTO subclass with a no-argument constructor reachable from this package.
            return  (CurrencyDTO) c.newInstance(); 
        } catch (InstantiationException ie) {
            // Both reflective failures are logged at fatal level and rethrown with the original
            // exception as cause.
            log.fatal("Could not instantiate " + c.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + c.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + c.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + c.getName(), iae);
        }
    }
}
