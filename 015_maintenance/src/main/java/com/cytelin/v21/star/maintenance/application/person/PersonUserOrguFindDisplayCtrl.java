/*
 * Entry point for showing a chosen user's org unit links. It picks the user at the form's position
 * in PERSON_DATA and stores it under APPLICATION_USER_DATA, so the inherited getRecordBlock and
 * setView work on that user. It copies the user's logon name into the view, then hands on to the
 * inherited find processing. Both the normal and the error outcome go to "Success". The controller
 * expects neither a Next button nor a forward from the tab bar, and it clears the search text on
 * every display.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.UserData;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for the Maintain User's Organisational Unit Find page.
 *
 */
public class PersonUserOrguFindDisplayCtrl extends PersonUserOrguFindCtrl {

    /**
     * Constructor
     */
    public PersonUserOrguFindDisplayCtrl() {
        super();
    }

    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#process( org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    public ActionForward process(ActionMapping pMapping,
                                 ActionForm pForm,
                                 HttpServletRequest pRequest,
                                 HttpServletResponse pResponse)
            throws Throwable {

        // The form must be a PersonView whose index parses as an int.
        PersonView vPersonView = (PersonView) pForm;

        // The index of the UserData whose orgu links are shown.
        int vIndex = Integer.parseInt(vPersonView.getIndex());

        // The original PersonData
        PersonData vPersonData = (PersonData) SessionObject.retrieve("PERSON_DATA", pRequest);

        // Get the UserData
        Collection vUserDatas = vPersonData.getUsers();
        Iterator vIter = vUserDatas.iterator();
        UserData vUserData = null;
        boolean vFound = false;
        // Example: with three users and index 2, all three are visited and the loop stops on the
        // last. Index 3 leaves vFound false.
        for (int vSequence = 0; vIter.hasNext() && !vFound; vSequence++) {
            vUserData = (UserData) vIter.next();
            vFound = vSequence == vIndex;
        }
        // Throws IllegalArgumentException, unlike the plain Exception the edit controllers use for
        // the same case.
        if (!vFound) {
            throw new IllegalArgumentException("No user at index " + vIndex);
        }

        // Must come before super.process, because the inherited getRecordBlock reads this entry
        // and throws an Error when it is absent.
        SessionObject.store("APPLICATION_USER_DATA", vUserData, pRequest);

        // Sets the logon name directly from the chosen user so the view shows it.
        vPersonView.setLogonName(vUserData.getUser().getLogonName());

        // Delegates to the inherited find processing, which runs with the search cleared because
        // clearSearch returns true.
        return super.process(pMapping, pForm, pRequest, pResponse);
    }

    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#getForward(
     *     org.apache.struts.action.ActionMapping)
     */
    @Override
    public ActionForward getForward(ActionMapping pMapping) {
        return findForward(pMapping, "Success");
    }

    public ActionForward getErrorForward(ActionMapping pMapping) {
        return findForward(pMapping, "Success");
    }

    /**
     * @see com.cytelin.v21.star.maintenance.application.person.PersonUserOrguFindCtrl#expectNextButton()
     */
    @Override
    protected boolean expectNextButton() {
        // Turns off the Next button that PersonUserOrguFindCtrl expects.
        return false;
    }


    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#expectForwardFromTabBar()
     */
    @Override
    public boolean expectForwardFromTabBar() {
        return false;
    }


    /**
     * @see com.cytelin.v21.star.maintenance.application.person.PersonUserOrguFindCtrl#clearSearch()
     */
    @Override
    protected boolean clearSearch() {
        // Forces empty search text on each display; the selection mode saved in session is kept.
        return true;
    }

}
