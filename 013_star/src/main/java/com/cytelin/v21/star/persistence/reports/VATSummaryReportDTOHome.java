package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static access point for VATSummaryReportDTO instances; createDTO in VATSummaryReportDbDAO builds
 * every row through create(). Whatever class the DTOHome registry returns must be a
 * VATSummaryReportDTO, or the cast in create() fails.
 */
public class VATSummaryReportDTOHome {
  //--------------------------------------------------------------------------------
  // Class Attributes
  //--------------------------------------------------------------------------------
  private static ILog log = LogFactory.getLog(VATSummaryReportDTOHome.class);

  //--------------------------------------------------------------------------------
  // Methods
  //--------------------------------------------------------------------------------

  /**
   * Returns the Java class that an empty VATSummaryReportDTO will be instantiated from.
   * 
   * @return The VATSummaryReportDTOClass.
   */
  public static Class getExtension() {
    return DTOHome.getInstance().getExtension(VATSummaryReportDTO.class);
  }

  /**
   * Sets the Java class that an empty VATSummaryReportDTO will be instantiated from.
   * 
   * @param extension
   *          The VATSummaryReportDTOClass to set.
   */
  public static void setExtension(final Class extension) {
    DTOHome.getInstance().setExtension(VATSummaryReportDTO.class, extension);
  }

  /**
   * Returns an implementation of the VATSummaryReportDTO.
   * 
   * @return The VATSummaryReportDTO.
   * 
   * @exception PersistenceConfigException
   *              indicates a problem in instantiating a DTO implementation
   */
  public static VATSummaryReportDTO create() throws PersistenceConfigException {
    Class impl = null;
    try {
      impl = DTOHome.getInstance().getClass(VATSummaryReportDTO.class);
      return (VATSummaryReportDTO) impl.newInstance();
    } catch (InstantiationException ie) {
      // These exceptions only come from newInstance, so impl is already set here. Both are logged
      // as fatal and rethrown with the cause kept.
      log.fatal("Could not instantiate " + impl.getName(), ie);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
    } catch (IllegalAccessException iae) {
      log.fatal("Could not instantiate " + impl.getName(), iae);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
    }
  }

}
