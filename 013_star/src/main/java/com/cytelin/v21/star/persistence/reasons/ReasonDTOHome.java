/*
 * Builds ReasonDTO objects by reflection: DTOHome is asked for the class to use under the
 * ReasonDTO.class key, and create instantiates that class through its no-argument constructor.
 * getExtension and setExtension read and store an extension class under the same key.
 */
package com.cytelin.v21.star.persistence.reasons;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ReasonDTOHome 
{
    /**
     * Static logger used only by create's two failure handlers.
     */
    private static ILog log = LogFactory.getLog(ReasonDTOHome.class);

    public static Class getExtension()
    {
        return DTOHome.getInstance().getExtension(ReasonDTO.class);
    }

    public static void setExtension(Class ext)
    {
        DTOHome.getInstance().setExtension(ReasonDTO.class, ext);
    }

    public static ReasonDTO create() throws PersistenceConfigException
    { 
        Class impl = null;
        try
       {
          impl = DTOHome.getInstance().getClass(ReasonDTO.class);
          // Class.newInstance needs an accessible no-argument constructor. An exception thrown by
          // that constructor, such as BOException, passes through unwrapped, because only the two
          // reflection exceptions are caught.
          return (ReasonDTO)impl.newInstance();
       }
       catch(InstantiationException ie)
       {
          // Both handlers log at fatal level and rethrow as PersistenceConfigException with the
          // cause attached. impl cannot be null here, because these exceptions arise only from
          // calling newInstance on it.
          log.fatal("Could not instantiate " + impl.getName(), ie);
          throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);    
       }
       catch(IllegalAccessException iae)
       {
          log.fatal("Could not instantiate " + impl.getName(), iae);
          throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);    
       }
    }
}
