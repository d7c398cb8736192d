package com.cytelin.v21.star.persistence.currency;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 *  Home class for
 *  {@link com.cytelin.v21.star.persistence.currency.LegalTenderDTO}
 */
public class LegalTenderDTOHome {

    // LOGGING
    // -------
    private static ILog log = LogFactory.getLog(LegalTenderDTOHome.class);

    /**
     * Returns the extension class registered in {@link DTOHome} for the DTO.
     */
    public static Class getExtension() {
        // The lookup is keyed by LegalTenderDTO.class.
        return DTOHome.getInstance().getExtension(LegalTenderDTO.class);
    }

    /**
     * Registers the extension class for the DTO in {@link DTOHome}.
     *
     * @param extension DTO extension class. Should be a subclass of
     *     {@link com.cytelin.v21.star.persistence.currency.LegalTenderDTO}
     */
    public static void setExtension(Class extension) {
        // Registers the extension under the LegalTenderDTO.class key. It replaces whatever DTOHome
        // holds for that key.
        DTOHome.getInstance().setExtension(LegalTenderDTO.class, extension);
    }

    /**
     * Creates a new DTO as an instance of the class that {@link DTOHome}
     * resolves for {@link LegalTenderDTO}.
     */
    public static LegalTenderDTO create() throws PersistenceConfigException {
        // Declared outside the try so the catch blocks can name the resolved class in their
        // messages.
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(LegalTenderDTO.class);
            // newInstance needs a no-arg constructor that this package can reach. The base class
            // qualifies because its constructor is package-private and this class is in the same
            // package. A resolved class that is not a LegalTenderDTO fails the cast with
            // ClassCastException.
            return (LegalTenderDTO) impl.newInstance();
        }
        catch (InstantiationException ie) {
            // Thrown for an abstract class, an interface or a class without a no-arg constructor.
            // It is logged as fatal and rethrown as a configuration error, because it means
            // DTOHome resolved an unusable class.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae) {
            // Thrown when the constructor cannot be reached from this package, for example a
            // private constructor in an extension.
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
