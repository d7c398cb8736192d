package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class for the data transfer object of RetailPriceChange.
 */
public class RetailPriceChangeDTOHome {

    /**
     * Logger.
     */
    private static ILog log = LogFactory.getLog(RetailPriceChangeDTOHome.class);


    /**
     * @return the extension
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(RetailPriceChangeDTO.class);
    }


    /**
     * @param extension the extension to set
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(RetailPriceChangeDTO.class, extension);
    }


    /**
     * Method called from an adaptor layer to create an instance of RetailPriceChangeDTO.
     *
     * @return The RetailPriceChangeDTO
     * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
     *             on persistence error.
     */
    public static RetailPriceChangeDTO create() throws PersistenceConfigException {

        Class impl = null;

        try {

            // DTOHome may return a registered extension class in place of RetailPriceChangeDTO
            // itself.
            impl = DTOHome.getInstance().getClass(RetailPriceChangeDTO.class);
            // Class.newInstance needs an accessible no-argument constructor. Abstract classes,
            // interfaces or a missing constructor raise InstantiationException, and an
            // inaccessible constructor raises IllegalAccessException.
            return (RetailPriceChangeDTO) impl.newInstance();
        }
        catch (InstantiationException ie) {
            // Both failure kinds are logged as fatal and rethrown as PersistenceConfigException,
            // so callers handle one configuration error type.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
