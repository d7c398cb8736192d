/*
 * Creates PromotionSalesReportDTO instances through the shared DTOHome instance, which maps the
 * DTO class to the class actually built; getExtension and setExtension read or replace that
 * mapping. create asks DTOHome for the class, instantiates it by reflection and casts the result,
 * so the class returned must be PromotionSalesReportDTO or a subclass.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

//------------------------------------------------------------------------------
/**
 * Home of :
 * com.cytelin.v21.star.persistence.reports.PromotionSalesReportDTO
 *
 */
//------------------------------------------------------------------------------
public class PromotionSalesReportDTOHome 
{
  private static ILog  log = LogFactory.getLog(PromotionSalesReportDTOHome.class);

//------------------------------------------------------------------------------
  public static Class getExtension()
  {
    return DTOHome.getInstance().getExtension(PromotionSalesReportDTO.class);
  }

//------------------------------------------------------------------------------
  public static void setExtension(Class extension)
  {
    DTOHome.getInstance().setExtension(PromotionSalesReportDTO.class, extension);
  }

//------------------------------------------------------------------------------
  public static PromotionSalesReportDTO create() 
    throws PersistenceConfigException
  {
    Class impl = null;

    try
    {
      impl = DTOHome.getInstance().getClass(PromotionSalesReportDTO.class);
      // newInstance needs a no-argument constructor reachable from this class; a failed cast would
      // surface as an unchecked ClassCastException, not as a PersistenceConfigException.
      return (PromotionSalesReportDTO)impl.newInstance();
    }
    catch (InstantiationException ie)
    {
      // Both reflective failures are logged at fatal level and rethrown as a configuration error
      // with the cause kept.
      log.fatal("Could not instantiate " + impl.getName(),ie);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(),ie);
    }
    catch (IllegalAccessException iae)
    {
      log.fatal("Could not instantiate " + impl.getName(),iae);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(),iae);
    }

  }

//------------------------------------------------------------------------------
}
