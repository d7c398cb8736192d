package com.cytelin.v21.star.maintenance.application.outlet;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller (class)				
 * <br>
 * Component:					OutletFindDisplayCtrl.java
 * <br><br>
 * Description:	
 * <br>
 * Class that resets the search criteria and displays the outlet finder list.
 */
public class OutletFindDisplayCtrl extends OutletFindCtrl
{
    /**
     * Resets the search criteria and retrieves a block of data corresponding
     * to the finder required.
     * 
     * @param form
     *            - the form containing the view elements on the GUI page.
     * @param request
     *            - the request object containing the user's request.
     * @param iStart
     *            - the index to retrieve data from.
     * @param iBlockSize
     *            - the block size of the data to be retrieved.
     * @return a block of data corresponding to the finder.
     */
    public RecordBlock getRecordBlock(BaseFindView form,
         HttpServletRequest request, int iStart, int iBlockSize)
         throws BOException, RemoteException
    {
        final BaseFindView myForm = form;
        // Search and selection are set after fullReset, so these are the values the parent sees.
        // Search is "" rather than null, so the parent stores these blank criteria in the session
        // and does not restore the earlier ones.
        myForm.fullReset(null, request);
        myForm.setSearch("");
        // "1" is the same value the parent falls back to for an empty selection.
        myForm.setSelection("1");
        return super.getRecordBlock(myForm, request, iStart, iBlockSize);
    }

    /**
     * Obtains the forward with which to forward the request to.
     * 
     * @param mapping the current mapping used to forward the request.
     * @return the required forward path.
     */
    public ActionForward getForward(ActionMapping mapping)
    {
        return findForward(mapping, "Success");
    }

    /**
     * Establishes the history entry associated to the GUI page
     * related to the actionForm of the controller.
     * 
     * @param request -
     *            the user's request.
     */
    protected void setHistory(HttpServletRequest request)
    {
        history("outlet.title", "/processOutlet.do", request);
    }
}
