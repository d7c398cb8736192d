package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * <code>ProductProductGroupLinkDTOHome</code> can be used to retrieve a concrete implementation of {@link ProductProductGroupLinkDTO}.  The implementation to use is
 * controlled by the {@link com.cytelin.v21.star.framework.persistence.DTOHome} class.
 *
 * If an alternative implementation is required, it can be set by using {@link ProductProductGroupLinkDTOHome#setExtension(Class)}.
 */
public class ProductProductGroupLinkDTOHome {
   private static ILog log = LogFactory.getLog(ProductProductGroupLinkDTOHome.class);

   /**
    * Gets the extension used for {@link ProductProductGroupLinkDTO}.
    * @return the extension class.
    */
   public static Class getExtension() {
      return DTOHome.getInstance().getExtension(ProductProductGroupLinkDTO.class);
   }

   /**
    * Sets an extension of {@link ProductProductGroupLinkDTO}, overwriting the existing one.
    * @param ext extension of {@link ProductProductGroupLinkDTO} to use.
    */
   public static void setExtension(Class ext) {
      // The extension is recorded on DTOHome.getInstance() under ProductProductGroupLinkDTO.class.
      DTOHome.getInstance().setExtension(ProductProductGroupLinkDTO.class, ext);
   }

   /**
    * Creates a new instance of the {@link ProductProductGroupLinkDTO} extension.
    * @return an instance of the version of the {@link ProductProductGroupLinkDTO} implementation currently in use.
    */
   public static ProductProductGroupLinkDTO create() throws PersistenceConfigException {
      Class impl = null;
      try {
         // newInstance needs a no-arg constructor this class can reach. The base constructor is
         // package-private and reachable from here because both classes share a package; an
         // extension class needs its own reachable no-arg constructor.
         impl = DTOHome.getInstance().getClass(ProductProductGroupLinkDTO.class);
         // Any exception thrown by the constructor itself, including the checked BOException,
         // passes through Class.newInstance unchanged and is not caught below.
         return (ProductProductGroupLinkDTO)impl.newInstance();
      } catch (InstantiationException e) {
         // Both reflective failures are logged as fatal and rethrown as PersistenceConfigException
         // with the cause attached.
         log.fatal("Could not instantiate "+ impl.getName(), e);
         throw new PersistenceConfigException("Could not instantiate "+ impl.getName(), e);
      } catch (IllegalAccessException e) {
         log.fatal("Could not instantiate "+ impl.getName(), e);
         throw new PersistenceConfigException("Could not instantiate "+ impl.getName(), e);
      }
   }
}
