package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home for creating <code>StockCardSub01DTO</code> instances.
 *
 * @see com.cytelin.v21.star.framework.persistence.DTOHome
 * @generated
 */
public class StockCardSub01DTOHome {

    /**
     * The Logger used by this Data Type Home.
     *
     * @generated
     */
    private static ILog log = LogFactory.getLog(StockCardSub01DTOHome.class);

    /**
     * Returns the extension class registered for this Data Type Object.
     *
     * @return the currently set extension class for <code>StockCardSub01DTO</code>.
     * @generated
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(StockCardSub01DTO.class);
    }

    /**
     * Set the extension class for this Data Type Object.
     *
     * @param extension
     *            holds the extension for <code>StockCardSub01DTO</code>.
     * @generated
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(StockCardSub01DTO.class, extension);
    }

    /**
     * Create a new <code>StockCardSub01DTO</code> instance of the currently used
     * implementation of StockCardSub01DTO
     *
     * @return a new instance of <code>StockCardSub01DTO</code>.
     * @generated
     */
    public static StockCardSub01DTO create() throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException {
       Class impl = null;
        try {
            impl = (Class) DTOHome.getInstance().getClass(StockCardSub01DTO.class);
            return (com.cytelin.v21.star.persistence.reports.StockCardSub01DTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
} // end of class
