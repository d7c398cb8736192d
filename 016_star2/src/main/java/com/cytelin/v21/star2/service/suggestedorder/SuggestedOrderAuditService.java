/*
 * Offers suggested-order audit lookups and saving by passing each call unchanged to an
 * ISuggestedOrderAuditManager, which must be injected through setSuggestedOrderAuditManager before
 * use. The three finder overloads select audits by supplier code, date range and purchase order
 * number, by supplier object and date range, or by a single purchase order.
 */
package com.cytelin.v21.star2.service.suggestedorder;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAudit;
import com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAuditManager;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.service.exception.SupplierNotFoundException;

import java.util.Date;
import java.util.List;

public class SuggestedOrderAuditService implements ISuggestedOrderAuditService {

    /**
     * Stays null until the setter runs, and the finder and save methods dereference it, so calling
     * them earlier throws NullPointerException.
     */
    private ISuggestedOrderAuditManager suggestedOrderAuditManager;


    public List<ISuggestedOrderAudit> findSuggestedOrderAudit(IOrganisationalUnit orgu, String supplierCode, Date from, Date to, String purchaseOrderNumber) throws SupplierNotFoundException {
        return suggestedOrderAuditManager.findSuggestedOrderAudit(orgu, supplierCode, from, to, purchaseOrderNumber);
    }

    public List<ISuggestedOrderAudit> findSuggestedOrderAudit(IOrganisationalUnit orgu, ISupplier supplier, Date from, Date to) {
        return suggestedOrderAuditManager.findSuggestedOrderAudit(orgu, supplier, from, to);
    }

    public ISuggestedOrderAudit findSuggestedOrderAudit(IOrganisationalUnit orgu, ISupplier supplier, IPurchaseOrder order) {
        return suggestedOrderAuditManager.findSuggestedOrderAudit(orgu, supplier, order);
    }

    public ISuggestedOrderAuditManager getSuggestedOrderAuditManager() {
        return suggestedOrderAuditManager;
    }

    public void setSuggestedOrderAuditManager(ISuggestedOrderAuditManager suggestedOrderAuditManager) {
        this.suggestedOrderAuditManager = suggestedOrderAuditManager;
    }

    public void save(ISuggestedOrderAudit order) {
        suggestedOrderAuditManager.save(order);
    }

}
