package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.PersonOrgUnitLinkDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Processing control for a link between a person and an organisation unit<BR>
 * This is used for links between a sales person and an organisation unit
 * <p>
 *  Details of the link are provided via the {@link PersonView}, from which the link is
 *  then built and added to the person data held in the session. 
 */
public class SalesPersonOrguCtrl extends BaseCtrl {

    /**
     * {@inheritDoc}
     */
	public ActionForward process(ActionMapping mapping, 
								 ActionForm form, 
								 HttpServletRequest request, 
								 HttpServletResponse response) 
	                             throws Throwable {

		PersonData personData = (PersonData) 
			SessionObject.retrieve("PERSON_DATA", request);

		PersonOrgUnitLinkDTO orguLink = (PersonOrgUnitLinkDTO) 
		    SessionObject.retrieve("PERSON_ORGU_LINK_DTO", request);
		    
		// With no link in the session, a new link with action 3 is built from the view.
		orguLink = PersonUtils.updateSalesPersonOrguLinkFromView(orguLink, form); 

		PersonView view = (PersonView) form;

		if (view.isNextPressed()) {			
			// Validate org unit code
			ActionErrors errors = new ActionErrors();
			OrganisationalUnitDTO orgu = OrganisationalUnitServiceHome
				.create()
				.findByCode(view.getSalesPersonOrgUnitCode());
			// Checking does not stop at a missing org unit. The duplicate check below still runs,
			// so both errors can be reported together.
			if (orgu == null) {
				error(errors, "orgUnitCode", "errors.organisationalUnitNotFound");
				view.setSalesPersonOrgUnitName(null);
			}
			else {
				orguLink.setOrgUnitId(orgu.getPrimaryKey());
				orguLink.setOrgUnitName(orgu.getName());
				view.setSalesPersonOrgUnitName(orgu.getName());
			}
			// Check that no other link of this person already uses the organisational unit
			Collection salesPersons = personData.getSalesPersons();
			Iterator salesPersonsIterator = salesPersons.iterator();
			while (salesPersonsIterator.hasNext()) {
				PersonOrgUnitLinkDTO pendingPersonOrguLink = (PersonOrgUnitLinkDTO)salesPersonsIterator.next();
				// The link being edited is skipped by identity, so it is not reported as a
				// duplicate of itself. Every other link must have a non-null org unit code.
				if ((pendingPersonOrguLink != orguLink) && 
					(pendingPersonOrguLink.getOrgUnitCode().equals(view.getSalesPersonOrgUnitCode())))
				{
					error(errors, "orgUnitCode", "errors.organisationalUnitAlreadySelected");
				}
			}
			if ( !errors.isEmpty()) {
				saveErrors(request, errors);
				return mapping.getInputForward();
			}
			//Return straight away if the next button wasn't pressed
			if (!view.isNextPressed()) {
				return forwardFromTabBar(mapping,request);
			}
			//If this orgu link isn't in the list of orgu links, add it to the list
			if(!(personData.getSalesPersons()).contains(orguLink)) {
				if (log.isDebugEnabled()) {
					log.debug("added orguLink=" + orguLink);
				}
				personData.getSalesPersons().add(orguLink);
			}
			//If the orgu link was marked for deletion, restore it as an update
			//or, if it has never been saved, as a create
			if (orguLink.getAction() == 1) {
				orguLink.setAction(
					orguLink.isPersisted() 
					? 2 
					: 3);
			}
			// Don't update any data if nothing has changed
			if (orguLink.isModified()) {
				if (orguLink.getAction() == 0) {
					orguLink.setAction(2);
				}
				if (personData.getAction() == 0) {
					personData.setAction(2);
				}
			}
		}
		else if (view.isDeletePressed()) {
			// The link stays in the list with action 1. The person data is raised from 0 to 2 so
			// the change is saved.
			orguLink.setAction(1);
			if (personData.getAction() == 0) {
				personData.setAction(2);
			}
		}
		else {
        	//Any other button is handled by the tab bar
			return forwardFromTabBar(mapping, request);
		}

        return findForward(mapping, "Success");
	}
}
