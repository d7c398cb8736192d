/*
 * Declares the purchase-order header operations: save a header, resolve an order type for an
 * organisation by its int constant, fetch one order by number, and list a supplier's orders
 * filtered by raised and status validation codes.
 */
package com.cytelin.v21.star2.persistence.purchaseorder;

import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.supplier.ISupplierPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.List;

public interface IPurchaseOrderDAO
{
   void save(IPurchaseOrderPI purchaseOrderPI);

   public IPurchaseOrderTypePI getType(int constant, IOrganisationalUnitPI organisation);

   IPurchaseOrderPI fetchByNumber(Long number);

   List fetchBySupplier(ISupplierPI supplier, IValidationCodePI raisedValidationCode, IValidationCodePI statusValidationCode);
}
