/*
 * Shows the barcode step of product maintenance using the ProductModel stored in the session under
 * "PRODUCT_MODEL". The warnings and delete button are always cleared first. A press of Next
 * forwards straight on with the form untouched; otherwise the form is reset and refilled from the
 * model.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.ProductHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductBarcodeAddCtrl extends BaseCtrl {
	
	public ActionForward process( ActionMapping mapping, ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response ) throws Throwable {
	
		String scope = mapping.getParameter() == null ? "TEMP"
              : mapping.getParameter();

		BarcodeView view = (BarcodeView)form;

		view.setShowDuplicateBarCodeWarning("");
	
		view.setDuplicateBarCodeWarning("");
	
		view.setShowDeleteButton("false");
	
		// The model must have been stored earlier, for example by ProductAddCtrl, under the scope
		// resolved above.
		ProductModel pm = (ProductModel) SessionObject.retrieve("PRODUCT_MODEL",scope,request);
	
		// Next skips the reset, so the submitted barcode values stay on the form.
		if(view.isNextPressed()){
			return findForward(mapping, "Next");
		}else{
			view.reset();
			ProductHelper.initialiseBarcodeDetailForm(view, pm);
		}
	
		return findForward(mapping, "Success");		
	}	

}
