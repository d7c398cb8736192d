package com.cytelin.v21.star.persistence.cards;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * <p><b></b>
 * Static Factory for the CardRangeDTO domain object.</p>
 *
 *
 */
public class CardRangeDTOHome {
    /**
     * Static logger.
     */
    private static ILog log = LogFactory.getLog(CardRangeDTOHome.class);

    /**
     * Retrieve the extension class.
     *
     * @return Class
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(CardRangeDTO.class);
    }

    /**
     * Set the extension class.
     *
     * @param extension the extension class.
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(CardRangeDTO.class, extension);
    }

    /** Factory method create() used to instantiate a DTO Object.
    *
    * @return com.cytelin.v21.star.persistence.cards.CardRangeDTO
    * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException if there was a problem during instantiation
    */
    public static CardRangeDTO create() throws PersistenceConfigException {
        // Declared outside the try so the catch blocks can name the class. Both caught exceptions
        // come only from newInstance, so impl is always set when they run.
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(CardRangeDTO.class);
            // Class.newInstance passes any exception the constructor throws straight to the
            // caller, checked or not. Only the two reflective failures below become
            // PersistenceConfigException.
            return (CardRangeDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
