/*
 * Prepares the order maintenance screen. With an orderNumber parameter, it loads that order for
 * the store and fills the OrderView header: prefixed number, type, supplier, lead time, status,
 * dates, day labels and whether editing is allowed. It then builds one page of line displayers and
 * stores them, an empty product-displayer list and the order in TEMP session scope. Without the
 * parameter, it reuses the order already in the session and, if a product list is present,
 * rebuilds the line displayers from it. Both paths reset the popup and error flags first and
 * forward to Success.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.order.IPurchaseHeaderService;
import com.cytelin.v21.star.maintenance.service.order.PurchaseHeaderServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrderEditCtrl 
	extends BaseCtrl 
{
	/*  
	 * Process method		
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response)
			throws Throwable
	{	
		OrderView view = (OrderView)form;

		String orderNumber = (String)request.getParameter("orderNumber");

		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
		PrimaryKey storeOu = (PrimaryKey)ous.get("storeOu");
		PrimaryKey companyOu = (PrimaryKey)ous.get("companyOu");
		
		// These flags are reset on every entry so that state from an earlier popup, filter or
		// duplicate-line check does not carry over.
		view.setInvalidPdtLine(OrderHelper.isInvalidPDTLines(request));
		view.setSelectedFromPopup(false);
		view.setPuopPopup(false);
		view.setAllowCopy(true);
		view.setErrorMessage("");
		view.setDuplicateEntryLine(false);
		view.setApplyFilter(false);
		
		// A missing, empty or whitespace-only parameter takes the session path; a non-numeric one
		// makes Long.parseLong throw NumberFormatException.
		if(orderNumber != null && orderNumber.trim().length() > 0)
		{
			IPurchaseHeaderService purchaseHeaderService = PurchaseHeaderServiceHome.create();
			IPurchaseOrder purchaseOrder = purchaseHeaderService.findByOrderNumber(storeOu, Long.parseLong(orderNumber));

			// The delivery date may be absent on the order; then the view's delivery date and day
			// are left unchanged.
			if (purchaseOrder.getDeliveryRequiredBy() != null)
			{
				view.setDeliveryDate(Dates.displayDateOnly(request, purchaseOrder.getDeliveryRequiredBy()));
				String day = Dates.getDay(purchaseOrder.getDeliveryRequiredBy());
				if(day.length() > 3 )
				{
					day = day.substring(0,3);
				}
				view.setDeliveryDay(day);
			}			

			log.error("** trn date: " + purchaseOrder.getDateTransmitExpected());
			log.error("** del date: " + purchaseOrder.getDeliveryRequiredBy());

			// The display number is the prefix followed directly by the number, so prefix P and
			// number 1234 give P1234.
			view.setOrderNumber(purchaseOrder.getPrefix() + String.valueOf(purchaseOrder.getNumber()));
			view.setOrderType(purchaseOrder.getOrderType().getDescription());		
			view.setSupplierCode(purchaseOrder.getSupplier().getCode().toUpperCase());

			// The link lookup uses the supplier code as stored, while the view shows it
			// upper-cased.
			SuppOrguLinkDTO suppOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(purchaseOrder.getSupplier().getCode(), storeOu, companyOu);		
			view.setLeadTime(OrderHelper.getLeadTime(suppOrguLinkDTO));
			
			view.setSupplierName(purchaseOrder.getSupplier().getName());
			view.setStatus(purchaseOrder.getOrderStatus().getDescription());		

			if (purchaseOrder.getDateTransmitExpected() != null)
			{
				view.setTransmissionDate(Dates.displayDateOnly(request, purchaseOrder.getDateTransmitExpected()));
			}
			
			log.error("** vtrn date: " + view.getTransmissionDate());
			log.error("** vdel date: " + view.getDeliveryDate());

			OrderHelper.calculateTransmissionTime(request, suppOrguLinkDTO, purchaseOrder.getOrderRaisedDate());
			// The displayed transmission time comes from the order's expected transmit date.
			view.setTransmissionTime(Dates.displayTimeHHMM(request, purchaseOrder.getDateTransmitExpected()));
			
			view.setMainSupplierForProduct(true);

			//Disable fields according to allowed order changes
			if (purchaseOrder.isCancelled())
			{
				view.setDisabled(true);
			}
			else
			{
				view.setDisabled(OrderHelper.disableOrder(purchaseOrder.getOrderRaisedDate()));
			}

			//Disable unless the order status allows changes
			if((purchaseOrder.getOrderStatus().getConstant() != 62102) &&
				(purchaseOrder.getOrderStatus().getConstant() != 62108))
			{
				view.setDisabled(true);
			}

			// The transmission day label is taken from the order raised date and trimmed to three
			// characters in the same way as the delivery day.
			String day = Dates.getDay(purchaseOrder.getOrderRaisedDate());
			if(day.length() > 3 )
			{
				day = day.substring(0,3);
			}

			view.setTransmissionDay(day);

			view.setOrderHeaderDetailsUpdated(false);

			Collection list = new ArrayList();

			// Fills list with one page of line displayers, using the view's page size and disabled
			// to match the header, and returns paging data; header fields are then updated from
			// those lines.
			OrderHelper.PageData pd = OrderHelper.getPurchaseOrderLineDisplayers(view.isDisabled(), view.getPageSize(),storeOu, companyOu, purchaseOrder, list, request);			

			OrderHelper.updateHeaderFields(list, view);
			view.setList(list);

			view.setLineCount(list.size());
			view.setEditHeader(false);
			view.setPageFull(pd.isPageFull());
			view.setLastPage(pd.getLastPage());

			// Saving is switched on only when at least one line exists; with no lines the flag
			// keeps whatever value it had before.
			if(list.size() > 0)
			{
				view.setAllowOrderSave(true);
			}
			
			// All three TEMP entries are replaced on each load, so the session refers to the order
			// now being edited; the product list starts empty for that order.
			SessionObject.store("purchaseOrderDisplayers", "TEMP", list, request);
			
			// Already exist products (Orders) which have been added to in the order products will be stored against it.
			SessionObject.store("productDisplayers", "TEMP", new ArrayList(), request);			

			SessionObject.store("order", "TEMP", purchaseOrder, request);

			// The page the display table should open on is computed from the page size and the
			// line count and passed as a request attribute.
			request.setAttribute("d-5037238-p", OrderHelper.getReturnPage(view.getPageSize(), list));

			//Hide Delete button for orders with this status
			if (purchaseOrder.getOrderStatus().getConstant() == 62107)
			{
				view.setHideDeleteButton(true);
			}
			else
			{
				view.setHideDeleteButton(false);
			}
			
		}
		else
		{
			// On this path the Delete button is always hidden.
			view.setHideDeleteButton(true);
			IPurchaseOrder purchaseOrder = (IPurchaseOrder)SessionObject.retrieve("order", "TEMP", request);

			// Nothing is rebuilt when no order, or no product list, is in the session; the view
			// keeps whatever it already holds.
			if(purchaseOrder != null)
			{
				Collection productDisplayers = (Collection)SessionObject.retrieve("productDisplayers", "TEMP", request);
								
				if(productDisplayers != null)
				{
					// Rebuilds the line displayers from the session's product list for the order's
					// supplier and replaces the stored displayer list.
					Collection purchaseOrderLineDisplayerList = OrderHelper.displayPDTOrder(request, view, purchaseOrder.getSupplier().getSupplierDTO(), productDisplayers, getResources(request));							
					SessionObject.store("purchaseOrderDisplayers", "TEMP", purchaseOrderLineDisplayerList, request);
				}

			}
		}

		return findForward(mapping, "Success") ;	
	}
}
