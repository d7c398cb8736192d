/*
 * Builds UserDetailsReportDTO instances by asking the shared DTOHome which class is currently
 * registered for UserDetailsReportDTO and instantiating that class reflectively. It also lets
 * callers read or replace that registered extension class. Instantiation and access failures are
 * logged as fatal and rethrown as PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 *  This class provides a the set of methods that enable the management
 *  of the implementation class that will be created by the
 *  DTOHome.create() method.
 */
public class UserDetailsReportDTOHome {

    private static ILog log = LogFactory.getLog(UserDetailsReportDTOHome.class);

    public static Class getExtension(){
   		return DTOHome.getInstance().getExtension(UserDetailsReportDTO.class);
    }

    public static void setExtension(Class extension){
   		DTOHome.getInstance().setExtension(UserDetailsReportDTO.class, extension);
    }

    public static UserDetailsReportDTO create() throws PersistenceConfigException {

       // Declared outside the try so that both catch blocks can report the class name; it is
       // assigned before newInstance can throw either caught exception.
       Class impl = null;

       try {
          impl = DTOHome.getInstance().getClass(UserDetailsReportDTO.class);
          // newInstance needs a no-argument constructor that is accessible from here, and the cast
          // throws ClassCastException unless the registered class is UserDetailsReportDTO or a
          // subclass of it.
          return (UserDetailsReportDTO)impl.newInstance();
       } catch(InstantiationException ie) {
          log.fatal("Could not instantiate " + impl.getName(), ie);
	      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);

       } catch(IllegalAccessException iae) {
          log.fatal("Could not instantiate " + impl.getName(), iae);
   	      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
       }
    }


}
