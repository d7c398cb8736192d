package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This class is a factory to return an instance of <code>TransactionDTO</code>.
 * The interface may
 * or may not be extended with new functionality by adding a new class which
 * extends the default implementation. Therefore the actual class instantiated by
 * <code>create()</code> may extend the default implementation or may be a
 * pure implementation of the <code>TransactionDTO</code> interface.
 *
 */

public class TransactionDTOHome {

   /**
    * One static logger is shared by all uses of this factory.
    */
   private static ILog log = LogFactory.getLog(TransactionDTOHome.class);

   /** default constructor */
   public TransactionDTOHome()  {

   }

   /**
    * getExtension Method. Calls <code>DTOHome.getExtension(TransactionDTO.class)</code>
    *
    * @return Class The TransactionDTO extension identified for the default domain
    * @see com.cytelin.v21.star.framework.persistence.DTOHome#getExtension(Class)
    */
   public static Class getExtension()  {

      return DTOHome.getInstance().getExtension(TransactionDTO.class);
   }

   /**
    * setExtension Method. Calls <code>DTOHome.setExtension(TransactionDTO.class, impl)</code>
    *
    * @param impl TransactionDTO extension for the default domain
    * @see com.cytelin.v21.star.framework.persistence.DTOHome#setExtension(Class,Class)
    */
   public static void setExtension(Class impl)  {

      DTOHome.getInstance().setExtension(TransactionDTO.class, impl);
   }

   /**
    *
    * @return TransactionDTO
    */
   public static TransactionDTO create()
      throws PersistenceConfigException {

      Class impl = null;

      try {
         // The resolved class needs a public no-argument constructor, since newInstance uses it.
         impl = DTOHome.getInstance().getClass(TransactionDTO.class);
         // Class.newInstance passes on any exception thrown by the constructor without wrapping
         // it, so such exceptions escape the catches below. A class that is not a TransactionDTO
         // fails here with ClassCastException.
         return (TransactionDTO)impl.newInstance();
      }
      catch (InstantiationException ie) {
         // Both reflection failures are logged as fatal and rethrown as a configuration error.
         log.fatal("Could not instantiate " + impl.getName(), ie);
         throw new PersistenceConfigException("Could not instantiate "
                                              + impl.getName(), ie);
      }
      catch (IllegalAccessException iae) {
         log.fatal("Could not instantiate " + impl.getName(), iae);
         throw new PersistenceConfigException("Could not instantiate "
                                              + impl.getName(), iae);
      }
   }

}
