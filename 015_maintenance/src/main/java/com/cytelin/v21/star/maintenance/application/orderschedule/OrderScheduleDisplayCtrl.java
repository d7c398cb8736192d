/*
 * Validates a submission of the order schedule maintenance form and chooses where the request goes
 * next. Previous and Delete are handled first and skip every check; Delete first forwards to a
 * confirmation popup, and only a resubmission whose deleteMessageShown request parameter is "true"
 * reaches the "Delete" forward. Next come the field checks: code uniqueness for new records, the
 * date range, the supplier and its link to the current store, and the order group. Any failure
 * sends the user back to the input page. Only when those pass does Save check its lines, the
 * frequency and the helper's validation, and does Next forward. The two private helpers turn the
 * form's date strings into DateOnly values for comparison.
 */
package com.cytelin.v21.star.maintenance.application.orderschedule;

import com.cytelin.v21.star.domain.orderschedule.IOrderSchedule;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.suggestedorder.OrderScheduleServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Controller that validates and routes the actions of the order schedule page.
 */
public class OrderScheduleDisplayCtrl extends BaseCtrl {

    /**
     * Main logic
     * 
     * @param mapping the action mapping associated with this action
     * @param form the action form associated with this action
     * @param request represents the current request
     * @param response represents the current response
     * @return an ActionForward object
     * @throws Throwable general catch-all
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {

        // Collects the field errors from the lookups below, so they block Save, Next and a plain
        // redisplay, but never Previous or Delete, which return before the checks.
        ActionErrors actionErrors = new ActionErrors();
        OrderScheduleView view = (OrderScheduleView)form;
        // A separate collection used only by Save; OrderScheduleHelper.validate may replace it
        // outright.
        ActionErrors errors = new ActionErrors();
        MessageResources resources = getResources(request);
        
        String deleteMessageShown = request.getParameter("deleteMessageShown");
        boolean messShown = false;
        
        // The popup fields are cleared on every request so that a popup set earlier is not shown
        // again; the Delete and Save branches set them again when they need one.
        view.setPopup("");
        view.setPopupMessage("");
        
        
        // Only the exact string "true" counts as confirmed; a missing parameter or any other value
        // means the confirmation has not been shown yet.
        if (deleteMessageShown!=null && deleteMessageShown.equals("true")){
        	messShown = true;
        }

        // Previous returns before any validation, so invalid input never traps the user on the
        // page.
        if (view.isPrevPressed()) {
            return findForward(mapping, "Previous");
        }
        
		// The first press forwards to "Popup" with the confirmation text. The page then resubmits
		// with deleteMessageShown=true, and that request forwards to "Delete".
		if( view.isDeletePressed() ) {
			if(!messShown){
				view.setPopup("delete");
				view.setPopupMessage(resources.getMessage("orderSchedule.messages.deleteMessage"));				
				return findForward( mapping, "Popup" );
			}
			else{
				return findForward( mapping, "Delete" );	
			}			
		}

        
        if (view.getCode() != null && !view.getCode().equals("")) {
        	// Uniqueness is only checked for a new record; an existing record keeps its own code,
        	// which would otherwise always be found.
        	if (!view.isRecordExists()){
		        IOrderSchedule byCode = OrderScheduleServiceHome.create().fetchByCode(view.getCode());
		        
		        if (byCode != null) {
		        	actionErrors.add("code", new ActionError("errors.orderSchedule.codeAlreadyExists", resources));
		        }  
        	}
        }
        
        if (view.getDateFrom() != null && view.getDateFrom().trim().length() > 0) {
            // For a new record, a start date before the start of today is rejected; an existing
            // record may keep a past start date. Otherwise the range check compares the start of
            // the from day with the end of the to day, so from and to on the same day pass.
            // Nothing here catches an exception from parsing either date, so it propagates out of
            // process.
            if (getFormattedFromDate(request, view.getDateFrom()).before(Dates.setStartOfDay(Dates.now())) && !view.isRecordExists() ) {
            	actionErrors.add("dateFrom", new ActionError("errors.date.beforeToday", resources));
            } else if ((view.getDateTo() != null
                    && view.getDateTo().trim().length() > 0
                    && view.getDateFrom() != null
                    && view.getDateFrom().trim().length() > 0
                    && view.getDateTo() != null
                    && view.getDateTo().trim().length() > 0 && getFormattedFromDate(request, view.getDateFrom())
                    .after(getFormattedToDate(request, view.getDateTo())))) {
                // Both date errors use the "dateFrom" key, so the message is shown against the
                // from field.
                actionErrors.add("dateFrom", new ActionError("errors.range.date", resources));
            }
        }
        
		if( view.getSupplierCode()!= null && !(view.getSupplierCode().equals("")) ) {
		
	        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu( request );
	        OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO)ous.get( "storeOu" );
	        // The supplier is looked up in the context of the current store.
	        IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
	        
	        SupplierDTO supplierDTO = SupplierServiceHome.create().fetchBySupplierCode( store, view.getSupplierCode() );
	        
			if(supplierDTO==null)
				actionErrors.add("supplierCode", new ActionError("orderSchedule.error.supplierNotFound", resources));
			else{
				
	        	// A supplier that exists must also be linked to this store and its company.
	        	// Otherwise a different error is added under the same "supplierCode" key.
	        	SuppOrguLinkDTO supplierOrguLinkDTO = SuppOrguLinkServiceHome.create().
	        														findBySupplierAndOrgu(view.getSupplierCode(),
	        												store.getPrimaryKey(), store.getCompany().getCompany().getPrimaryKey());
	        	
				if(supplierOrguLinkDTO==null)
					actionErrors.add("supplierCode", new ActionError("errors.invalidSupplierCodeForOrgUnit", resources));
			}
		}
		
		// A blank order group is allowed; a non-blank one must match an existing product group
		// structure by name.
		if( view.getOrderGroup()!= null && !(view.getOrderGroup().equals("")) ) {
	        
	        // 18 is the product group type of order groups
	        ProductGroupStructureDTO pgsDTO = ProductGroupStructureServiceHome.create().
	        											fetchByNameAndConstant(view.getOrderGroup(), 18);
			
			if(pgsDTO==null)
				actionErrors.add("orderGroup",  new ActionError("orderSchedule.error.orderGroupNotFound", resources));
		}

        // All field errors are saved together, so the page shows every failed check at once.
        if (!actionErrors.isEmpty()) {
            saveErrors(request, actionErrors);
            return mapping.getInputForward();
        }

        if (view.isSavePressed()) {
            // Lines marked as deleted do not count. A Save with no remaining lines shows the
            // "noScheduleLines" popup instead of an error list.
            if (OrderScheduleHelper.getUndeletedLines(view).size() == 0) {
            	view.setPopup("noScheduleLines");
    			view.setPopupMessage(resources.getMessage("orderSchedule.messages.noOrderScheduleLines"));    			        	
                return findForward(mapping, "Popup");
            }
            
            if (view.getFrequency() != null && !view.getFrequency().trim().equals("")) {
            	int frequency;
            	try {
            		// Non-numeric text becomes 0 and so gets the range error rather than a
            		// separate parse error. For example, "abc" becomes 0 and "53" are rejected,
            		// while "1" and "52" pass.
            		frequency = Integer.parseInt(view.getFrequency());
            	} catch (NumberFormatException e) {
            		frequency = 0;
            	}
            	if (frequency < 1 || frequency > 52) {
            		errors.add("exception", new ActionError("errors.orderSchedule.frequencyOutOfRange",resources));
            	}
            } else {
            	errors.add("exception", new ActionError("errors.orderSchedule.frequencyIsRequired", resources));
            }
            
            // The helper's checks only run once the frequency is valid. Because its result
            // replaces the collection, frequency errors and helper errors are never shown
            // together.
            if (errors.isEmpty()) {
            	errors = OrderScheduleHelper.validate(request, resources, view);
            }
            
            if (!errors.isEmpty()) {
                saveErrors(request, errors);
                return mapping.getInputForward();
            } else {
                return findForward(mapping, "Save");
            }
        }

        if (view.isNextPressed()) {
            return findForward(mapping, "Next");
        }

        // When no recognised button was pressed, the form is redisplayed after the field checks.
        return mapping.getInputForward();
    }
    
    /**
     * An empty string maps to instant 0, the earliest date, so it is never after any to date. A
     * non-empty string is parsed with the request passed in and kept as a DateOnly.
     */
    private Date getFormattedFromDate(HttpServletRequest request, String date) throws ParseException {
        if (date == null || date.trim().length() == 0) {
            return new DateOnly(0L);
        } else {
            return new DateOnly(Dates.parseDateOnly(request, date).getTime());
        }
    }

    /**
     * An empty string maps to Long.MAX_VALUE, the latest instant, so no from date is after it. A
     * non-empty date is moved to the end of its day, so a range that starts and ends on the same
     * day is accepted.
     */
    private Date getFormattedToDate(HttpServletRequest request, String date) throws ParseException {
        if (date == null || date.trim().length() == 0) {
            return new DateOnly(Long.MAX_VALUE);
        } else {
            return Dates.setEndOfDay(new DateOnly(Dates.parseDateOnly(request, date)));
        }
    }
}
