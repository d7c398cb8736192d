/*
 * Creates CustOrguLinkDTO objects by reflection from the class that DTOHome maps to
 * CustOrguLinkDTO, which setExtension can replace with another class. Instantiation or access
 * failures are logged as fatal and rethrown as PersistenceConfigException, with the original
 * exception as the cause.
 */
package com.cytelin.v21.star.persistence.customer;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class CustOrguLinkDTOHome {

   private static ILog log = LogFactory.getLog(com.cytelin.v21.star.persistence.customer.CustOrguLinkDTOHome.class);

   public static Class getExtension() {
      return DTOHome.getInstance().getExtension(CustOrguLinkDTO.class);
   }

   public static void setExtension(Class extension) {
      DTOHome.getInstance().setExtension(CustOrguLinkDTO.class, extension);
   }

   public static CustOrguLinkDTO create() throws PersistenceConfigException {
      // impl is declared outside the try block so both catch blocks can name the class that
      // failed.
      Class impl = null;
      try {
         impl = DTOHome.getInstance().getClass(CustOrguLinkDTO.class);
         // The registered class must be CustOrguLinkDTO or a subclass of it, and must have a
         // no-argument constructor that newInstance can reach. A ClassCastException is not caught
         // here.
         return (CustOrguLinkDTO) impl.newInstance();
      } catch (InstantiationException ie) {
         log.fatal("Could not instantiate " + impl.getName(), ie);
         throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
      } catch (IllegalAccessException iae) {
         log.fatal("Could not instantiate " + impl.getName(), iae);
         throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
      }
   }

}
