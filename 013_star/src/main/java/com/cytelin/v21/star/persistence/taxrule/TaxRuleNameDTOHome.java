/*
 * Builds TaxRuleNameDTO objects through the shared DTOHome singleton. setExtension records a class
 * under the TaxRuleNameDTO key and getExtension reads it back. create asks DTOHome which class to
 * use for that key and instantiates it through its no-argument constructor. Reflection failures
 * are logged as fatal and rethrown as PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.taxrule;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class TaxRuleNameDTOHome
{
  private static ILog log = LogFactory.getLog(
    TaxRuleNameDTOHome.class);

  public static Class getExtension()
  {
    return DTOHome.getInstance().getExtension(
      TaxRuleNameDTO.class);
  }

  public static void setExtension(
    Class extension)
  {
    DTOHome.getInstance().setExtension(TaxRuleNameDTO.class,
      extension);
  }

  public static TaxRuleNameDTO create()
    throws PersistenceConfigException
  {
    Class impl = null;
    try
    {
      // The cast below needs the returned class to be TaxRuleNameDTO or a subtype; otherwise a
      // ClassCastException escapes unwrapped, since only the two reflection exceptions are caught.
      impl = DTOHome.getInstance().getClass(TaxRuleNameDTO.class);
      return (TaxRuleNameDTO) impl.newInstance();
    }
    catch (InstantiationException ie)
    {
      log.fatal("Could not instantiate " + impl.getName(),
        ie);
      throw new PersistenceConfigException(
        "Could not instantiate " + impl.getName(),
        ie);
    }
    catch (IllegalAccessException iae)
    {
      log.fatal("Could not instantiate " + impl.getName(),
        iae);
      throw new PersistenceConfigException(
        "Could not instantiate " + impl.getName(),
        iae);
    }
  }
}
