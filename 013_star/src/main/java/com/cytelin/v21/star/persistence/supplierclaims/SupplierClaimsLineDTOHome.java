/*
 * A factory for SupplierClaimsLineDTO. It asks the shared DTOHome instance which class to
 * instantiate for that DTO type, and lets callers read or register an extension class under the
 * same key. create builds the instance by reflection through its no-argument constructor.
 * Instantiation and access failures are logged as fatal and rethrown as
 * PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.supplierclaims;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class SupplierClaimsLineDTOHome
{
  private static ILog log = LogFactory.getLog(SupplierClaimsLineDTOHome.class);



  public static Class getExtension()
  {
    return DTOHome.getInstance().getExtension(SupplierClaimsLineDTO.class);
  }

  public static void setExtension(Class extension)
  {
    DTOHome.getInstance().setExtension(SupplierClaimsLineDTO.class, extension);
  }

  public static SupplierClaimsLineDTO create() throws PersistenceConfigException
  {
    Class impl = null;
    try
    {
      impl = DTOHome.getInstance().getClass(SupplierClaimsLineDTO.class);
      // The cast means the class DTOHome returns must be SupplierClaimsLineDTO or a subclass of
      // it; anything else throws ClassCastException, which is not wrapped.
      return (SupplierClaimsLineDTO) impl.newInstance();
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
