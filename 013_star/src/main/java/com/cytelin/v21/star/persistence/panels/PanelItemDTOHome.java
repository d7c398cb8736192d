/*
 * Static helpers that make panel item entities through the shared DTOHome. create asks DTOHome for
 * the class to use for PanelItemDTO and builds it reflectively. getExtension and setExtension pass
 * PanelItemDTO.class as the key to DTOHome's matching calls.
 */
package com.cytelin.v21.star.persistence.panels;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PanelItemDTOHome
{

// ------------------------------ FIELDS ------------------------------

    private static ILog log = LogFactory.getLog(PanelItemDTOHome.class);

// -------------------------- STATIC METHODS --------------------------

    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(PanelItemDTO.class);
    }

    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(PanelItemDTO.class, extension);
    }

    public static PanelItemDTO create() throws PersistenceConfigException
            {
                // impl is assigned before newInstance runs, so the catch blocks can name it.
                Class impl = null;
                try
                {
                    impl =
                            DTOHome.getInstance().getClass(PanelItemDTO.class);
                    // Needs a no-argument constructor accessible from here. A class that is not a
                    // PanelItemDTO makes the cast throw ClassCastException, which is not caught.
                    return (PanelItemDTO) impl.newInstance();
                }
                catch (InstantiationException ie)
                {
                    // Both reflection failures are logged at fatal and rethrown as
                    // PersistenceConfigException with the cause attached.
                    log.fatal("Could not instantiate " + impl.getName(), ie);
                    throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
                }
                catch (IllegalAccessException iae)
                {
                    log.fatal("Could not instantiate " + impl.getName(), iae);
                    throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
                }
            }

}
