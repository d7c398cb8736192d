/*
 * One counting session of a stock count form, tied to a device and a count user, with its own
 * status. Sessions are Comparable so StockCountForm can return them sorted.
 */
package com.cytelin.v21.star2.domain.stockcount;

import com.cytelin.v21.star2.domain.device.IDevice;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountSessionDTO;

public interface IStockCountSession extends IStockCountSessionDTO, Comparable<IStockCountSession> {

  /**
   * Result of adding a count line: whether its quantity was expected or not.
   */
  public enum QuantityValidation {
    EXPECTED_QTY,
    UNEXPECTED_QTY
  }

  boolean isExistingSession();

  void setExistingSession(boolean existingSession);

  IDevice getDevice();
  
  void setDevice(IDevice device);

  IStockCountForm getStockCountForm();

  void setStockCountForm(IStockCountForm form);

  /**
   * Adds one captured count to the session; the overload below also takes a flag allowing an item
   * counted twice.
   */
  QuantityValidation addStockCountLine(IStockCount line);

  QuantityValidation addStockCountLine(IStockCount line, boolean allowDuplicateItem);

  void setSessionStatus(IValidationCode sessionStatus);

  IValidationCode getSessionStatus();

  /**
   * The count user is looked up per count type.
   */
  IUser getCountUser(IValidationCode countType);

  void setCountUser(IUser user);
}
