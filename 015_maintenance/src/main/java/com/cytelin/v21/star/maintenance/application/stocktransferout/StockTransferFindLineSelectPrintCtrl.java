package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StockTransferHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action to toggle the print selection of a stock transfer line.
 * 
 */
public class StockTransferFindLineSelectPrintCtrl extends BaseCtrl {

	// javadoc inherited
	protected ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {

		StockTransferOutFindView view = (StockTransferOutFindView) form;

		// The transfer number is looked up in the list already held on the view. If no line
		// matches, nothing is toggled.
		String transferNo = request.getParameter("selectedTransferNo");

		StockTransferFindLineDisplayer displayer = StockTransferHelper
				.findFindDisplayerByTransferNo(transferNo, view.getList());

		// Pass the target field id back to the page
		if (request.getParameter("targetFieldID1") != null) {
			// The field id is echoed back so the page knows which field in the parent window to
			// update.
			request.setAttribute("targetFieldID1", request
					.getParameter("targetFieldID1"));
		}

		// Switch the boolean flag indicating that this line should be printed
		if (displayer != null) {
			// Sending the same transfer number again undoes the previous toggle.
			displayer.setSelectForPrint(!displayer.isSelectForPrint());
		}

		// Set the attribute value to be displayed in the parent window
		request.setAttribute("targetFieldValue1", String.valueOf(view
				.getNoOfNotes()));

		return findForward(mapping, "Success");
	}

}
