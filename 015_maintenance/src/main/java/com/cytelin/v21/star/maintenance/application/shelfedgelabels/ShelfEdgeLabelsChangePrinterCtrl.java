/*
 * Sets the chosen printer on the form's print-batch media displayers. Each displayer whose media
 * key equals the "mediaKey" request parameter gets the "printer" parameter as its selected
 * printer, and the action then forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.shelfedgelabels;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShelfEdgeLabelsChangePrinterCtrl extends BaseCtrl {

	public ActionForward process(
		ActionMapping mapping,
	  ActionForm form,
	  HttpServletRequest request,
	  HttpServletResponse response)
	 throws Throwable {

		ShelfEdgeLabelsFindView view = (ShelfEdgeLabelsFindView)form;
	  String mediaKey = request.getParameter("mediaKey");
	  String printerKey = request.getParameter("printer");

	  // This collection is the one ShelfEdgeLabelsMediaCtrl stores on the form.
	  for (Iterator i=view.getPrintBatches().iterator(); i.hasNext();) {
	    ShelfEdgeLabelMediaDisplayer displayer = (ShelfEdgeLabelMediaDisplayer)i.next();
	    // Every displayer with a matching key is updated, not just the first; a missing mediaKey
	    // parameter is null and matches none.
	    if (displayer.getMediaKey().equals(mediaKey)) {
	      displayer.setSelectedPrinter(printerKey);
	    }
	  }

		return findForward(mapping, "Success");
	}

}
