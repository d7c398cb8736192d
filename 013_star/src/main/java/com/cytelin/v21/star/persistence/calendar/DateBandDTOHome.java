package com.cytelin.v21.star.persistence.calendar;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * DateBandDTOHome - home method for the DateBandDTO class. This is responsible for
 * returning an instance of the persistence class that should be used.
 *
 * <p>You should NEVER
 * directly instantiate a DateBandDTO directly. Always use this
 * DateBandDTOHome method to do it for you.
 *
 * <p>eg<br>
 * <code>
 * DateBandDTO dateBandDTO = DateBandDTOHome.create();
 * </code>
 *
 */
public class DateBandDTOHome
{
    private static ILog log  = LogFactory.getLog(DateBandDTOHome.class);

    /**
    * Gets the special persistence extension to the dto class.
    *
    * @return the extension
    */
    public static Class getExtension()
    {
        // The lookup is keyed on DateBandDTO.class inside DTOHome; this class holds no state of
        // its own.
        return DTOHome.getInstance().getExtension(DateBandDTO.class);
    }
    /**
    * Sets the extension.
    *
    * @param extension the extension
    */
    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(DateBandDTO.class, extension);
    }


    /**
    * Instantiates an instance of the relevant persistence class which can
    * be extended according to your specific needs.
    * @return a non-null instance of the relevant persistence class.
    */
    public static DateBandDTO create() throws PersistenceConfigException
    {
        Class impl = null;

        try
        {
            // The class may be a registered extension. newInstance needs a no-argument constructor
            // it can reach; DateBandDTO's package-private one is reachable from this package.
            impl = DTOHome.getInstance().getClass(DateBandDTO.class);

            return (DateBandDTO) impl.newInstance();
        }
        catch ( InstantiationException ie )
        {
            // impl is assigned before newInstance can throw, so it is non-null in both catch
            // blocks.
            log.fatal("Could not instantiate " + impl.getName(), ie);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
        }
        catch ( IllegalAccessException iae )
        {
            log.fatal("Could not instantiate " + impl.getName(), iae);
            throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
        }
    }
}
