package com.cytelin.v21.star2.domain.purchaseorder;

import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderDAO;
import com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderPI;
import com.cytelin.v21.star2.persistence.supplier.ISupplierPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.List;

/**
 * This class will represent interaction with PurchaseOrderDTO.
 */
public class PurchaseOrderManager implements IPurchaseOrderManager
{
    /**
     * Default Constructor.
     */
    public PurchaseOrderManager()
    {
        super();
    }

    /**
     * Fetch all PurchaseOrders that have been raised as part of a suggested
     * order for all products that are linked to the supplier specified.
     * 
     * @param supplierCode
     *            The Supplier, Supplier orders are required for
     * @return list of PurchaseOrder objects
     */
    public List fetchBySupplierCode(ISupplier supplierCode,
            IValidationCode purchaseOrderRaisedFrom,
            IValidationCode productOrganisationalUnitStatusType)
    {
        // The casts require the arguments to implement the persistence interfaces, or a
        // ClassCastException is thrown. The DAO must be set first.
        return purchaseOrderDAO.fetchBySupplier((ISupplierPI) supplierCode,
                (IValidationCodePI) purchaseOrderRaisedFrom,
                (IValidationCodePI) productOrganisationalUnitStatusType);
    }

    /**
     * Injected through setPurchaseOrderDAO. Every fetch and save depends on it being set.
     */
    private IPurchaseOrderDAO purchaseOrderDAO;

    /**
     * @return IPurchaseOrderDAO
     */
    public IPurchaseOrderDAO getPurchaseOrderDAO()
    {
        return purchaseOrderDAO;
    }

    /**
     * Sets the the PurchaseOrderDAO
     * 
     * @param dao
     *            The Purchase Order DAO
     */
    public void setPurchaseOrderDAO(IPurchaseOrderDAO dao)
    {
        purchaseOrderDAO = dao;
    }

	public void save(IPurchaseOrder purchaseOrder) {
		// The order must implement IPurchaseOrderPI, or the cast throws before anything is saved.
		purchaseOrderDAO.save((IPurchaseOrderPI)purchaseOrder);
	}
}
