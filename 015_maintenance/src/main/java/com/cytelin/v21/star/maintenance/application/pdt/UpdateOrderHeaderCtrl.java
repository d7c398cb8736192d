/*
 * Saves a purchase order header entered on the handheld form. With an order number on the form, it
 * loads that order for the user's store, re-populates its header from the supplier code, delivery
 * date, transmission date and time and order type, and saves it. Without one, it creates a new
 * order, populates the same header with no lines and a fixed status, saves it and writes the new
 * number and key back to the form. The store, user and order manager are resolved once up front
 * for both paths. An InsufficientOrderValueException that escapes either path returns the input
 * page instead of "Success".
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderManager;
import com.cytelin.v21.star.domain.purchaseorder.InsufficientOrderLineQtyException;
import com.cytelin.v21.star.domain.purchaseorder.InsufficientOrderValueException;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderHome;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderManagerHome;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.OrderFindCtrl;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.maintenance.service.order.PurchaseHeaderServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Update or Create Empty Order Header in PDT
 * 
 * 
 */
public class UpdateOrderHeaderCtrl extends OrderFindCtrl {

	/**
	 * Called by Struts passing the variables.
	 */
	@Override
	public ActionForward process(
			ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request, 
			HttpServletResponse response
	    ) throws Throwable {

		PDTOrderView view = (PDTOrderView) form;
		
		try {
			HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
			OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) ous.get("storeOu");
			IOrganisationalUnitBE storeBE = StrutsActionHelper.getStore(request);
			
			IUserContainer userContainer = getUserContainer(request);
			ApplicationUserDTO user =
				ApplicationUserServiceHome.create().fetchByLogonName(
						userContainer.getLogonDetails().getLogonName());
			IPurchaseOrderManager purchaseOrderManager = 
				PurchaseOrderManagerHome.create();
			// Timing covers the work from here on, but only the update path logs it.
			long startTime = System.currentTimeMillis();
			
			// A null or empty order number means a new order. Anything else must parse as a long;
			// a non-numeric value throws NumberFormatException, which the handler below does not
			// catch.
			if ((view.getOrderNumber() != null)
				&& (!view.getOrderNumber().equals(""))) {
				
				// Order already created
				
				IPurchaseOrder purchaseOrder = purchaseOrderManager.findByOrderNumber(storeBE.getPrimaryKey(), 
						Long.parseLong(view.getOrderNumber()));
				
				// Get supplier
				SupplierDTO supplierDTO =
					OrderHelper.getSupplierByCode(view.getSupplierCode(),
							request);
				
				Date delvDate = Dates.parseDateOnly(request, view.getDeliveryDate());
				// Date and time are joined with a space and seconds are appended, so a time of
				// "14:30" is parsed as "14:30:00".
				Date transDate = Dates.parseDateTime(request, view.getTransmissionDate() + " " +
						view.getTransmissionTime() + ":00");
				
				// The order type text maps "Stock" to 1 and "Special" to 2; any other value,
				// including null, leaves -1.
				int orderType = -1;
				
				if ("Stock".equals(view.getOrderType())) {
					orderType = 1;
				} else if ("Special".equals(view.getOrderType())) {
					orderType = 2;
				}
				
				PurchaseHeaderServiceHome.create().populatePurchaseOrderHeader(
						purchaseOrder, storeBE, 
						transDate, supplierDTO, delvDate, orderType);
				// Here an insufficient order value is only logged, so the update path still
				// forwards to Success even when the save fails that check.
				try {
					purchaseOrder.setModifiedDate(Dates.now());
                    purchaseOrderManager.save(purchaseOrder, delvDate, transDate, user);
				} catch (InsufficientOrderValueException iove) {
					log.error("caught exception: ", iove);
				}
				// Integer division truncates the seconds, so 2500 ms logs as "2s - 2500ms".
				long endTime = System.currentTimeMillis();
				log.info("##TIME TAKEN [UPDATE ORDER HEADER]= "
						+ ((endTime - startTime) / 1000) + "s - "
						+ (endTime - startTime) + "ms");
			} else {
				// Create order for the first time and store in db with order
				// number
				IPurchaseOrder purchaseOrder = PurchaseOrderHome.create();
				
				SupplierDTO supplierDTO =
					OrderHelper.getSupplierByCode(view.getSupplierCode(),
							request);
				
				Date delvDate = Dates.parseDateOnly(request, view.getDeliveryDate());
				Date transDate = Dates.parseDateTime(request, view.getTransmissionDate() + " " +
						view.getTransmissionTime() + ":00");
				
				int orderType = -1;
				
				if ("Stock".equals(view.getOrderType())) {
					orderType = 1;
				} else if ("Special".equals(view.getOrderType())) {
					orderType = 2;
				}
				
				// An empty product collection is passed, so the new order is saved as a header
				// with no lines.
				Collection productDisplayers = new ArrayList();
				
				PurchaseHeaderServiceHome.create().populatePurchaseOrderHeader(
						purchaseOrder, storeBE,
						transDate, supplierDTO, delvDate, orderType);
				
				// These view values are set before saving, so the input page shows them if the
				// save below is rejected. The order number holds a not-applicable message until
				// the real number replaces it after a successful save.
				view.setSupplierName(supplierDTO.getSupplierName());
				view.setCaseQuantity(0);
				view.setGross(new BigDecimal(0));
				view.setNet(new BigDecimal(0));
				view.setOrderNumber(MessageUtils.message(request, "application.notApplicable"));
				
				// An insufficient line quantity is logged and the save continues.
				try {
					OrderHelper.updateOrderFromView(storeOu, user, purchaseOrder, productDisplayers);
				} catch (InsufficientOrderLineQtyException iolqe) {
					log.error("Caught Exception: ", iolqe);
				}
				
				// The status is set before saving. Unlike the update path, an
				// InsufficientOrderValueException from this save is not caught locally and reaches
				// the handler below.
				purchaseOrder.setOrderStatus(62108);
				purchaseOrder.setModifiedDate(Dates.now());
				purchaseOrderManager.save(purchaseOrder, delvDate,
						transDate, user);
				// The displayed order number is the prefix followed directly by the number, and
				// the header key is stored in its string form.
				view.setOrderNumber(purchaseOrder.getPrefix()
						+ purchaseOrder.getNumber());
                view.setOrderHeaderPrimaryKey(purchaseOrder.getPrimaryKey().getStringRepresentation());
			}
        } catch (InsufficientOrderValueException iove) {
			// Returns to the form's input page without further changes, keeping whatever the view
			// held when the exception was thrown.
			return mapping.getInputForward();
        }

        return findForward(mapping, "Success");
	}
}
