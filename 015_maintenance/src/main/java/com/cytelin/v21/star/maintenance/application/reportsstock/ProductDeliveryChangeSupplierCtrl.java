/*
 * Resolves a supplier code sent as the "code" request parameter to a supplier name for an inline
 * frame field. The code is trimmed and upper-cased, then looked up first under the store org unit
 * and then under the company org unit. The upper-cased name, or "" when neither matches, is set as
 * the targetFieldValue1 request attribute before forwarding to "Success".
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.InlineFrameHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductDeliveryChangeSupplierCtrl extends BaseCtrl {
	
	protected ActionForward process(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
		
		ProductDeliveryView view = (ProductDeliveryView) form;
		
		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
		PrimaryKey storeOu = (PrimaryKey) ous.get("storeOu");
		PrimaryKey companyOu = (PrimaryKey) ous.get("companyOu");
		
		String code = request.getParameter("code");
		SupplierDTO dto = SupplierServiceHome.create().fetchBySupplierCode(storeOu, code.trim().toUpperCase());
		if (dto == null) {
			// Only reached when the store has no supplier with this code, so a store-level
			// supplier takes precedence over a company-level one.
			dto = SupplierServiceHome.create().fetchBySupplierCode(companyOu, code.trim().toUpperCase());
		}
		
		InlineFrameHelper.setupTargetFields(request);
		
		request.setAttribute("errorFieldID", "supplierCodeMsg");
		// The form keeps the code as sent, without the trimming and upper-casing used for the
		// lookup.
		view.setSupplierCode(code);
		
		if (dto == null) {
			request.setAttribute("targetFieldValue1", "");
		} else {
			request.setAttribute("targetFieldValue1", dto.getSupplierName().toUpperCase());
		}
		
		return findForward(mapping, "Success");
	}
	
}
