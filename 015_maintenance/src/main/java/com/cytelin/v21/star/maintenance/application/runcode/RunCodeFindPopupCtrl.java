package com.cytelin.v21.star.maintenance.application.runcode;

import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The RunCodeFindPopupCtrl class is a view controller class specifically for the
 * run code find popup screen
 */
public class RunCodeFindPopupCtrl extends RunCodeFindCtrl {
    /**
     * Runs the search as soon as the popup opens, always with selection "3" and starting at row 1.
     */
    @Override
    public ActionForward process(ActionMapping pActionMap, ActionForm pForm, HttpServletRequest pRequest,
        HttpServletResponse pResponse) throws Throwable {
        BaseFindView findForm = (BaseFindView) pForm;
        String selectionDefault = "3";
        // the search string may be passed in via the url
        String search = pRequest.getParameter("search");

        // Without a "search" parameter the form keeps its current search text; getRecordBlock
        // replaces a null one with "".
        if (search != null) {
            findForm.setSearch(search);
        }

        // Overwrites any selection the form arrived with.
        findForm.setSelection(selectionDefault);

        // use default page size -1
        RecordBlock rb = getRecordBlock(findForm, pRequest, 1, -1);

        // this also covers the case where no list found (result will be empty)
        if (rb != null && rb.getRecords() != null) {
            findForm.setList(rb.getRecords());
        } else {
            // The list is never left null, so the page can iterate it even when no records come
            // back.
            findForm.setList(new ArrayList());
        }

        return findForward(pActionMap, "Success");
    }
}
