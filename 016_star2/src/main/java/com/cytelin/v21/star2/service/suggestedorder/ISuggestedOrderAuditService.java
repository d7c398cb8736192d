/*
 * Declares how suggested-order audit records are found and saved: by ordering unit and supplier
 * within a creation date range, by supplier code plus a product code, or as the single audit tied
 * to one purchase order.
 */
package com.cytelin.v21.star2.service.suggestedorder;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAudit;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.service.exception.SupplierNotFoundException;

import java.util.Date;
import java.util.List;

public interface ISuggestedOrderAuditService {
	
	  public List<ISuggestedOrderAudit> findSuggestedOrderAudit(
	            IOrganisationalUnit orderingUnit,
	            ISupplier supplier,
	            Date fromCreated,
	            Date toCreated);
	  
	  /**
	   * Because the supplier arrives as a code here, this overload may throw the checked
	   * SupplierNotFoundException, which callers must handle.
	   */
	  public List<ISuggestedOrderAudit> findSuggestedOrderAudit(
	            IOrganisationalUnit orderingUnit,
	            String supplierCode,
	            Date fromCreated,
	            Date toCreated,
	            String pcmsProductCode)
	            throws SupplierNotFoundException;
	  
	  public ISuggestedOrderAudit findSuggestedOrderAudit(
	            IOrganisationalUnit orderingUnit,
	            ISupplier supplier,
	            IPurchaseOrder purchaseOrder);

	  public void save(ISuggestedOrderAudit audit);

}
