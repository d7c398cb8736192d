/*
 * Starts a new purchase order header from the submitted order form. The supplier code is looked up
 * first under the store's organisational unit and then under the company's. The request returns to
 * the input page with a field error when neither knows the code, or when a warehouse supplier has
 * no transmission time. Otherwise the order kept in the session under "order"/"TEMP" is reused, or
 * created if absent, and its header is filled through the purchase header service. The form's
 * totals and flags are reset for an empty order, and the order and an empty displayer list are
 * stored back in the session before forwarding to "Success".
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.order.PurchaseHeaderServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrderNewAddCtrl extends BaseCtrl
{

    @SuppressWarnings("unchecked")
    protected ActionForward process
	(
	    ActionMapping p_ActionMapping  ,
	    ActionForm    p_ActionForm     ,
	    HttpServletRequest  p_HttpServletRequest ,
	    HttpServletResponse p_HttpServletResponse
	)
	throws Throwable
    {
	// The form must be an OrderView: supplier code, dates, time and order type are read from it,
	// and the display fields are written back into it for the next page.
	OrderView returnView = (OrderView)p_ActionForm;

        ActionErrors  errorsActionErrors = new ActionErrors();
	
	HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu( p_HttpServletRequest );
	OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO)ous.get("storeOu");
	OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO)ous.get("companyOu");
	IOrganisationalUnitBE store = StrutsActionHelper.getStore( p_HttpServletRequest );
	
	//Look up the Orgus to make sure they are valid.
	OrganisationalUnitServiceHome.create().findByPrimaryKey(storeOu.getPrimaryKey());
	OrganisationalUnitServiceHome.create().findByPrimaryKey(companyOu.getPrimaryKey());
	
	// The store-level lookup runs first, so a supplier code known to both the store and the
	// company resolves to the store's record.
	SupplierDTO supplier = SupplierServiceHome.create().fetchBySupplierCode(storeOu.getPrimaryKey(), returnView.getSupplierCode());
	
	//If the supplier is not associated with the Store, look it up against the company.
	if (supplier == null)
	{
	    supplier = SupplierServiceHome.create().fetchBySupplierCode(companyOu.getPrimaryKey(), returnView.getSupplierCode());
	}
	
	// Reached only when neither the store nor the company lookup found the code; the error is
	// attached to the supplierCode field before the input page is shown again.
	if (supplier == null)
	{
	    error( errorsActionErrors, "supplierCode", "errors.supplierCode.notFound" );
	    saveErrors( p_HttpServletRequest, errorsActionErrors );
	    return p_ActionMapping.getInputForward();
	}
	
	
	
	IPurchaseOrder purchaseOrder = (IPurchaseOrder) SessionObject.retrieve("order", "TEMP", p_HttpServletRequest);
	
	if (null == purchaseOrder)
	{
	    purchaseOrder = PurchaseOrderHome.create();
	}
	
	// The amending user is set only while it is still null, so running this step again on the same
	// session order keeps the user who first specified it.
	if (purchaseOrder.getLastAmendedBy() == null)
	{
	    //Set the logon so we know who was responsible for specifying the order.
	    LogonDTO user = StrutsActionHelper.getLogon( p_HttpServletRequest );
	    purchaseOrder.setLastAmendedBy(user.getPrimaryKey());
	    purchaseOrder.setLastAmendedByName(user.getForename() + " " + user.getSurname());
	}
	
	
	SuppOrguLinkServiceHome.create().findBySupplierAndOrgu(returnView.getSupplierCode(), storeOu.getPrimaryKey(), companyOu.getPrimaryKey());
	
	//Parse the delivery and transmission dates.
	Date delvDate = Dates.parseDateOnly( p_HttpServletRequest, returnView.getDeliveryDate() );
	Date transDate = Dates.parseDateOnly( p_HttpServletRequest, returnView.getTransmissionDate() );
	
	//If this is a warehouse supplier, the transmission time is required.
	if(SupplierServiceHome.create().isWarehouseSupplier(supplier, store) && GenericValidator.isBlankOrNull( returnView.getTransmissionTime() ) )
	{
	    returnView.setHasExisting( true );
	    error( errorsActionErrors, "transmissionTime", "order.transmissionTimeRequired" );
	    saveErrors( p_HttpServletRequest, errorsActionErrors );
	    return p_ActionMapping.getInputForward();
	}
	
	// Maps the form's order type text to the code passed to the header service: "Stock" gives 1,
	// "Special" gives 2, and any other text stays -1. Putting the literal first in equals means a
	// null order type does not throw.
	int orderType = -1;
	
	if ("Stock".equals(returnView.getOrderType()) )
	{
	    orderType = 1;
	}
	else if ("Special".equals(returnView.getOrderType()) )
	{
	    orderType = 2;
	}
	
	PurchaseHeaderServiceHome.create().populatePurchaseOrderHeader(purchaseOrder, store, transDate, supplier, delvDate, orderType);
	
	// Keeps at most three characters of the day name. For example, if getDay returns "Wednesday"
	// the form shows "Wed", while a name of three characters or fewer is kept as it is.
	String delvDay = Dates.getDay(delvDate);
	if (delvDay.length() > 3) 
	{
	    delvDay = delvDay.substring(0,3);
	}
	returnView.setDeliveryDay(delvDay);
	
	String transDay = Dates.getDay(transDate);
	if (transDay.length() > 3) 
	{
	    transDay = transDay.substring(0,3);
	}
	returnView.setTransmissionDay(transDay);
	
	returnView.setSupplierName(supplier.getSupplierName());
	// The new order has no lines yet, so the case quantity and the gross and net totals start at
	// zero, and the order number shows the localised not-applicable message.
	returnView.setCaseQuantity(0);
	returnView.setGross(new BigDecimal(0));
	returnView.setNet(new BigDecimal(0));
	returnView.setOrderNumber(MessageUtils.message(p_HttpServletRequest, "application.notApplicable"));
	// The type description is copied only when the header has an order type, so otherwise the form
	// keeps the submitted text. The status is read without a check, so the header must have a
	// status here or this line throws NullPointerException.
	if (purchaseOrder.getOrderType() != null)
	{
	    returnView.setOrderType(purchaseOrder.getOrderType().getDescription());
	}
	returnView.setStatus(purchaseOrder.getOrderStatus().getDescription());
	
	returnView.resetList();
	
	//now we can store the purchase order.
	SessionObject.store("purchaseOrderDisplayers", "TEMP", new ArrayList(), p_HttpServletRequest);
	SessionObject.store("order", "TEMP", purchaseOrder, p_HttpServletRequest);
	
	// Resets the form for a fresh order: saving and copying are off, the delete button is hidden,
	// and the error, lead time and day texts are blanked.
	returnView.setAllowOrderSave(false);
	returnView.setCopyOrder(false);
	returnView.setAllowCopy(false);
	returnView.setErrorMessage("");
	returnView.setDisabled(false);
	returnView.setLeadTime("");
	returnView.setLeadTimeText("");
	returnView.setDeliveryDaysText("");
	returnView.setTransmissionDaysText("");
	returnView.setHideDeleteButton(true);
	
	return findForward( p_ActionMapping, "Success" );
    }

}
