/*
 * Builds PriceControlDTO objects from whatever class the shared DTOHome registry reports for
 * PriceControlDTO, and lets callers read or replace the extension class registered for it. The
 * create method instantiates the looked-up class through its no-argument constructor, and any
 * reflection failure is logged as fatal and rethrown as PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.price;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PriceControlDTOHome
{

    private static ILog log = LogFactory.getLog(PriceControlDTOHome.class);


    /**
     * get the DTO extension
     *
     * @return Class
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(PriceControlDTO.class);
    }

    /**
     * Set the DTO extension
     *
     * @param extension
     */
    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(PriceControlDTO.class, extension);
    }

    /**
     * Returns an instance of PriceControlDTO
     *
     * @return PriceControlDTO
     * @throws PersistenceConfigException
     */
    public static PriceControlDTO create() throws PersistenceConfigException
    {
        // Declared outside the try so both catch blocks can name the class in the log and the
        // exception message.
        Class impl = null;
        try
        {
            impl = DTOHome.getInstance().getClass(PriceControlDTO.class);
            // If the looked-up class does not extend PriceControlDTO, this cast throws
            // ClassCastException, which is not caught here.
            return (PriceControlDTO) impl.newInstance();
        }
        catch (InstantiationException ie)
        {
            log.fatal("Could not instantiate " + impl.getName(), ie);
            // The reflection exception is kept as the cause, so callers only need to handle
            // PersistenceConfigException.
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        }
        catch (IllegalAccessException iae)
        {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }

}
