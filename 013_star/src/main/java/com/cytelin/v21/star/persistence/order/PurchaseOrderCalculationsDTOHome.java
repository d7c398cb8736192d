package com.cytelin.v21.star.persistence.order;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * The Data Transfer Object Home class for the {@link PurchaseOrderCalculationsDTO}
 * Data Transfer Object.
 */
public class PurchaseOrderCalculationsDTOHome {

  private static ILog log = LogFactory.getLog(PurchaseOrderCalculationsDTOHome.class);

  /**
   * Get the extension class that has been assigned to handle the <code>PurchaseOrderCalculationsDTO</code>
   * Data Transfer Object.
   *
   * @return the extension for the <code>PurchaseOrderCalculationsDTO</code> Data Transfer Object.
   */
  public static Class getExtension() {
    // This returns the extension registered for the DTO class, if any.
    return DTOHome.getInstance().getExtension(PurchaseOrderCalculationsDTO.class);
  }

  /**
   * Set an extension for the <code>PurchaseOrderCalculationsDTO</code> Data Transfer Object. The extension
   * must extend the <code>PurchaseOrderCalculationsDTO</code> class.
   *
   * @param extension the extension class to be used for the <code>PurchaseOrderCalculationsDTO</code>
   *           Data Transfer Object.
   */
  public static void setExtension(Class extension){
    // The extension must extend PurchaseOrderCalculationsDTO, or the cast in create() throws a
    // ClassCastException.
    DTOHome.getInstance().setExtension(PurchaseOrderCalculationsDTO.class, extension);
  }

  /**
   * Create a new instance of the <code>PurchaseOrderCalculationsDTO</code> or extension
   * of the <code>PurchaseOrderCalculationsDTO</code> (if one has been specified) and return it.
   *
   * @return a new implementation of the <code>PurchaseOrderCalculationsDTO</code> Data Transfer
   *           Object or a new implementation of an extension to that object.
   */
  public static PurchaseOrderCalculationsDTO create() throws PersistenceConfigException {
    Class impl = null;
    try {
      // This returns the registered extension if one is set, otherwise
      // PurchaseOrderCalculationsDTO itself.
      impl = DTOHome.getInstance().getClass(PurchaseOrderCalculationsDTO.class);
      // Class.newInstance() needs an accessible no-arg constructor. A BOException from the
      // constructor passes through unwrapped, not as either caught type.
      return (PurchaseOrderCalculationsDTO) impl.newInstance();
    } catch(InstantiationException ie) {
      // impl is always set here, because only newInstance() throws these two exceptions.
      log.fatal("Could not instantiate "+impl.getName(), ie);
      throw new PersistenceConfigException("Could not instantiate "+impl.getName(), ie);
    } catch(IllegalAccessException iae) {
      log.fatal("Could not instantiate "+impl.getName(), iae);
      throw new PersistenceConfigException("Could not instantiate "+impl.getName(), iae);
    }
  }
}
