/*
 * Lists the organisational unit links of the user held in session under APPLICATION_USER_DATA,
 * filtered by org unit code or name, and returns the matches as a RecordBlock. The search text and
 * selection mode carry over between requests under the session keys "search" and "selection", the
 * same keys the user find controller uses. The clearSearch, expectNextButton and
 * expectForwardFromTabBar hooks let PersonUserOrguFindDisplayCtrl change behaviour. setView fills
 * the person and user fields of the view.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTO;
import com.cytelin.v21.star.persistence.person.PersonDTO;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.UserData;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Controller for the Maintain User's Organisational Unit Find page.
 *
 */
public class PersonUserOrguFindCtrl extends BaseFindCtrl {

    /**
     * Constructor
     */
    public PersonUserOrguFindCtrl() {
        super();
    }

    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(
     *     BaseFindView, HttpServletRequest, int, int)
     */
    public RecordBlock getRecordBlock( BaseFindView pBaseFindView
                                        , HttpServletRequest pRequest
                                        , int pFirstRecordNumber
                                        , int pMaxRecords )
            throws  BOException
                  , RemoteException {
        // A request without search text takes back the saved search and selection. A request with
        // search text saves both for later paging.
        if (pBaseFindView.getSearch() == null) {
            pBaseFindView.setSearch((String) SessionObject.retrieve("search", pRequest));
            pBaseFindView.setSelection((String) SessionObject.retrieve("selection", pRequest));
        } else {
            SessionObject.store("search", pBaseFindView.getSearch(), pRequest);
            SessionObject.store("selection", pBaseFindView.getSelection(), pRequest);
        }

        // selection & search
        String vSearch = pBaseFindView.getSearch();
        // After this line the search text is never null, which the endsWith calls in mode 2 depend
        // on.
        vSearch = vSearch == null ? "" : vSearch;

        // Unlike the user find controller, only the search text is reset; the selection is kept.
        // Session values saved above stay unchanged.
        if (clearSearch()) {
            vSearch = "";
            pBaseFindView.setSearch(vSearch);
        }

        String vSelection  = pBaseFindView.getSelection();
        // Defaults to mode 1 when the selection is missing or empty; non-numeric text throws
        // NumberFormatException.
        vSelection         = vSelection == null || vSelection.equals("")
                               ? "1"
                               : vSelection;
        int    vSortId     = Integer.parseInt(vSelection);

        // User Data
        UserData vUserData = (UserData)SessionObject.retrieve("APPLICATION_USER_DATA", pRequest);
        // Throws an Error, which is not a subclass of Exception, so a catch of Exception does not
        // stop it.
        if (vUserData == null) {
            throw new Error("user data should not be null");
        }

        // Iterate over the orgu's
        Vector<UserOrguLinkDTO> vUserOrguLinkDTOs = new Vector<UserOrguLinkDTO>();
        UserOrguLinkDTO vUserOrguLinkDTO;
        String vOrguCode, vOrguName;
        for (Iterator<UserOrguLinkDTO> vIter = vUserData.getOrguLinks().iterator(); vIter.hasNext();) {
            vUserOrguLinkDTO = vIter.next();

            // check search & selection
            vOrguCode = vUserOrguLinkDTO.getOrguCode();
            vOrguName = vUserOrguLinkDTO.getOrguName();
            // Mode 0 tests equality, 1 the prefix, 2 the suffix and 3 containment, against either
            // the code or the name. Any other mode matches nothing, giving an empty block.
            switch (vSortId) {
                case 0 :
                    if (StringUtils.equals(vOrguCode, vSearch) ||
                        StringUtils.equals(vSearch, vOrguName)) {
                        vUserOrguLinkDTOs.add(vUserOrguLinkDTO);
                    }
                    break;

                case 1 :
                    if (StringUtils.startsWith(vOrguCode, vSearch) ||
                        StringUtils.startsWith(vOrguName, vSearch)) {
                        vUserOrguLinkDTOs.add(vUserOrguLinkDTO);
                    }
                    break;

                case 2 :
                    // Mode 2 calls String.endsWith directly, so a null code or name is skipped by
                    // the null guards instead of being passed on.
                    if ((vOrguCode != null && vOrguCode.endsWith(vSearch)) ||
                            (vOrguName != null && vOrguName.endsWith(vSearch))) {
                        vUserOrguLinkDTOs.add(vUserOrguLinkDTO);
                    }
                    break;

                case 3 :
                    if (StringUtils.contains(vOrguCode, vSearch) ||
                        StringUtils.contains(vOrguName, vSearch)) {
                        vUserOrguLinkDTOs.add(vUserOrguLinkDTO);
                    }
                    break;
            }
        }

        // result
        RecordBlock vRecordBlock = new RecordBlock(
                            vUserOrguLinkDTOs
                          , pFirstRecordNumber
                          , pMaxRecords
                          , 0
                          , vUserOrguLinkDTOs.size());

        // Logs the parsed mode number and the block size, not the raw selection string.
        if (log.isDebugEnabled()) {
            log.debug("search=" + vSearch + " selection=" + vSortId + " records=" + vRecordBlock.getSize());
        }

        return vRecordBlock;
    }

    /**
     * False here, so the search text persists; the display subclass returns true.
     */
    protected boolean clearSearch() {
        return false;
    }

    protected boolean expectNextButton() {
        return true;
    }

    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#expectForwardFromTabBar()
     */
    @Override
    public boolean expectForwardFromTabBar() {
        // True for this controller; the display subclass overrides it to false.
        return true;
    }

    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#setView(
     *     BaseFindView, HttpServletRequest)
     */
    @Override
    protected void setView(BaseFindView pBaseFindView, HttpServletRequest pRequest) {
        // Both PERSON_DATA and APPLICATION_USER_DATA must be in session, since neither is checked
        // for null here.
        super.setView(pBaseFindView, pRequest);

        PersonView vPersonView = (PersonView) pBaseFindView;

        PersonData vPersonData = (PersonData) SessionObject.retrieve("PERSON_DATA", pRequest);
        PersonDTO vPersonDTO = vPersonData.getPerson();
        PersonUtils.updateViewFromPerson(vPersonView, vPersonDTO, pRequest);

        UserData vUserData = (UserData)SessionObject.retrieve("APPLICATION_USER_DATA", pRequest);
        PersonUtils.updateViewFromUser(vPersonView, vUserData.getUser(), pRequest);
    }
}
