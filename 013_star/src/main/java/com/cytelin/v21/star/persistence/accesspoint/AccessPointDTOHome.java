/*
 * Creates AccessPointDTO instances through the DTOHome registry. setExtension records a class
 * under the AccessPointDTO key and getExtension reads it back. create asks DTOHome.getClass for
 * the class to build and instantiates it with its no-argument constructor.
 */
package com.cytelin.v21.star.persistence.accesspoint;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class AccessPointDTOHome {
    private static ILog log = LogFactory.getLog(AccessPointDTOHome.class); 
    
        public static Class getExtension() {
            return DTOHome.getInstance().getExtension(AccessPointDTO.class);
        }

        public static void setExtension(Class extension) {
            DTOHome.getInstance().setExtension(AccessPointDTO.class,extension);
        }

        public static AccessPointDTO create() throws PersistenceConfigException {
            Class impl = null;
            try {
                // The class returned may differ from AccessPointDTO. Its no-argument constructor
                // must be accessible, or newInstance throws IllegalAccessException.
                impl = DTOHome.getInstance().getClass(AccessPointDTO.class);
                return (AccessPointDTO) impl.newInstance();
            } catch (InstantiationException ie) {
                // Both reflective failures are logged as fatal and rethrown as
                // PersistenceConfigException with the cause attached, so callers handle one
                // checked exception type.
                log.fatal("Could not instantiate " + impl.getName(), ie);
                throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
            } catch (IllegalAccessException iae) {
                log.fatal("Could not instantiate " + impl.getName(), iae);
                throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
            }
        }
    }
