package com.cytelin.v21.star.persistence.serveractivity;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * create builds whatever class DTOHome.getClass returns for PosETopUpDTO. setExtension changes
 * that class for all later calls.
 */
public class PosETopUpDTOHome
{

   private static ILog log = LogFactory.getLog(PosETopUpDTOHome.class);

   /**
    * Get the current extension to DTO in use
    * 
    * @return Class Extended entity class
    */
   public static Class getExtension()
   {
      return DTOHome.getInstance().getExtension(PosETopUpDTO.class);
   }

   /**
    * Set the class to be used to implement POSETOPUP
    * 
    * @param classExtension --
    *           class extending to POSETOPUP
    */
   public static void setExtension(Class classExtension)
   {
      DTOHome.getInstance().setExtension(PosETopUpDTO.class, classExtension);
   }

   /**
    * @return PosETopUpDTO implementation.
    * @exception can
    *               throw PersistenceConfigException.
    */
   public static PosETopUpDTO create() throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
   {

      Class impl = null;

      try
      {
         impl = DTOHome.getInstance().getClass(PosETopUpDTO.class);
         // newInstance needs a no-argument constructor that is accessible from this class. The
         // package-private base constructor qualifies. A BOException thrown by the constructor
         // passes straight through, unwrapped, because Class.newInstance propagates it and these
         // catch blocks do not cover it. A class that is not a PosETopUpDTO fails the cast with
         // ClassCastException.
         return ((PosETopUpDTO) impl.newInstance());
      }
      catch (InstantiationException ie)
      {
         // impl is assigned before newInstance runs, so it is not null in either catch block. If
         // getClass itself throws, neither catch block applies.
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
