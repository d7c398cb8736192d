/*
 * Starts the add-supplier flow. It creates empty supplier and supplier-to-organisational-unit link
 * objects and resets the form. It stamps the amended and created dates with the current time shown
 * in the request's display zone and marks the form as an add. Both new objects are left in the
 * session for the following screens.
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTOHome;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SupplierAddCtrl extends BaseCtrl
{
	
	/**
	 * This creates the new SupplierDTO and SuppOrguLinkDTO and sets up the view
	 */
	public ActionForward process(
			ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Throwable {

		SupplierView view = (SupplierView) form;

		SupplierDTO dto = SupplierDTOHome.create();
		SuppOrguLinkDTO suppOrguLinkDTO = SuppOrguLinkDTOHome.create();
		
		// The form is reset with the mapping before any field is set, so the add starts from an
		// empty form.
		view.fullReset(mapping, request);
		
		view.setDateAmended(Dates.displayDateTimeZone(request, Dates.now()));
		view.setDateCreated(Dates.displayDateTimeZone(request, Dates.now()));

		view.setAdd(true);
		
		// Store DTOs for next screen		
		SessionObject.store("SUPPLIER_DTO", dto, request);
		// The contact details controller reads these same session keys, and the clean-up
		// controller removes them.
		SessionObject.store("SUPP_ORGU_LINK_DTO", suppOrguLinkDTO, request);
		
		return findForward(mapping, "Success");
	}

}
