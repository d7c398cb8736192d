/*
 * Prepares the first display of the organisational unit type search page. It runs an unfiltered
 * search through the inherited lookup, sends both normal and error outcomes to Success, and
 * records the page in navigation history.
 */
package com.cytelin.v21.star.maintenance.application.organisationalunittype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Called before displaying the count and user prompt page for the search
 */
public class OrgUnitTypeFindDisplayCtrl extends OrgUnitTypeFindCtrl {

    @Override
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {

        // Force an empty search
        view.setSearch("");
        // Because the search is non-null, the parent stores "" and "1" in the session, replacing
        // any earlier search and selection.
        view.setSelection("1");

        // Look up database
        return super.getRecordBlock(view, request, startRecord, blockSize);
    }

    @Override
    public ActionForward getForward(ActionMapping mapping) {
        return findForward(mapping, "Success");
    }

    public ActionForward getErrorForward(ActionMapping mapping) {
        // Errors also go to Success, so this page is shown either way.
        return findForward(mapping, "Success");
    }

    @Override
    protected void setHistory(HttpServletRequest request) {
        history("organisationalUnitType.title", "/viewOrgUnitTypeFind.do", request);
    }
}
