package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Data Transfer Object Factory. Use this to get the supported extension or an instance of DailySalesTotalDiscountDTO
 */
public class DailySalesTotalDiscountDTOHome {

        /**
         * This logger is used only to record instantiation failures in create.
         */
        private static ILog log = LogFactory.getLog(DailySalesTotalDiscountDTOHome.class);

        /**
         * @return The Total Discount DTO adapter implementing class
         */
        public static Class getExtension() {
                // The extension class is registered in DTOHome using the base DTO class as the
                // key.
                return DTOHome.getInstance().getExtension(DailySalesTotalDiscountDTO.class);
        }

        /**
         * Set the Total Discount DTO adapter implementation<br />
         */
        public static void setExtension(Class extension) {
                DTOHome.getInstance().setExtension(DailySalesTotalDiscountDTO.class, extension);
        }

        /**
         * Call this to create an instance of Total Discount Data Transfer Object
         *
         * @return Total Discount DTO.
         * @throws PersistenceConfigException
         */
        public static DailySalesTotalDiscountDTO create() throws PersistenceConfigException {
                // impl is declared outside the try so both catch blocks can name the class in
                // their messages.
                Class impl = null;
                try {
                        // Class.newInstance needs a no-argument constructor reachable from this
                        // package. The DTO's package-private constructor meets that.
                        impl = DTOHome.getInstance().getClass(DailySalesTotalDiscountDTO.class);
                        return (DailySalesTotalDiscountDTO) impl.newInstance();
                } catch (InstantiationException ie) {
                        // Both reflection failures are logged as fatal and rethrown as
                        // PersistenceConfigException with the cause attached.
                        log.fatal("Could not instantiate " + impl.getName(), ie);
                        throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
                } catch (IllegalAccessException iae) {
                        log.fatal("Could not instantiate " + impl.getName(), iae);
                        throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
                }
        }

}
