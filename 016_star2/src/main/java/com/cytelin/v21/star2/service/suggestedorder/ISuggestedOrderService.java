package com.cytelin.v21.star2.service.suggestedorder;

import com.cytelin.v21.star2.domain.orderschedule.IOrderScheduleEvent;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star2.domain.supplier.ISupplier;

import java.util.Date;
import java.util.List;

public interface ISuggestedOrderService {
    /**
     *  Obtains a suggestion based on a schedule event or the latest order date
     * @param scheduleEvent
     * @param latestOrderDate
     * @param store
     * @return
     */
    public IPurchaseOrder suggestOrder(
            IOrderScheduleEvent scheduleEvent,
            Date latestOrderDate,
            IStore store)
            throws NoLinesForOrderException, SupplierNotActiveException;

    /**
     * Takes prepared Parameters instead of a schedule event and date, and declares the same two
     * checked exceptions. Callers must handle an order with no lines and an inactive supplier.
     */
    public IPurchaseOrder suggestOrder(
            Parameters parameters,
            IStore store)
            throws NoLinesForOrderException, SupplierNotActiveException;

  	/**
  	 * Takes the supplier before the ordering unit, the reverse of the audit service's parameter
  	 * order.
  	 */
  	public List<IPurchaseOrder> getInProgressSuggestedOrders(ISupplier supplier,IOrganisationalUnit orderingUnit);
	/**
	 * Cancel multiple Suggested Orders
	 * @param suggestedOders
	 */
	public void cancel(List<IPurchaseOrder> suggestedOders);
	
	/**
	 * Cancel a single Suggested Order
	 * @param po
	 */
  	public void cancel(IPurchaseOrder po);

  	/**
  	 * Parameter order is product code first, then supplier, then organisational unit.
  	 */
  	public List<IProduct> getProductsForSuggestedOrder(String pcmsProductCode,ISupplier supplier,IOrganisationalUnit orgUnit);
}
