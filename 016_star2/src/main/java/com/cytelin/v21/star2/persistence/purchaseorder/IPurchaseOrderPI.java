/*
 * Extends the header DTO with persistence info and with status and raised IValidationCode
 * properties. PurchaseOrderDAO saves this type, and its fetchBySupplier filters on the raised and
 * status codes.
 */
package com.cytelin.v21.star2.persistence.purchaseorder;

import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IPurchaseOrderPI extends IPurchaseOrderDTO, IPersistenceInfo
{

   IValidationCode getStatusValidationCode();

   void setStatusValidationCode(IValidationCode statusValidationCode);

   IValidationCode getRaisedValidationCode();

   void setRaisedValidationCode(IValidationCode raisedValidationCode);
}
