package com.cytelin.v21.star.domain.purchaseorder;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class PurchaseOrderHome {

	/**
	 * @return a new purchase order instance from the object factory
	 */
	public static IPurchaseOrder create() {

		// The instance comes from ObjectFactory, with PurchaseOrder passed as the implementation
		// class, and is cast to IPurchaseOrder.
		return (IPurchaseOrder) ObjectFactory.getInstance().getInstance(
			IPurchaseOrder.class,
			PurchaseOrder.class);
	}
}
