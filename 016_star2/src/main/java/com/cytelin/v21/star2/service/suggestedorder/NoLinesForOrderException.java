/*
 * Checked exception, built from a message only, that ISuggestedOrderService.suggestOrder declares
 * alongside SupplierNotActiveException.
 */
package com.cytelin.v21.star2.service.suggestedorder;

import com.cytelin.v21.star2.service.exception.ServiceCheckedException;

public class NoLinesForOrderException extends ServiceCheckedException
{

  public NoLinesForOrderException(String message)
  {
    super(message);
  }

}
