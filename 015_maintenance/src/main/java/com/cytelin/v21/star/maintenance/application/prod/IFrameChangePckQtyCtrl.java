/*
 * Handles a unit of measure change on the general details screen. It looks up the unit by its code
 * and sets the pack quantity, forcing "1" for units whose constant is 2 to 5 and otherwise taking
 * the submitted value, both on the Struts form and in targetFieldValue.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class IFrameChangePckQtyCtrl extends BaseCtrl{

	protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		// Here the Struts form itself is the view, unlike the controllers that read the view from
		// session scope.
		ProductView view = (ProductView)form;
		
		log.debug("About to update PckQty on Product General Details Screen");

		String code = request.getParameter("code");
		String value = request.getParameter("value");
		IUnitOfMeasure uNom = UnitOfMeasureManagerHome.create().fetchByCode(code);
		// These unit of measure types always have a pack quantity of 1
		if(uNom.getConstant() == 2
				|| uNom.getConstant() == 3
				|| uNom.getConstant() == 4
				|| uNom.getConstant() == 5
		) {
			request.setAttribute("targetFieldValue", "1");
			view.setPackQuantity("1");
			view.setMeasurePackQty("1");
		} else {
			// The submitted value is passed on as is, without a numeric check; packQuantity and
			// measurePackQty are always kept equal.
			request.setAttribute("targetFieldValue", value);
			view.setPackQuantity(value);
			view.setMeasurePackQty(value);
		}
		return findForward(mapping, "Success");
	}

}
