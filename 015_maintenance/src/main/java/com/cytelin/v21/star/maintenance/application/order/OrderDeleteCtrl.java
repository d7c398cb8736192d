/*
 * Deletes the order held in the session on behalf of the logged-in user. The session's line
 * displayers are first applied back to the order, then the manager deletes it. Next the order's
 * output file is removed, using the read file path, the store and company units and the form's
 * transmission time. A failure deleting the file is logged and returns the input page; otherwise
 * the forward depends on whether the order's supplier is a warehouse supplier for this store.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderManager;
import com.cytelin.v21.star.domain.purchaseorder.PurchaseOrderManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.order.OrderRead;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.util.Collection;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrderDeleteCtrl 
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
		
		IPurchaseOrder purchaseOrder = (IPurchaseOrder)SessionObject.retrieve("order", request);
		IPurchaseOrderManager purchaseOrderManager = PurchaseOrderManagerHome.create();

		// This lookup returns full organisational-unit DTOs rather than keys; the order update and
		// the file deletion take the DTOs.
		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
		OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO)ous.get("storeOu");
		OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO)ous.get("companyOu");
		IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
		
		IUserContainer userContainer 	= getUserContainer(request);
		// The application user is found by the logon name in the session's user container and is
		// passed as the acting user to both the update and the delete.
		ApplicationUserDTO user = ApplicationUserServiceHome.create().
				fetchByLogonName(userContainer.getLogonDetails().getLogonName());
				
		Collection displayers = (Collection)SessionObject.retrieve("purchaseOrderDisplayers", request);
		
		// Applies the current displayer lines to the order before it is deleted.
		OrderHelper.updateOrderFromView(storeOu, user, purchaseOrder, displayers);
		
		purchaseOrderManager.delete(purchaseOrder, user);

		OrderRead orderRead = new OrderRead();

		//Attempt to delete the order output file
		try
		{
			// Runs after the delete; a BOException is logged when error logging is enabled, and
			// the input forward is returned instead of the Send/Success choice.
			purchaseOrder.deleteOrderFile(orderRead.getFilePath(), storeOu, companyOu, view.getTransmissionTime());
		}
		catch(BOException be)
		{
			if (log.isErrorEnabled())
			{
				log.error("Error occured attempting to delete cancelled Order output file", be);
			}
			
			return mapping.getInputForward();
		}

		// Warehouse suppliers for this store take the Send forward; all others take Success.
		if (SupplierServiceHome.create().isWarehouseSupplier(purchaseOrder.getSupplier().getSupplierDTO(), store))
		{
			return findForward(mapping, "Send") ;
		}
		else
		{
			return findForward(mapping, "Success") ;	
		} 
	}
}
