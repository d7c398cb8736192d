/*
 * Prepares the Edit User page for one of the current person's users. It reads a position from the
 * form and walks the user collection of the PERSON_DATA session object to that position. The
 * matching UserData is stored in session under APPLICATION_USER_DATA, where the lookup save
 * controllers and the org unit controllers read it back. It then turns the user's two optional
 * start menu ids into titles through the start menu service, copies user and person fields into
 * the view and blanks both password fields. PERSON_DATA must already be in session, and the index
 * must name an existing user, or an exception is thrown.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.startmenu.StartMenuServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.UserData;
import com.cytelin.v21.star.persistence.startmenu.StartMenuDTO;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for the Edit User page.
 *
 */
public class PersonUserEditCtrl extends BaseCtrl {

    /**
     * Constructor.
     */
    public PersonUserEditCtrl() {
        super();
    }

    /**
     * Controller function.
     */
    public ActionForward process ( ActionMapping pMapping, ActionForm pForm,
            HttpServletRequest pRequest, HttpServletResponse pResponse)
            throws Throwable {
        // The form is assumed to be a PersonView, and its index must be a decimal string: a
        // non-numeric value makes Integer.parseInt throw NumberFormatException.
        PersonView vPersonView = (PersonView) pForm;

        // The index of the UserData DTO we're editing.
        int vIndex = Integer.parseInt(vPersonView.getIndex());

        // Get the PersonData
        PersonData vPersonData = (PersonData) SessionObject.retrieve("PERSON_DATA", pRequest);
        if (log.isDebugEnabled()) {
            log.debug("person = " + vPersonData);
        }
        if (vPersonData == null)
            throw new Exception("Person Data should not be null");

        // Find the UserData relating to the index.
        boolean vFound = false;
        UserData vUserData = null;
        ApplicationUserDTO vApplicationUserDTO = null;
        Collection vUsers = vPersonData.getUsers();
        Iterator vIter = vUsers.iterator();
        // The counter follows the iterator, and the loop stops as soon as the position matches, so
        // vUserData and vApplicationUserDTO are left on the matching element. Example: with three
        // users and index 1, elements 0 and 1 are visited and the loop exits. With index 3, or any
        // negative index, the iterator runs out and vFound stays false.
        for (int vSequence = 0; vIter.hasNext() && !vFound; vSequence++) {
            vUserData = (UserData) vIter.next();
            vApplicationUserDTO = vUserData.getUser();
            vFound = vSequence == vIndex;
        }

        // Reaching here with vFound false means the index was past the end of the collection or
        // negative.
        if (!vFound) {
            throw new Exception("Could not find user: index=" + vIndex);
        }

        // Store the UserData, so it can be edited.
        SessionObject.store("APPLICATION_USER_DATA", vUserData, pRequest);

        if (log.isDebugEnabled()) {
            log.debug("user=" + vApplicationUserDTO);
        }

        // Initialize the view with the titles of the User's start menus.
        if (vApplicationUserDTO.getMenuId() != null) {
            // A menu is looked up only when its id is set. Otherwise the title is set to null
            // rather than left as it was, so the view never shows a title for a user without that
            // menu.
            StartMenuDTO vStartVBMenu = StartMenuServiceHome.create()
                    .findMenuByPrimaryKey(vApplicationUserDTO.getMenuId());
            vPersonView.setMenuTitleVB(vStartVBMenu.getMenuTitle());
        } else {
            vPersonView.setMenuTitleVB(null);
        }

        // Same lookup for the second menu id, written to the STAR title field.
        if (vApplicationUserDTO.getMenuIdStar() != null) {
            StartMenuDTO vStartSTARMenu = StartMenuServiceHome.create()
                    .findMenuByPrimaryKey(vApplicationUserDTO.getMenuIdStar());
            vPersonView.setMenuTitleSTAR(vStartSTARMenu.getMenuTitle());
        } else {
            vPersonView.setMenuTitleSTAR(null);
        }

        PersonUtils.updateViewFromUser(vPersonView, vApplicationUserDTO, pRequest);
        PersonUtils.updateViewFromPerson(vPersonView, vPersonData.getPerson(), pRequest);

        // Clear newPassword, retypeNewPassword.
        vPersonView.setNewPassword(null);
        // This runs after the PersonUtils calls, so the password fields are always empty when the
        // page opens, whatever those calls wrote.
        vPersonView.setRetypeNewPassword(null);

        // Forward to the Edit User page.
        return findForward(pMapping, "Success");
    }

}
