/*
 * Builds the user list of the Maintain Person find page from memory, not from a query. It filters
 * the UserData entries of the PERSON_DATA session object by logon name or home org unit name and
 * wraps the matches in a RecordBlock. The search text and the selection mode carry over between
 * requests through the session keys "search" and "selection". Subclasses change behaviour through
 * the clearSearch, expectSaveButton and expectForwardFromTabBar hooks, and setView adds the
 * person's fields to the view.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.UserData;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Controller for the Maintain Person -> Users Find page.
 *
 */
public class PersonUserFindCtrl extends BaseFindCtrl {

    /** Constructor. */
    public PersonUserFindCtrl() {
        super();
    }

    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(
     *     com.cytelin.v21.star.framework.application.BaseFindView,
     *     javax.servlet.http.HttpServletRequest,
     *     int, int)
     */
    public RecordBlock getRecordBlock( BaseFindView pBaseFindView,
    		HttpServletRequest pRequest,
    		int pFirstRecordNumber,
            int pMaxRecords )
            throws  BOException,
                    RemoteException {
        // A request without search text, such as a paging request, takes back the last saved
        // search and selection. A request with search text saves both, even when the selection is
        // null.
        if (pBaseFindView.getSearch() == null) {
            pBaseFindView.setSearch((String) SessionObject.retrieve("search", pRequest));
            pBaseFindView.setSelection((String) SessionObject.retrieve("selection", pRequest));
        } else {
            SessionObject.store("search", pBaseFindView.getSearch(), pRequest);
            SessionObject.store("selection", pBaseFindView.getSelection(), pRequest);
        }

        // The reset changes only the view, not the values just saved to session. In this class it
        // never happens; the display subclass turns it on.
        if (clearSearch()) {
            pBaseFindView.setSearch("");
            pBaseFindView.setSelection("1");
        }

        String vSearch     = pBaseFindView.getSearch();
        vSearch     = vSearch == null     ? ""   : vSearch;

        String vSelection  = pBaseFindView.getSelection();
        // A missing or empty selection falls back to mode 1. A non-numeric value throws
        // NumberFormatException.
        vSelection  = vSelection == null || vSelection.equals("")  ? "1"  : vSelection;
        int    vSortId     = Integer.parseInt(vSelection);

        // There is no null check here: PERSON_DATA is expected to be in session already.
        PersonData vPersonData = (PersonData) SessionObject.retrieve("PERSON_DATA", pRequest);

        Vector<ApplicationUserDTO> vApplicationUserDTOs = new Vector<ApplicationUserDTO>();
        UserData vUserData;
        String vLogonName;
        String vHomeOrguName;
        for (Iterator<UserData> vIter = vPersonData.getUsers().iterator(); vIter.hasNext();) {
            vUserData = vIter.next();

            if (log.isDebugEnabled()) {
                log.debug("user=" + vUserData);
            }

            vLogonName = vUserData.getUser().getLogonName();
            vHomeOrguName = vUserData.getUser().getHomeOrguName();

            // Mode 0 tests equality, 1 the prefix, 2 the suffix and 3 containment. A user is added
            // when either its logon name or its home org unit name passes. A mode outside 0 to 3
            // matches no branch and leaves the list empty.
            switch (vSortId) {
                case 0 :
                    if (StringUtils.equals(vLogonName, vSearch) ||
                            StringUtils.equals(vHomeOrguName, vSearch)) {
                        vApplicationUserDTOs.add(vUserData.getUser());
                    }
                    break;

                case 1 :
                    if (StringUtils.startsWith(vLogonName, vSearch) ||
                            StringUtils.startsWith(vHomeOrguName, vSearch)) {
                        vApplicationUserDTOs.add(vUserData.getUser());
                    }
                    break;

                case 2 :
                    if (StringUtils.endsWith(vLogonName, vSearch) ||
                            StringUtils.endsWith(vHomeOrguName, vSearch)) {
                        vApplicationUserDTOs.add(vUserData.getUser());
                    }
                    break;

                case 3 :
                	if (StringUtils.contains(vLogonName, vSearch) ||
                			StringUtils.contains(vHomeOrguName, vSearch)) {
                        vApplicationUserDTOs.add(vUserData.getUser());
                    }
                	break;
            }
        }

        // The whole filtered list is handed over, with the first record number and page size
        // passed through unchanged.
        return new RecordBlock(vApplicationUserDTOs, pFirstRecordNumber, pMaxRecords, 0, vApplicationUserDTOs.size());
    }

    /**
     * Returns false here, so the search persists. PersonUserFindDisplayCtrl overrides it to return
     * true.
     */
    protected boolean clearSearch() {
        return false;
    }

    protected boolean expectSaveButton() {
        return true;
    }

    /**
     * True for this controller; the display subclass overrides it to false.
     */
    @Override
    public boolean expectForwardFromTabBar() {
        return true;
    }

    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#setView(
     *     com.cytelin.v21.star.framework.application.BaseFindView,
     *     javax.servlet.http.HttpServletRequest)
     */
    @Override
    protected void setView(BaseFindView pBaseFindView, HttpServletRequest pRequest) {
        // The base view setup runs first. The person's fields are then added from PERSON_DATA,
        // which must be present or getPerson fails.
        super.setView(pBaseFindView, pRequest);

        PersonView vPersonView = (PersonView) pBaseFindView;

        PersonData vPersonData = (PersonData) SessionObject.retrieve("PERSON_DATA", pRequest);
        PersonDTO vPersonDTO = vPersonData.getPerson();

        PersonUtils.updateViewFromPerson(vPersonView, vPersonDTO, pRequest);
    }
}
