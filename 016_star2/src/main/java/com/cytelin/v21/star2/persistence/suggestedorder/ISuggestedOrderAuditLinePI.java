/*
 * Adds persistence details to an audit line: the product's primary key, a validation-code error,
 * and links to its parent audit. The link is reachable through two accessor pairs, process and
 * audit, and both use the same ISuggestedOrderAuditPI type.
 */
package com.cytelin.v21.star2.persistence.suggestedorder;

import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface ISuggestedOrderAuditLinePI extends IPersistenceInfo, ISuggestedOrderAuditLineDTO
{
  PrimaryKey getProductKey();

  void setProductKey(PrimaryKey productKey);

  IValidationCode getError();

  void setError(IValidationCode error);

  void setProcess(ISuggestedOrderAuditPI process);

  ISuggestedOrderAuditPI getProcess();

  ISuggestedOrderAuditPI getAudit();

  void setAudit(ISuggestedOrderAuditPI audit);
}
