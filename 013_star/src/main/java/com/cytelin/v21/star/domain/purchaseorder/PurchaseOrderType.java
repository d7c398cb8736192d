/*
 * Concrete purchase order type whose behaviour all comes from PurchaseOrderTypeBase.
 */
package com.cytelin.v21.star.domain.purchaseorder;

public class PurchaseOrderType
    extends PurchaseOrderTypeBase    
    implements IPurchaseOrderType
{

	public PurchaseOrderType()
	{
		super();
	}
}
