/*
 * Drives the delivery note selection screen, choosing a branch from the form and the request. When
 * next is pressed, the typed delivery note number must match exactly one delivery; that number is
 * then stored under the mapping's scope and the request forwards to "report". When the search
 * button is pressed, deliveries for the supplier and date range are loaded into the form and
 * "results" is shown; otherwise the input page is shown again. Next is tested first, so it wins
 * when both are set.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.domain.reports.IProductDelivery;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.DateOnlyUtils;
import com.cytelin.v21.star.persistence.reports.IProductDeliveryDAO;
import com.cytelin.v21.star.persistence.reports.IProductDeliveryDTO;
import com.cytelin.v21.star.persistence.reports.ProductDeliveryDAOHome;

import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProductDeliveryDisplayCtrl extends BaseCtrl {

	
	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {

		ActionErrors errors = new ActionErrors();
		
		ProductDeliveryView view = (ProductDeliveryView) form;
		
		if (view.isNextPressed()) {
			
			if (!view.hasDeliveryNoteNumber()) {
				// An absent number and an unmatched number both give the same deliveryNoteNotFound
				// error on the deliveryNoteNumber field.
				error(errors, "deliveryNoteNumber", "errors.deliveryNoteNotFound");
				saveErrors(request, errors);
				return findForward(mapping, "input");
			}
			
			String deliveryNoteNumber = view.getDeliveryNoteNumber();
			Collection<IProductDeliveryDTO> deliveryNotes = fetchProductDelivery(deliveryNoteNumber); 
			
			if (deliveryNotes.isEmpty()) {
				error(errors, "deliveryNoteNumber", "errors.deliveryNoteNotFound");
				saveErrors(request, errors);
				return findForward(mapping, "input");
			}
			
			if (deliveryNotes.size() > 1) {
				// More than one match is not sent back as a form error but ends the request with
				// an exception.
				throw new RuntimeException("Too many delivery notes matched number " + deliveryNoteNumber);
			}
			
			SessionObject.store("deliveryNoteNumber", getScope(mapping), deliveryNoteNumber, request);
			return findForward(mapping, "report");
			
		} else if (this.isSearchButtonPressed(request)) {
			
			// Each screen date is converted with its own default constant, the start default for
			// the from-date and the end default for the to-date.
			String dateFrom = DateOnlyUtils.convertScreenDateToSystemDate(request, view.getDateFrom(), DateOnlyUtils.DEFAULT_START_DATE);
			String dateTo = DateOnlyUtils.convertScreenDateToSystemDate(request, view.getDateTo(), DateOnlyUtils.DEFAULT_END_DATE);
			
			// The cast assumes the record block returned by findDeliveries holds its records in a
			// List.
			List<IProductDelivery> deliveries = (List<IProductDelivery>) this.findDeliveries(view.getSupplierCode(), dateFrom, dateTo);
			
			view.setDeliveries(deliveries);
			
			return findForward(mapping, "results");
			
		} else {
			return findForward(mapping, "input");
		}
		
	}

	private boolean isSearchButtonPressed(HttpServletRequest request) {
		String searchButton = request.getParameter("searchButton");
		// A searchButton parameter made only of whitespace counts as not pressed.
		return searchButton != null && searchButton.trim().length() > 0;
	}

	protected String getScope(ActionMapping mapping) {
		// Uses the mapping's parameter as the session scope name, falling back to "TEMP" when none
		// is configured.
		return mapping.getParameter() == null
				? "TEMP"
				: mapping.getParameter();
	}

	/**
	 * Any exception from creating or calling the DAO is wrapped in a RuntimeException whose
	 * message names the delivery number.
	 */
	private Collection<IProductDeliveryDTO> fetchProductDelivery(String number) {
		try {
			IProductDeliveryDAO service = ProductDeliveryDAOHome.create();
			RecordBlock delivery = service.getProductDelivery(number);
			return delivery.getRecords();
		} catch (Exception e) {
			throw new RuntimeException("Problem whilst retrieving the product delivery for: "+number, e);
		}
	}
	
	private Collection<IProductDelivery> findDeliveries(String supplierCode, String dateFrom, String dateTo) {
		try {
			IProductDeliveryDAO service = ProductDeliveryDAOHome.create();
			RecordBlock delivery = service.findDeliveries(supplierCode,  dateFrom, dateTo);
			return delivery.getRecords();
		} catch (Exception e) {
			throw new RuntimeException("Problem whilst searching for deliveries for supplier: "+supplierCode, e);
		}
	}
	
}
