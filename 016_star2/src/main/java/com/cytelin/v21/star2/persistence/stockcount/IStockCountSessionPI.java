/*
 * Exposes a stock count session's links to other persistent entities (audit user, count user,
 * device, session status code and parent form) on top of the session DTO fields, each as a getter
 * and setter pair.
 */
package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.persistence.device.IDevicePI;
import com.cytelin.v21.star2.persistence.user.IUserPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

/**
 * Interface for persistence based entities for Stock Count Session.
 */
public interface IStockCountSessionPI extends IPersistenceInfo, IStockCountSessionDTO {

  public IUserPI getAuditUserPI();

  public void setAuditUserPI(IUserPI auditUserPI);

  public IUserPI getCountUserPI();

  public void setCountUserPI(IUserPI countUserPI);

  public IDevicePI getDevicePI();

  public void setDevicePI(IDevicePI devicePI);

  public IValidationCodePI getSessionStatusPI();

  public void setSessionStatusPI(IValidationCodePI sessionStatusPI);

  public IStockCountFormPI getStockCountFormPI();

  public void setStockCountFormPI(IStockCountFormPI stockCountFormPI);

  /**
   * Read-only here: no matching setter for the status enum is declared.
   */
  public IStockCountSessionDTO.Status getStatus();
}
