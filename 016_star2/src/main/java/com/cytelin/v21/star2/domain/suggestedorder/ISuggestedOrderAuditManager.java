/*
 * Service contract for finding, creating and saving suggested order audits and their lines. Audits
 * can be searched by org unit and supplier over a date range, with an optional purchase order
 * number. They can also be fetched singly for a given purchase order.
 */
package com.cytelin.v21.star2.domain.suggestedorder;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.service.exception.SupplierNotFoundException;

import java.util.Date;
import java.util.List;

public interface ISuggestedOrderAuditManager {

	public List<ISuggestedOrderAudit> findSuggestedOrderAudit(IOrganisationalUnit orgu, ISupplier supplier, Date from, Date to);

	/**
	 * Takes a supplier code rather than a supplier. An unknown code raises
	 * SupplierNotFoundException.
	 */
	public List<ISuggestedOrderAudit> findSuggestedOrderAudit(IOrganisationalUnit orgu, String supplierCode, Date from, Date to, String purchaseOrderNumber)
	        throws SupplierNotFoundException;

	public ISuggestedOrderAudit findSuggestedOrderAudit(IOrganisationalUnit orgu, ISupplier supplier, IPurchaseOrder purchaseOrder);

	public void save(ISuggestedOrderAudit suggestedOrder);

	/**
	 * Builds an audit for the supplier and organisation; callers persist it through save.
	 */
	public ISuggestedOrderAudit create(ISupplier supplier, IOrganisationalUnit organisation);

	public ISuggestedOrderAuditLine createLine(ISuggestedOrderAudit suggestedOrderAudit, IProduct product);

}
