/*
 * Handles each submit of the template edit screen. A pressed save, previous or next button each
 * returns its own forward. Otherwise a primaryKey parameter loads an existing template into the
 * form, and a non-empty entry field is added as one new line through the inventory helper. The
 * display table is then moved to its last page before forwarding to Success.
 */
package com.cytelin.v21.star.maintenance.application.inventory;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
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

public class TemplateEditCtrl extends BaseCtrl {

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected ActionForward process(ActionMapping inMapping, ActionForm inForm, HttpServletRequest inRequest, HttpServletResponse inResponse) throws Throwable {

		log.info("In TemplateEditCtrl.process");
		
		TemplateView inView = (TemplateView) inForm;

		String templateID = inRequest.getParameter("primaryKey");
		ActionErrors errors = new ActionErrors();
		MessageResources messageResources = getResources(inRequest);

			// Save is checked before the template is loaded, so a save submit skips the reload
			// from primaryKey.
			if (inView.isSavePressed()) {
				return findForward(inMapping, "Save");
			}
				
		if (templateID != null && templateID.trim().length() > 0) {
			log.info("editing template with ID: "+templateID);
			InventoryHelper.populateFromExistingTemplate(templateID, inView, inRequest);
			inView.setHideDeleteButton(false);
			inView.setAllowOrderSave(true);
		}
		
		// Previous and next are checked after the load, so when primaryKey is present the form is
		// repopulated before paging away.
		if (inView.isPrevPressed()) {
			return findForward(inMapping, "Previous");
		}
		
		if (inView.isNextPressed()) { 
			return findForward(inMapping, "Next");
		}

		if (inView.getEntry() != null && !inView.getEntry().equals("")) {

			//adding a member to the display (this entry was filled before findForward has been returned back to the calling jsp)
			log.debug("Adding line to template as a result of ADD: " + inView.getEntry());
			// The helper takes a set, so the single entry is wrapped together with the searchType
			// parameter, the same shape the multi-line add path passes.
			Set<SearchItem> set = new HashSet<SearchItem>();
			SearchItem searchItem = new SearchItem(inView.getEntry(), inRequest.getParameter("searchType"));
			set.add(searchItem);

			//get the Store organisational unit
			IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(inRequest);
			
			InventoryHelper.addNewLines(set, inView, inRequest, storeOu);
			
			//don't want this cosmetic marker to get serialised back
			inView.setEntry("");
		}
		
		//get page displayed after add entry
		ParamEncoder encoder = new ParamEncoder(messageResources.getMessage("displayTag.table1"));
		// The display tag library names its page parameter after the table ID, so this encoded
		// name must be the one the table reads for the last-page setting to take effect.
		String paramName = encoder.encodeParameterName("p");
		
		//make the last page the current one
		setLastPageCurrent(paramName, inRequest, inView.getPageSize(), inView.getList());
		
		log.info("TemplateEditCtrl finding SUCCESS forward");
		return findForward(inMapping, "Success");
	}
}
