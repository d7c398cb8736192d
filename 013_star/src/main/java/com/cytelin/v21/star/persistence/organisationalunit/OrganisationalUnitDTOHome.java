/*
 * Creates OrganisationalUnitDTO instances through the DTOHome registry, which can map
 * OrganisationalUnitDTO to an extension class. getExtension and setExtension read and replace that
 * mapping. create asks DTOHome for the class and calls its no-argument constructor, so an
 * extension must be a subclass with an accessible no-argument constructor. Instantiation and
 * access failures are logged as fatal and rethrown as PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.organisationalunit;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class OrganisationalUnitDTOHome
{
    private static ILog log = LogFactory.getLog(OrganisationalUnitDTOHome.class);

    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(OrganisationalUnitDTO.class);
    }

    public static void setExtension(Class extension)
    {
        DTOHome.getInstance().setExtension(OrganisationalUnitDTO.class, extension);
    }

    public static OrganisationalUnitDTO create () throws PersistenceConfigException
    {
        Class impl = null;
        try
        {
            impl = DTOHome.getInstance().getClass(OrganisationalUnitDTO.class);
            return (OrganisationalUnitDTO) impl.newInstance();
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
