package com.cytelin.v21.star.maintenance.application.endofdaystatus;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.endofdaystatus.EndOfDayStatusServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The controller responsible for handling events generated from when the End Of Day Status display is accessed.
 *
 * @see EndOfDayStatusView
 */
public class EndOfDayStatusDisplayCtrl extends BaseFindCtrl {
    /**
     * Builds one block from the steps of cycle scripts 4, 2 and 3, in that order. Each script is
     * queried with the same startRecord and blockSize.
     */
    public RecordBlock getRecordBlock (BaseFindView view, HttpServletRequest request, int startRecord,
                                       int blockSize)
                                       throws BOException, RemoteException {
        RecordBlock recordBlock = null;

        EndOfDayStatusView endOfDayStatusView = (EndOfDayStatusView) view;

        IUserContainer uc = getUserContainer (request);
        OrganisationalUnitDTO myOrgUnitDTO = uc.getOrgUnit ();
        // The user's org unit, its code and its name must all be non-null, because toString() is
        // called on them directly.
        String strOrgUnitCode = myOrgUnitDTO.getCode ().toString ();
        endOfDayStatusView.setOrgUnitCode (strOrgUnitCode);
        String strOrgUnitName = myOrgUnitDTO.getName ().toString ();
        endOfDayStatusView.setOrgUnitName (strOrgUnitName);

        // steps of cycle script 4
        SimplePrimaryKey cycleScriptPK = new SimplePrimaryKey ("4");
        // check if search criteria was entered
        if ( view.getSearch () != null && view.getSearch ().trim ().compareTo ("") != 0 ) {
            // Whitespace-only search text counts as no search. When text is present, the selection
            // must parse as an int, or a NumberFormatException is thrown. The view defaults it to
            // "0".
            int stepSearch = Integer.parseInt (view.getSelection ());
            String stepDescription = view.getSearch ();

            // search by specific criteria
            recordBlock = EndOfDayStatusServiceHome.create ().findEndOfDayCycleStep (cycleScriptPK,
                                                                                     stepDescription, stepSearch,
                                                                                     startRecord, blockSize);

        } else {
            // fetch all

            recordBlock = EndOfDayStatusServiceHome.create ()
                    .fetchEndOfDayCycleStepDetails (cycleScriptPK, startRecord, blockSize);
        }

        // steps of cycle script 2
        cycleScriptPK = new SimplePrimaryKey ("2");
        // Script 2 rows are appended after the script 4 rows.
        RecordBlock interactiveBlock = null;
        // check if search criteria was entered
        if ( view.getSearch () != null && view.getSearch ().trim ().compareTo ("") != 0 ) {
            int stepSearch = Integer.parseInt (view.getSelection ());
            String stepDescription = view.getSearch ();

            // search by specific criteria
            interactiveBlock = EndOfDayStatusServiceHome.create ().findEndOfDayCycleStep (cycleScriptPK,
                                                                                          stepDescription, stepSearch,
                                                                                          startRecord, blockSize);

        } else {
            // fetch all

            interactiveBlock = EndOfDayStatusServiceHome.create ()
                    .fetchEndOfDayCycleStepDetails (cycleScriptPK, startRecord, blockSize);
        }

        // The script 4 block must be non-null here. The merged block keeps its start, block size
        // and next block size, and only the total adds up. For example, totals 10 and 5 give 15.
        if ( interactiveBlock != null ) {
            // concatenate two records block
            Collection collection = recordBlock.getRecords ();
            collection.addAll (interactiveBlock.getRecords ());

            // create a new recordblock regarding pagination informations from
            // first record block and new collection containing rows from first and
            // new one. Total number of rows change.
            recordBlock = new RecordBlock (collection, recordBlock.getStart (),
                                           recordBlock.getBlockSize (), recordBlock.getNextBlockSize (),
                                           recordBlock.getTotalSize () + interactiveBlock.getTotalSize ());
        }

        // steps of cycle script 3
        cycleScriptPK = new SimplePrimaryKey ("3");
        // Cleared so that a null result for script 3 skips the merge instead of adding script 2's
        // rows a second time.
        interactiveBlock = null;
        // check if search criteria was entered
        if ( view.getSearch () != null && view.getSearch ().trim ().compareTo ("") != 0 ) {
            int stepSearch = Integer.parseInt (view.getSelection ());
            String stepDescription = view.getSearch ();

            // search by specific criteria
            interactiveBlock = EndOfDayStatusServiceHome.create ().findEndOfDayCycleStep (cycleScriptPK,
                                                                                          stepDescription, stepSearch,
                                                                                          startRecord, blockSize);

        } else {
            // fetch all

            interactiveBlock = EndOfDayStatusServiceHome.create ()
                    .fetchEndOfDayCycleStepDetails (cycleScriptPK, startRecord, blockSize);
        }

        // This is the same merge as for script 2. Paging fields still come from the script 4
        // block, and script 3's total is added on top.
        if ( interactiveBlock != null ) {
            // concatenate two records block
            Collection collection = recordBlock.getRecords ();
            collection.addAll (interactiveBlock.getRecords ());

            // create a new recordblock regarding pagination informations from
            // first record block and new collection containing rows from first and
            // new one. Total number of rows change.
            recordBlock = new RecordBlock (collection, recordBlock.getStart (),
                                           recordBlock.getBlockSize (), recordBlock.getNextBlockSize (),
                                           recordBlock.getTotalSize () + interactiveBlock.getTotalSize ());
        }

        return recordBlock;
    }

    /**
     * The forward is the same for any result of the find.
     */
    public ActionForward getForward (ActionMapping mapping) {
        return findForward (mapping, "Success");
    }

    /**
     * Records the page title key and its action path in the history.
     */
    protected void setHistory (HttpServletRequest request) {
        history ("endOfDayStatus.title", "/viewEndOfDayStatus.do", request);
    }

    /**
     * This page has no add button.
     */
    protected boolean expectAddButton () {
        return false;
    }

    /**
     * A next button is expected, for paging through the merged blocks.
     */
    protected boolean expectNextButton () {
        return true;
    }
}
