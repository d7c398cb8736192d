/*
 * Lists the sales-person org-unit links of the person kept in the session as PERSON_DATA, filtered
 * by comparing each link's sales person code with a search term under a chosen match mode. The
 * search term and the selection are saved in the session, so a request that brings no term reuses
 * the last one. Subclasses change the behaviour through the clearSearch, expectNextButton and
 * expectForwardFromTabBar hooks. setView fills the person fields of the form from the same session
 * data.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.person.PersonData;
import com.cytelin.v21.star.persistence.person.PersonOrgUnitLinkDTO;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class SalesPersonOrguFindCtrl extends
    BaseFindCtrl {

    /**
     * Builds the page of matching links. Each match test runs both ways: code against search, and
     * search against code. A link is kept if either direction holds.
     */
    public RecordBlock getRecordBlock(BaseFindView view,
        HttpServletRequest request, int startRecord, int blockSize)
        throws BOException, RemoteException {

        // If the view does not have a search term, get a search term from the session
        if (view.getSearch() == null) {
            // No term was submitted, so both values are restored from the session. They may still
            // be null here, which the next steps handle.
            view.setSearch((String) SessionObject.retrieve("search", request));
            view.setSelection((String) SessionObject.retrieve("selection", request));
        } else {
            // Saving before the clearSearch check below means the session keeps the submitted term
            // even when a subclass blanks it for this request.
            SessionObject.store("search", view.getSearch(), request);
            SessionObject.store("selection", view.getSelection(), request);
        }
        String search = view.getSearch();
        // Null becomes "" so that every comparison below receives a non-null term.
        if (search == null) {
            search = "";
        }
        // Subclasses that return true blank both the local term and the view's term. The value
        // already in the session is left as it was.
        if (clearSearch()) {
            search = "";
            view.setSearch("");
        }
        String s = view.getSelection();
        // A missing or empty selection defaults to 1. A non-numeric value makes Integer.parseInt
        // throw NumberFormatException. Values 0 to 3 pick one of the four cases below. Any other
        // number falls to default, matches nothing and yields an empty block.
        if ((s == null) || s.equals("")) {
            s = "1";
        }
        int selection = Integer.parseInt(s);
            
        // If this returns null, the loop fails with NullPointerException on
        // data.getSalesPersons().
        PersonData data  = (PersonData) SessionObject.retrieve("PERSON_DATA",request);

        Vector results = new Vector();
        for (Iterator iter = data.getSalesPersons().iterator(); iter.hasNext();) {
            PersonOrgUnitLinkDTO orgu = (PersonOrgUnitLinkDTO) iter.next();
            String str = orgu.getSalesPersonCode();
            switch (selection) {
            case 0:
                if (StringUtils.equals(str,search) || StringUtils.equals(search, str)) {
                    results.add(orgu);
                }
                break;
            case 1:
                if (StringUtils.startsWith(str,search) || StringUtils.startsWith(search, str)) {
                    results.add(orgu);
                }
                break;
            case 2:
                if (StringUtils.endsWith(str,search) || StringUtils.endsWith(search, str)) {
                    results.add(orgu);
                }
                break;
            case 3:
                if (StringUtils.contains(str,search) || StringUtils.contains(search, str)) {
                    results.add(orgu);
                }
                break;
            default:
                break;
            }
        }

        // The full match list goes in with the requested start and size, and results.size() as the
        // total count.
        RecordBlock records = new RecordBlock(results,
            startRecord, blockSize, 0, results.size());
        if (log.isDebugEnabled()) {
            log.debug("search=" + search + " selection=" + selection
                + " records=" + records.getSize());
        }
        return records;
    }

    /**
     * The base finder keeps the term, so the list stays filtered.
     */
    protected boolean clearSearch() {
        return false;
    }

    public boolean expectForwardFromTabBar() {
        return true;
    }

    protected boolean expectNextButton() {
        return true;
    }

    /**
     * The view must be a PersonView, or the cast throws ClassCastException. PERSON_DATA must be
     * present for data.getPerson().
     */
    protected void setView(BaseFindView view, HttpServletRequest request) {
        super.setView(view, request);
        PersonView personView = (PersonView) view;
        PersonData data  = (PersonData) SessionObject.retrieve("PERSON_DATA",request);
        PersonUtils.updateViewFromPerson(personView, data.getPerson(), request);
    }
}
