/*
 * Looks up, through the shared DTOHome registry, which class stands for OrguPrgpLinkDTO and builds
 * instances of it by reflection. setExtension records a class against OrguPrgpLinkDTO and
 * getExtension reads that entry back. create asks DTOHome.getClass for the class to build, logs
 * any instantiation failure as fatal, and rethrows it as PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class OrguPrgpLinkDTOHome
{
    private static ILog log = LogFactory.getLog(OrguPrgpLinkDTOHome.class);


    /**
     * Returns the current DTO extension class
     */
    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(OrguPrgpLinkDTO.class);
    }


    /**
     * Sets the DTO extension class
     */
    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(OrguPrgpLinkDTO.class, extension);
    }


    /**
     * Creates a new instance of a OrguPrgpLinkDTO (or another supplied
     * by a sub-class)
     */
    public static OrguPrgpLinkDTO create() throws PersistenceConfigException
    {
        // Declared outside the try so that both catch blocks can name the class that failed in
        // their messages.
        Class impl = null;

        try
        {
            impl = DTOHome.getInstance().getClass(OrguPrgpLinkDTO.class);

            // newInstance needs a no-argument constructor that is accessible to this class;
            // otherwise it throws one of the two exceptions caught below.
            return (OrguPrgpLinkDTO) impl.newInstance();
        }
        catch (InstantiationException ie)
        {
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
