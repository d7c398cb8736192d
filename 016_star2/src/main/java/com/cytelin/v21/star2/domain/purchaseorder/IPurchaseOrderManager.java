package com.cytelin.v21.star2.domain.purchaseorder;

import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

import java.util.List;

/**
 * Interface for the PurchaseOrderManager class objects. Objects used to manage
 * the saving and retrieval of IPurchaseOrders from/to the datastore.
 */
public interface IPurchaseOrderManager
{
    /**
     * Fetch all PurchaseOrders that have been raised as part of a suggested
     * order for all products that are linked to the supplier specified.
     * 
     * @param supplierCode
     *            The Supplier, Supplier orders are required for
     * @return list of PurchaseOrder objects
     */
    List fetchBySupplierCode(ISupplier supplierCode,
            IValidationCode purchaseOrderRaisedFrom,
            IValidationCode productOrganisationalUnitStatusType);

    /**
     * Saves the Purchase Order to the Database
     * @param purchaseOrder
     */
	void save(IPurchaseOrder purchaseOrder);
}
