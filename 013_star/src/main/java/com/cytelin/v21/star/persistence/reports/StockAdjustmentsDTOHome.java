package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class StockAdjustmentsDTOHome {

    private static ILog log = LogFactory.getLog(StockAdjustmentsDTOHome.class);

    /**
     * Returns the extension class to use when instantiating this
     * Data Transfer Object.
     *
     * @return the extension class to use
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(StockAdjustmentsDTO.class);
    }

    /**
     * Sets the extension class to use when instantiating this
     * Data Transfer Object.
     *
     * @param extension an extension class
     */
    public static void setExtension(Class extension) {
        // The class is registered under the StockAdjustmentsDTO key, the same key that create
        // passes to DTOHome.getClass.
        DTOHome.getInstance().setExtension(StockAdjustmentsDTO.class, extension);
    }

    /**
     * Instantiates and returns a <code>StockAdjustmentsDTO</code>
     * Data Transfer Object.
     *
     * @return a StockAdjustmentsDTO
     * @throws PersistenceConfigException
     *                if <code>InstantiationException</code> or <code>IllegalAccessException</code> is thrown.
     */
    public static StockAdjustmentsDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            impl = DTOHome.getInstance().getClass(StockAdjustmentsDTO.class);
            // This needs an accessible no-argument constructor. A class that is not a
            // StockAdjustmentsDTO fails the cast with an unchecked, unwrapped ClassCastException.
            // Class.newInstance passes on checked exceptions from the constructor, such as
            // BOException, without their being declared.
            return (StockAdjustmentsDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // InstantiationException and IllegalAccessException can only come from newInstance,
            // which runs after impl is assigned, so impl is not null here.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
