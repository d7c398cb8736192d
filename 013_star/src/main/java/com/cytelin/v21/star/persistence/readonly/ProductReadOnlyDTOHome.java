/*
 * Static entry points that register an extension class for ProductReadOnlyDTO with the shared
 * DTOHome singleton and build instances through it. create asks DTOHome for the class held under
 * ProductReadOnlyDTO and instantiates it through its no-argument constructor. It turns
 * instantiation and access failures into PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ProductReadOnlyDTOHome {

    private static ILog log = LogFactory.getLog(ProductReadOnlyDTOHome.class);

    // ////////////////////////////////////////////////
    // Getter and Setter methods
    // ////////////////////////////////////////////////

    /**
     * @see com.cytelin.v21.star.framework.persistence.DTOHome#getExtension(Class)
     */
    public static Class getExtension() {
        return DTOHome.getInstance().getExtension(ProductReadOnlyDTO.class);
    }

    /**
     * @see com.cytelin.v21.star.framework.persistence.DTOHome#setExtension(Class)
     */
    public static void setExtension(Class extension) {
        DTOHome.getInstance().setExtension(ProductReadOnlyDTO.class, extension);
    }
    
    // ////////////////////////////////////////////////
    // Methods
    // ////////////////////////////////////////////////

    /**
     * @return a <code>ProductReadOnlyDTO</code>
     * @throws PersistenceConfigException if could not find or instantiate the entity class
     */
    public static ProductReadOnlyDTO create() throws PersistenceConfigException {
        Class impl = null;
        try {
            // The class returned must be ProductReadOnlyDTO or a subclass. Otherwise the cast
            // throws ClassCastException, which is not caught here.
            impl = DTOHome.getInstance().getClass(ProductReadOnlyDTO.class);
            return (ProductReadOnlyDTO) impl.newInstance();
        } catch (InstantiationException ie) {
            // Both reflective failures are logged at fatal level and rethrown with the original
            // cause attached, so callers see them as PersistenceConfigException.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        } catch (IllegalAccessException iae) {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
