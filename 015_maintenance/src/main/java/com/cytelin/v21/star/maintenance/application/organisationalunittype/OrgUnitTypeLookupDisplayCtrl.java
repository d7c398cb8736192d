/*
 * Prepares the popup lookup for organisational unit types. It runs an unfiltered search through
 * the inherited lookup, sends normal and error outcomes to Success, and hides the Add button.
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
 * Called to display link to popup window
 */
public class OrgUnitTypeLookupDisplayCtrl extends OrgUnitTypeFindCtrl {

    @Override
    public ActionForward getForward(ActionMapping mapping) {
        return findForward(mapping, "Success");
    }

    public ActionForward getErrorForward(ActionMapping mapping) {
        // Errors also reach Success, so the popup still opens.
        return findForward(mapping, "Success");
    }

    @Override
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {

        // Force an empty search
        view.setSearch("");
        // A non-null search makes the parent overwrite the session's stored search and selection
        // with these values.
        view.setSelection("1");

        // Look up the database
        return super.getRecordBlock(view, request, startRecord, blockSize);
    }

    protected boolean expectAddButton() {

        // No Add button in the popup window
        return false;
    }
}
