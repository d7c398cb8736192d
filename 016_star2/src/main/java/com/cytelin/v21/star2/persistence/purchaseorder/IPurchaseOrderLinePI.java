/*
 * Extends the line DTO with persistence info, a link to the parent IPurchaseOrderPI, a status
 * validation code and PrimaryKey tax leg variance and product id. It also declares the setters for
 * order number, prefix and header version, which the DTO leaves read-only.
 */
package com.cytelin.v21.star2.persistence.purchaseorder;

import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface IPurchaseOrderLinePI extends IPersistenceInfo, IPurchaseOrderLineDTO
{
   IPurchaseOrderPI getPurchaseOrder();

   void setPurchaseOrder(IPurchaseOrderPI purchaseOrder);

   IValidationCode getStatusValidationCode();

   void setStatusValidationCode(IValidationCode statusValidationCode);

   PrimaryKey getTaxLegVariance();

   void setTaxLegVariance(PrimaryKey taxLegVariance);

   void setOrderNumber(Long orderNumber);

   void setPrefix(String prefix);

   void setHeaderVersionNumber(Long headerVersionNumber);

   PrimaryKey getProductId();

   void setProductId(PrimaryKey productId);
}
