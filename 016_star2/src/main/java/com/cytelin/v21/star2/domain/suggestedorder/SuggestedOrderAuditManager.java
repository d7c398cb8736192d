/*
 * Service for suggested order audits. It turns domain objects into the persistence types the audit
 * DAO expects and delegates the queries and saves to it. It builds new audits and lines through
 * ObjectFactory. It also resolves a supplier code to a supplier through the supplier manager
 * before searching. The DAO and supplier manager are injected through setters and must both be set
 * before use.
 */
package com.cytelin.v21.star2.domain.suggestedorder;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.supplier.ISupplierManager;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderPI;
import com.cytelin.v21.star2.persistence.suggestedorder.ISuggestedOrderAuditDao;
import com.cytelin.v21.star2.persistence.suggestedorder.ISuggestedOrderAuditPI;
import com.cytelin.v21.star2.persistence.supplier.ISupplierPI;
import com.cytelin.v21.star2.service.exception.SupplierNotFoundException;

import java.util.Date;
import java.util.List;

public class SuggestedOrderAuditManager implements ISuggestedOrderAuditManager {

	private ISuggestedOrderAuditDao suggestedOrderAuditDao;

	private ISupplierManager supplierManager;

	public ISupplierManager getSupplierManager() {
		return supplierManager;
	}

	public void setSupplierManager(ISupplierManager supplierManager) {
		this.supplierManager = supplierManager;
	}

	public ISuggestedOrderAuditDao getSuggestedOrderAuditDao() {
		return suggestedOrderAuditDao;
	}

	public void setSuggestedOrderAuditDao(ISuggestedOrderAuditDao dao) {
		suggestedOrderAuditDao = dao;
	}
	
	public List<ISuggestedOrderAudit> findSuggestedOrderAudit(IOrganisationalUnit orgu, ISupplier supplier,
			Date from, Date to) {

		// The casts require orgu and supplier to be their persistence implementations, or a
		// ClassCastException is thrown.
		return suggestedOrderAuditDao.findSuggestedOrderAudit(
				(IOrganisationalUnitPI) orgu, 
				(ISupplierPI) supplier, from, to);

	}

	public ISuggestedOrderAudit findSuggestedOrderAudit(IOrganisationalUnit orgu,
			ISupplier supplier, IPurchaseOrder purchaseOrder) {

		// The DAO result is cast to ISuggestedOrderAudit, so it must be an instance of that type.
		return (ISuggestedOrderAudit) suggestedOrderAuditDao.findSuggestedOrderAudit(
				(IOrganisationalUnitPI) orgu, 
				(ISupplierPI) supplier, (IPurchaseOrderPI) purchaseOrder);
	}

	public void save(ISuggestedOrderAudit suggestedOrder) {
		suggestedOrderAuditDao.save((ISuggestedOrderAuditPI) suggestedOrder);
	}

	/**
	 * The audit is not saved here; the caller must pass it to save. The supplier's minimum order
	 * quantity and value are copied onto the audit at creation.
	 */
	public ISuggestedOrderAudit create(ISupplier supplier, IOrganisationalUnit organisation) {
		ISuggestedOrderAudit audit = (ISuggestedOrderAudit) ObjectFactory.getInstance().getInstance(ISuggestedOrderAudit.class);
		audit.setSupplier(supplier);
		audit.setOrganisationalUnit(organisation);
		audit.setSupplierMinimumOrderQuantity(supplier.getMinimumOrderQuantity());
		audit.setSupplierMinimumOrderValue(supplier.getMinimumOrderValue());
		return audit;
	}

	/**
	 * The new line is added to the audit before its product is set, so the audit holds it even if
	 * setProduct fails. Nothing is saved here.
	 */
	public ISuggestedOrderAuditLine createLine(ISuggestedOrderAudit suggestedOrderAudit, IProduct product) {
		ISuggestedOrderAuditLine line = (ISuggestedOrderAuditLine) ObjectFactory.getInstance()
				.getInstance(ISuggestedOrderAuditLine.class);
		suggestedOrderAudit.addLine(line);
		line.setProduct(product);
		
		return line;
	}

	public List<ISuggestedOrderAudit> findSuggestedOrderAudit(IOrganisationalUnit orgu, String supplierCode, Date from, Date to, String purchaseOrderNumber)
	        throws SupplierNotFoundException {
		// A blank or whitespace-only purchase order number is turned into null, the same as giving
		// none.
		if (purchaseOrderNumber != null && purchaseOrderNumber.trim().length() == 0) {
			purchaseOrderNumber = null;
		}
		
		ISupplier supplier = null;
		// A null supplierCode skips the lookup and passes a null supplier to the DAO. A code with
		// no match throws SupplierNotFoundException instead.
		if (supplierCode != null) {
			supplier = supplierManager.fetchBySupplierCode(supplierCode, orgu);
			if (supplier == null) {
	        	throw new SupplierNotFoundException("Supplier not found with code " + supplierCode);
	        }
		}
		
		return suggestedOrderAuditDao.findSuggestedOrderAudit(orgu, supplier, from, to, purchaseOrderNumber);
	}

}
