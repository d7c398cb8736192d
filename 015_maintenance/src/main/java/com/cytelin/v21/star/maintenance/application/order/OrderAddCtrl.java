/*
 * Handles the submission that starts a new purchase order for the current store, or that copies an
 * existing one. On a normal submission it finds the supplier and checks the supplier's link to the
 * store and its status. It then stops to show any live orders that already exist for that supplier
 * and delivery date, validates the dates, and fills in the order header and product lines. These
 * are kept in the session under "TEMP" for later steps. A copy request instead builds a new order
 * from the one held in the session. Both paths end by resetting view flags and forwarding to
 * "Success", while a failed check returns early.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderHome;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.domain.supplier.NewSupplierManagerHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.order.IPurchaseHeaderService;
import com.cytelin.v21.star.maintenance.service.order.PurchaseHeaderServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * class for control flow on add order controller
 * 
 * 
 */

public class OrderAddCtrl extends BaseCtrl
{
    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
	protected ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable
	{
		OrderView orderView = (OrderView) form;
		// The store is read here, before any branch, so the Previous path and both order paths all
		// have it.
		StrutsActionHelper.getStoreAndCompanyOrgu(request);
		IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
		orderView.setInvalidPdtLine(OrderHelper.isInvalidPDTLines(request));

		// Previous leaves after only the store lookup and the PDT-line flag, so the supplier and
		// date checks are skipped.
		if (orderView.isPrevPressed())
		{
			orderView.resetView();
			return findForward(mapping, "Previous");
		}
		
		// Default quick entry selection comes from the configuration
		orderView.setSelected(ConfigManager.getInstance().getConfiguration()
				.getInteger("application.ordering.defaultQuickEntrySelection"));
		
		
		// Saving stays off on a normal submission; it is switched on near the end only when the
		// copy path ran.
		orderView.setAllowOrderSave(false);

		log.info("orderView.isCopyOrder() = "+orderView.isCopyOrder());

		if (!orderView.isCopyOrder()){

			// Get Store and Company Orgu
			OrganisationalUnitServiceHome.create().findByPrimaryKey(store.getPrimaryKey());
			
			OrganisationalUnitServiceHome.create().findByPrimaryKey(store.getCompany().getPrimaryKey());
			
			// Validation code managers
			IValidationCode activeSuppplierStatusCode = null;
			
			SupplierDTO supplierDTO = null;
			// Validation Code Service
			IValidationCodeService validationService = null;

			IPurchaseOrder purchaseOrder = null; 
	
			Collection productDisplayers = new ArrayList();
	
			ActionErrors errors = new ActionErrors();
			
			//retrieve required components from session
			purchaseOrder = (IPurchaseOrder) SessionObject.retrieve("order", "TEMP", request);
			// On a repeat pass the order kept in "TEMP" already exists, so the supplier comes from
			// that order rather than from the code typed in the form, and the product displayers
			// come from the session.
			if(purchaseOrder != null )
			{
				productDisplayers = (Collection)SessionObject.retrieve("productDisplayers", "TEMP", request);
				supplierDTO = purchaseOrder.getSupplier().getSupplierDTO();
			}
			else
			{
				purchaseOrder = PurchaseOrderHome.create();
				supplierDTO = OrderHelper.getSupplierByCode(orderView.getSupplierCode(), request);
			}

			//check supplier exists
			if (supplierDTO == null)
			{
				// An unknown supplier code clears the shown name and sends the user back to the
				// input page.
				error(errors, "supplierCode", "errors.invalidSupplierCode");
				orderView.setSupplierName("");
				return mapping.getInputForward();
			}

	
			// Check Supplier Status is 'ACTIVE'
			SuppOrguLinkDTO suppOrguLinkDTO =(SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(orderView.getSupplierCode(), store.getPrimaryKey(), store.getCompany().getPrimaryKey()));
			// Without a supplier-to-store link the status cannot be checked, so a general error is
			// saved and the flow forwards to "Success" rather than to the input page.
			if(suppOrguLinkDTO==null){					
					ActionErrors ae = new ActionErrors();
					error(ae, "exception", "errors.exception");
					saveErrors(request, ae);
					return findForward(mapping, "Success");
				}
	
			validationService = ValidationCodeServiceHome.create();
			activeSuppplierStatusCode = validationService.getValidationCodeByConstant(620, store, 62001);
			
			// The link's status id must equal the id of the validation code looked up by those
			// constants. Any difference forwards to "Failure".
			if (suppOrguLinkDTO.getValcIdSolStatus().compareTo(((SimplePrimaryKey)activeSuppplierStatusCode.getPrimaryKey()).getId()) != 0)
			{
			    ActionErrors ae = new ActionErrors();
				error(ae, "exception", "errors.invalidsupplierstatus");
				saveErrors(request, ae);
				return findForward(mapping, "Failure");
			}
        
            
			IPurchaseHeaderService purchaseHeaderService = PurchaseHeaderServiceHome.create();
			SuppOrguLinkDTO supplierOrguLinkDTO = SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(orderView.getSupplierCode(), store.getPrimaryKey(), store.getCompany().getPrimaryKey());
			// Existing live orders for this supplier and delivery date are
			// shown to the user before a new order is raised.
			DateOnly delDate = Dates.parseDateOnly(request, orderView.getDeliveryDate());
			// On the first pass no old code is stored, so the current code becomes the baseline
			// and the comparison below passes.
			if(orderView.getOldSupplierCode()==null){
				orderView.setOldSupplierCode(orderView.getSupplierCode());
			}
			// The comparison ignores case, so "abc" against a stored "ABC" passes. Any other
			// change to the supplier code is rejected, so the order built so far cannot be reused
			// for a different supplier.
			if (!orderView.getSupplierCode().toUpperCase()
					.equals(orderView.getOldSupplierCode().toUpperCase()))
			{
				error(errors, "exception", "errors.supplierCodeChanged");
				saveErrors(request, errors);
				return mapping.getInputForward();
			}
			orderView.setSupplierName(supplierDTO.getSupplierName());
			orderView.setSupplierCode(supplierDTO.getSupplierCode()
					.toUpperCase());
			RecordBlock purchaseOrders = purchaseHeaderService.fetchAllLiveOrdersBySupplierAndDeliveryDate(
					store.getPrimaryKey(), orderView.getSupplierCode()
					.toUpperCase(), delDate);
			// The live-order check comes before the delivery-date check, so existing orders are
			// shown first. The list is removed when there are none, so a stale list from an
			// earlier pass is not shown.
			if (purchaseOrders.getSize() > 0)
			{
				orderView.setHasExisting(true);
				SessionObject.store("existingOrders", "TEMP", purchaseOrders, request);
				return mapping.getInputForward();
			}else{
				orderView.setHasExisting(false);
				SessionObject.remove("existingOrders", "TEMP", request);
			}
			// The delivery date must still match the one recorded earlier, or the user is sent
			// back.
			if(!orderView.getDeliveryDate().equals(orderView.getOldDeliveryDate())){
					error(errors, "exception", "errors.deliveryDateChanged");
					saveErrors(request, errors);
					return mapping.getInputForward();
			}
            
            // Truncating now to the start of the day means the check below flags only transmission
            // dates before today, provided the parsed date also carries no time of day.
            Date now = Dates.setStartOfDay(Dates.now());
            Date delvDate = Dates.parseDateOnly(request, orderView.getDeliveryDate());
            
            Date transDate = Dates.parseDateOnly(request, orderView.getTransmissionDate());
            log.error("** delDate: "+delvDate.toString());
            log.error("** trnDate: "+transDate.toString());
            // The checks from here to the transmission-time test add to one shared error list, so
            // all of their messages are shown together instead of stopping at the first.
            OrderHelper.validateDeliveryDate(errors, supplierOrguLinkDTO, delvDate, request);

            if (now.after(transDate))
            {
                error(errors, "transmissionDate", "order.transmissionDatePast");
            }
            
            if(delvDate.before(transDate)){
                error(errors, "dateBefore", "order.delDateBeforeTransDate");
            }   
            
            // A transmission time is required only for suppliers the supplier service treats as
            // warehouse suppliers for this store.
            if(SupplierServiceHome.create().isWarehouseSupplier(supplierDTO, store) &&
            		GenericValidator.isBlankOrNull(orderView.getTransmissionTime())){
            	error(errors, "transmissionTime", "order.transmissionTimeRequired");
            }
            
            if (!errors.isEmpty())
            {
                saveErrors(request,errors);
                
                return mapping.getInputForward();
            }
            // order type
            int orderType = -1;
            // "Stock" maps to 1 and "Special" to 2. Any other text leaves -1, which is passed to
            // the header service unchanged.
            if("Stock".equals(orderView.getOrderType())) {
                orderType = 1;
            }
            else if("Special".equals(orderView.getOrderType())) {
                orderType = 2;
            }
            PurchaseHeaderServiceHome.create().populatePurchaseOrderHeader(purchaseOrder, store, transDate, supplierDTO, delvDate, orderType);

            String delvDay = Dates.getDay(delvDate);
            // Day names longer than three characters are cut to their first three, so a
            // six-character name keeps three. Names of three or fewer characters are left as they
            // are.
            if(delvDay.length() > 3) {
                delvDay = delvDay.substring(0,3);
            }
            orderView.setDeliveryDay(delvDay);
            String transDay = Dates.getDay(transDate);
            if(transDay.length() > 3) {
                transDay = transDay.substring(0,3);
            }
            orderView.setTransmissionDay(transDay);
            orderView.setSupplierName(supplierDTO.getSupplierName());
            // A new order starts with zero cases, zero gross and net values, and a "not
            // applicable" order number until it is saved.
            orderView.setCaseQuantity(0);
            orderView.setGross(new BigDecimal(0));
            orderView.setNet(new BigDecimal(0));
            orderView.setOrderNumber(MessageUtils.message(request, "application.notApplicable"));
           
            // For a "Suggested" order, the displayers from the session or the empty list are
            // replaced by the products suggested for this supplier and store.
            if(orderView.getGenerationType().equals("Suggested")){
                    INewSupplier supplier = NewSupplierManagerHome.create().findByPrimaryKey(supplierDTO.getPrimaryKey());
                    productDisplayers = OrderHelper.getSuggestedOrderProducts(supplier, store);   
            }
    
            // The line displayers are built from whichever product displayers were chosen above.
            Collection purchaseOrderLineDisplayerList = OrderHelper.displayPDTOrder(request, orderView, supplierDTO, productDisplayers, getResources(request));
            
            if(purchaseOrder.getOrderType() != null ){
                orderView.setOrderType(purchaseOrder.getOrderType().getDescription());
            }
            orderView.setStatus(purchaseOrder.getOrderStatus().getDescription());
              // Both objects are stored under "TEMP", which is where the order lookup at the top
              // of this branch reads them back on the next pass.
              SessionObject.store("purchaseOrderDisplayers", "TEMP", purchaseOrderLineDisplayerList, request);
              SessionObject.store("order", "TEMP", purchaseOrder, request);

		} else {
            // The copy path reads the source order and its line displayers from the session
            // without the "TEMP" scope argument.
            IPurchaseOrder purchaseOrder = (IPurchaseOrder) SessionObject.retrieve("order", request);
            Collection displayers = (Collection) SessionObject.retrieve("purchaseOrderDisplayers", request);
            // The new order takes the supplier, organisational units, currency, raised date, type,
            // subtype and delivery date from the source. Cancellation code, discount code and
            // department are cleared, and the status is set from the given constant.
            IPurchaseOrder newPurchaseOrder = PurchaseOrderHome.create();
            newPurchaseOrder.setSupplier(purchaseOrder.getSupplier());
            newPurchaseOrder.setCancellationCode(null);
            newPurchaseOrder.setCompanyOrgu(purchaseOrder.getCompanyOrgu());
            newPurchaseOrder.setCurrency(purchaseOrder.getCurrency());
            newPurchaseOrder.setDeliveryOrgu(purchaseOrder.getDeliveryOrgu());
            newPurchaseOrder.setDiscountCode(null);
            newPurchaseOrder.setOrderDepartment(null);
            newPurchaseOrder.setOrderingBranchOrgu(purchaseOrder.getOrderingBranchOrgu());

            // set times for new order
            Date transDate = Dates.parseDateOnly(request, orderView.getTransmissionDate());
            transDate.setTime(Long.parseLong(Dates.parseTime(request, orderView.getTransmissionTime()).toString()));
            
            newPurchaseOrder.setOrderRaisedDate(purchaseOrder.getOrderRaisedDate());
            newPurchaseOrder.setDateTransmitExpected(transDate);
            newPurchaseOrder.setOrderStatus(62108);

            newPurchaseOrder.setOrderSubType(purchaseOrder.getOrderSubType());
            newPurchaseOrder.setOrderType(purchaseOrder.getOrderType());
            newPurchaseOrder.setDeliveryRequiredBy(purchaseOrder.getDeliveryRequiredBy());
            
            if(!orderView.isCopyOrder()) {
	            orderView.setDeliveryDay(Dates.getDay(purchaseOrder.getDeliveryRequiredBy()));
	            orderView.setTransmissionDay(Dates.getDay(transDate));
            }
            orderView.setSupplierName(purchaseOrder.getSupplier().getName());
            orderView.setSupplierCode(purchaseOrder.getSupplier().getCode().toUpperCase());
            orderView.setCaseQuantity(0);
            orderView.setOrderNumber(MessageUtils.message(request, "application.notApplicable"));
            if(purchaseOrder.getOrderType() != null ) {
                orderView.setOrderType(purchaseOrder.getOrderType().getDescription());
            }
            // The copied order reuses the source order's line displayers directly as the view's
            // list.
            orderView.setList(displayers);
        }
        
        // Saving is allowed only after a copy. The copy flag is then cleared, so the next
        // submission goes through the normal branch.
        if(orderView.isCopyOrder()){
        	orderView.setAllowOrderSave(true);
        }
        orderView.setCopyOrder(false);
        orderView.setAllowCopy(false);
        // The message, lead time and day texts are blanked on every successful pass, so values
        // from an earlier pass are not shown again.
        orderView.setErrorMessage("");
        orderView.setDisabled(false);
        orderView.setLeadTime("");
        orderView.setLeadTimeText("");
        orderView.setDeliveryDaysText("");
        orderView.setTransmissionDaysText("");
        orderView.setHideDeleteButton(true);       
        return findForward(mapping, "Success");
    }
}
