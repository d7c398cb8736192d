/*
 * Builds up a set of items to add to the template over several requests. The set lives in the
 * session under inventorySearchlist. addExistingMember and removeExistingMember add or remove the
 * item built from memberID and type. saveSet hands the whole set to the inventory helper to add as
 * lines, then clears the session entry. Whatever the command, the request returns to the input
 * page with the table moved to its last page.
 */
package com.cytelin.v21.star.maintenance.application.inventory;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.InventoryHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import java.util.HashSet;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;
import org.displaytag.util.ParamEncoder;

public class TemplateFormLineAddCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping inMapping, ActionForm inForm, HttpServletRequest inRequest, HttpServletResponse inResponse) throws Throwable {
		
		String command = inRequest.getParameter("command");
		return processCommand(command, inRequest, inMapping, inForm);
		
	}
	protected ActionForward processCommand(String command, HttpServletRequest inRequest, ActionMapping inMapping, ActionForm inForm) throws Throwable {
		log.info("In TemplateFormLineAddCtrl.process");

		IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(inRequest);
		// Adding to and removing from the set use SearchItem's equals and hashCode, so that class
		// decides what counts as the same item.
		SearchItem searchItem = new SearchItem(inRequest.getParameter("memberID"), inRequest.getParameter("type"));
		ActionForward forward = null;
		boolean error = false;
		Set<SearchItem> searchItemSet = (Set<SearchItem>) SessionObject.retrieve("inventorySearchlist", inRequest);
		// When no set is in the session yet, as on the first add or after a save has cleared it,
		// the action starts with an empty one.
		if (searchItemSet == null) {
			searchItemSet = new HashSet<SearchItem>();
		}

		TemplateView view = (TemplateView) inForm;

		ActionErrors errors = new ActionErrors();
		MessageResources messageResources = getResources(inRequest);

		if (command != null) {
			if (command.equalsIgnoreCase("addExistingMember")) {
				searchItemSet.add(searchItem);
				// The set is stored again after each change, so the session holds it even when it
				// was newly created in this request.
				SessionObject.store("inventorySearchlist", searchItemSet, inRequest);
			} else if (command.equalsIgnoreCase("removeExistingMember")) {
				searchItemSet.remove(searchItem);
				SessionObject.store("inventorySearchlist", searchItemSet, inRequest);
			} else if (command.equalsIgnoreCase("saveSet")) {
				InventoryHelper.addNewLines(searchItemSet, view, inRequest, storeOu);
				// Storing null clears the pending set, so the next add starts with an empty one.
				SessionObject.store("inventorySearchlist", null, inRequest);
			} else {
				log.debug("INVALID COMMAND SPECIFIED - " + command);
				forward = findForward(inMapping, "Failure");
				error = true;
			}
		}
		log.debug("Returning to the input page as no additions were found...");
		
		//get page displayed after add entry
		ParamEncoder encoder = new ParamEncoder(messageResources.getMessage("displayTag.table1"));
		String paramName = encoder.encodeParameterName("p");
		
		//make the last page the current one
		setLastPageCurrent(paramName, inRequest, view.getPageSize(), view.getList());
		
		return inMapping.getInputForward();
	}
}
