/*
 * Saves purchase order lines through named mapped statements and reads single lines back, either
 * by header and product or by line key. save sends a line with no primary key to insert and a
 * keyed line to update, and each path links the line to the given purchase order before its
 * statement runs. Update only runs for lines flagged as modified.
 */
package com.cytelin.v21.star2.persistence.purchaseorder;

import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.product.IProductPI;

import java.util.HashMap;
import java.util.Map;

/**
 * @see IPurchaseOrderLineDAO
 */
public class PurchaseOrderLineDAO extends BaseFactoryAwareSqlMapClientDao implements IPurchaseOrderLineDAO {

	/**
	 * Prefix added to each statement id, so "insert" becomes "PurchaseOrderLine.insert".
	 */
	private static final String NAMESPACE = "PurchaseOrderLine.";

	public PurchaseOrderLineDAO() {

	}

	public void save(IPurchaseOrderLinePI purchaseOrderLine, IPurchaseOrderPI purchaseOrder) {
		// If we have a primary key go to update. else to insert
		if (purchaseOrderLine.getPrimaryKey() != null) {
			this.update(purchaseOrderLine, purchaseOrder);

		} else {
			this.insert(purchaseOrderLine, purchaseOrder);
		}
	}

	protected void insert(IPurchaseOrderLinePI purchaseOrderLine, IPurchaseOrderPI purchaseOrder) {
		// Links the line to the given header before the checks and the insert run.
		purchaseOrderLine.setPurchaseOrder(purchaseOrder);
		// These checks only run when assertions are enabled; otherwise a line missing these fields
		// reaches the insert statement unchecked.
		assert purchaseOrderLine.getPurchaseOrder() != null : "Purchase order cant be null";
		assert purchaseOrderLine.getCompany() != null : "Company cant be null";
		assert purchaseOrderLine.getHeaderVersionNumber() != null : "Version number must be set";
		assert purchaseOrderLine.getStatusValidationCode() != null : "Validation code cant be null";
		assert purchaseOrderLine.getDateModified() != null : "Modified date cant be null";
		this.insert(NAMESPACE + "insert", purchaseOrderLine);
	}

	protected void update(IPurchaseOrderLinePI purchaseOrderLine, IPurchaseOrderPI purchaseOrder) {
		// If the object has been modified then execute the update
		if (purchaseOrderLine.isModified()) {
			purchaseOrderLine.setPurchaseOrder(purchaseOrder);
			this.update(NAMESPACE + "update", purchaseOrderLine);
		}
	}

	protected void delete(IPurchaseOrderLineDTO pol) {
		this.delete(NAMESPACE + "delete", pol);
	}

	/**
	 * @see IPurchaseOrderLineDAO#getLineByHeaderAndProduct(IPurchaseOrderPI, IProductPI)
	 */
	public IPurchaseOrderLinePI getLineByHeaderAndProduct(IPurchaseOrderPI purchaseOrder, IProductPI product) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("purchaseOrderId", purchaseOrder.getPrimaryKey());
		params.put("productId", product.getPrimaryKey());
		return (IPurchaseOrderLinePI) queryForObject(NAMESPACE + "getLineByHeaderAndProduct", params);
	}

	public IPurchaseOrderLinePI findPurchaseOrderLineByPrimaryKey(PrimaryKey purchaseOrderLineId) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The key is passed as its string form, unlike getLineByHeaderAndProduct, which passes
		// PrimaryKey objects.
		params.put("primaryKey", purchaseOrderLineId.getStringRepresentation());
		return (IPurchaseOrderLinePI) this.queryForObject(NAMESPACE + "getPurchaseOrderLine", params);
	}

}
