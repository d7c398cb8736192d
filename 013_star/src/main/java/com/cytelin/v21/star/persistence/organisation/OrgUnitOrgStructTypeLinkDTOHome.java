package com.cytelin.v21.star.persistence.organisation;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Org Unit Org Structure Type Link DTO Home
 */
public class OrgUnitOrgStructTypeLinkDTOHome {

  // static logger
  private static ILog  log = LogFactory.getLog(OrgUnitOrgStructTypeLinkDTOHome.class);

  /**
   * Return the extension that will be used to create concrete managed entities.
   *
   * @return Class that extends OrgUnitOrgStructTypeLinkDTO
   */
  public static Class getExtension() {
    // The extension is held by the shared DTOHome instance under the OrgUnitOrgStructTypeLinkDTO
    // class key, the same key setExtension uses.
    DTOHome dtoHome = DTOHome.getInstance();
    return dtoHome.getExtension(OrgUnitOrgStructTypeLinkDTO.class);
  }

  /**
   * Allows persistence services to register their extension, where this is required.
   *
   * @param extension extends OrgUnitOrgStructTypeLinkDTO
   */
  public static void setExtension(Class extension) {
    DTOHome dtoHome = DTOHome.getInstance();
    // Registration goes to the shared instance, so it affects every caller in the process, not
    // just this one.
    dtoHome.setExtension(OrgUnitOrgStructTypeLinkDTO.class, extension);
  }

  /**
   * Creates a new managed entity
   *
   * @return OrgUnitOrgStructTypeLinkDTO
   * @throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
   */
  public static OrgUnitOrgStructTypeLinkDTO create() throws PersistenceConfigException {
    Class impl = null;
    try {
      DTOHome dtoHome = DTOHome.getInstance();
      // The class found must have a no-argument constructor reachable from this package. Otherwise
      // newInstance fails, and the error is logged and rethrown as PersistenceConfigException.
      impl = dtoHome.getClass(OrgUnitOrgStructTypeLinkDTO.class);
      // The cast throws ClassCastException if the class found does not extend
      // OrgUnitOrgStructTypeLinkDTO.
      return (OrgUnitOrgStructTypeLinkDTO) impl.newInstance();
    } catch (InstantiationException ie) {
      log.fatal("Could not instantiate " + impl.getName(), ie);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
    } catch (IllegalAccessException iae) {
      log.fatal("Could not instantiate " + impl.getName(), iae);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
    }
  }

}
