package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.person.UserData;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for the Person User Organisational Unit Profile page.
 *
 */
public class PersonUserOrguCtrl extends BaseCtrl {

	/**
	 * Constructor
	 */
	public PersonUserOrguCtrl() {
		super();
	}

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(
	 *      org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm,
	 *      javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process (	ActionMapping pMapping,
									ActionForm pForm,
									HttpServletRequest pRequest,
									HttpServletResponse pResponse )
			throws Throwable {

        // Handles Next and Delete on the org unit link page. Any other button goes to the tab bar.
        UserData vUserData = (UserData) SessionObject.retrieve("APPLICATION_USER_DATA", pRequest);
        UserOrguLinkDTO vUserOrguLinkDTO = (UserOrguLinkDTO)SessionObject.retrieve("USER_ORGU_LINK_DTO",pRequest);

        // If the ORGU data object is passed to the update method, then the passed in
        // data object is updated.
        vUserOrguLinkDTO = PersonUtils.updateUserOrguLinkFromView(vUserData, vUserOrguLinkDTO, pForm);

        PersonView vPersonView = (PersonView) pForm;
		// On Next, the code must name an existing org unit and must not already be used by another
		// link of this user.
		if (vPersonView.isNextPressed()) {
			// Validate
			ActionErrors vActionErrors = new ActionErrors ();

			// Look up the organisational unit by its code.
			OrganisationalUnitDTO vOrganisationalUnitDTO = OrganisationalUnitServiceHome.create()
			.findByCode(vPersonView.getOrguCode());
			// For an unknown code the displayed name is cleared, so no stale name is shown beside
			// the error.
			if (vOrganisationalUnitDTO == null) {
			    error(vActionErrors, "orguCode", "errors.organisationalUnitNotFound");
			    vPersonView.setOrguName(null);
            } else {
            	// Set orgu id on current user orgu link
            	vUserOrguLinkDTO.setOrguId(vOrganisationalUnitDTO.getPrimaryKey());
            	// Set label
                vUserOrguLinkDTO.setOrguName(vOrganisationalUnitDTO.getName());
                vPersonView.setOrguName(vOrganisationalUnitDTO.getName());
			}

            // Is orgucode not selected yet?
	        Iterator vordIter = vUserData.getOrguLinks().iterator();
	        // Links are compared by identity to skip the one being saved, so re-saving an edited
	        // link with its own code is not an error.
	        while (vordIter.hasNext()) {
	        	UserOrguLinkDTO lUserOrguLinkDTO = (UserOrguLinkDTO) vordIter.next();
	        	if (lUserOrguLinkDTO != vUserOrguLinkDTO
	                && lUserOrguLinkDTO.getOrguCode().equals(vPersonView.getOrguCode())) {
	        		error(vActionErrors, "orguCode", "errors.organisationalUnitAlreadySelected");
                }
	        }

	        // On any error, control returns to the input page before the link is added to the list
	        // or any action is changed.
	        if (!vActionErrors.isEmpty()) {
	            saveErrors(pRequest, vActionErrors);

	            return pMapping.getInputForward();
	        }

	        // Re-saving a link that is already in the list does not add it twice.
	        if (vPersonView.isNextPressed()) {
	            // Add to Vector, if not already part of DTO in APPLICATION_USER_DATA
	            if (!vUserData.getOrguLinks().contains(vUserOrguLinkDTO)) {
	                if (log.isDebugEnabled()) {
                        log.debug("added orguLink=" + vUserOrguLinkDTO);
	                }
	                vUserData.getOrguLinks().add(vUserOrguLinkDTO);
	            }

				// Is the current one preferred?
	            if (vUserOrguLinkDTO.getPreferred()) {
	                // if the current one is preferred, then unset the orgunit
	                // that previously was preferred
	                Iterator vIter = vUserData.getOrguLinks().iterator();
	                // Only one link may be preferred, so marking this one clears the flag on every
	                // other link of the user.
	                while (vIter.hasNext()) {
                        UserOrguLinkDTO lUserOrguLinkDTO
                                = (UserOrguLinkDTO) vIter.next();

                        if (lUserOrguLinkDTO != vUserOrguLinkDTO){
                            lUserOrguLinkDTO.setPreferred(false);
                        }
	                }
	            }

	            // Adjust orgu link
                if (vUserOrguLinkDTO.getAction() == 1) {
                    // A link marked 1 by Delete is changed on Next: to 2 if it is already
                    // persisted, otherwise to 3.
                    vUserOrguLinkDTO.setAction(vUserOrguLinkDTO.isPersisted() ?
                            2 :
                            3);
                }

				// Check if modified
                if (vUserOrguLinkDTO.isModified()) {
                    // A modification moves an action of 0 to 2 on both the link and its user.
                    // Other actions are kept; for example, a link at 3 stays 3.
                    if (vUserOrguLinkDTO.getAction() == 0) {
                        // Adjust the action
                        vUserOrguLinkDTO.setAction(2);
                    }

                    // Check the User
                    if (vUserData.getAction() == 0) {
                        // Adjust the action
                        vUserData.setAction(2);
                    }
                }
			} else {
				return forwardFromTabBar(pMapping, pRequest);
			}

		} else
		if (vPersonView.isDeletePressed()) {
			// Delete only marks the link with action 1 and leaves it in the list. The user moves
			// from 0 to 2 so that the change is carried.
			vUserOrguLinkDTO.setAction(1);

            // Check the User
            if (vUserData.getAction() == 0) {
                // Adjust the action
                vUserData.setAction(2);
            }

		}
		else
			return forwardFromTabBar(pMapping, pRequest);

		// Both Next and Delete return to "Success".
		return findForward(pMapping, "Success");
	}
}
