/*
 * Extends the persisted suggested order audit with validation codes for algorithm, balance on hand
 * and error, plus a hasLines query on whether the audit has lines.
 */
package com.cytelin.v21.star2.persistence.suggestedorder;

import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface ISuggestedOrderAuditPI extends IPersistenceInfo, ISuggestedOrderAuditDTO
{
  IValidationCode getAlgorithm();

  void setAlgorithm(IValidationCode algorithm);

  IValidationCode getBalanceOnHand();

  void setBalanceOnHand(IValidationCode balanceOnHand);

  boolean hasLines();

  IValidationCode getError();

  void setError(IValidationCode error);
}
