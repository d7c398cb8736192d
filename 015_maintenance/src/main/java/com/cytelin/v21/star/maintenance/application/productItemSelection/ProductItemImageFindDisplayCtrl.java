package com.cytelin.v21.star.maintenance.application.productItemSelection;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p/>
 * ProductItemImageFindDisplayCtrl Class
 */
public class ProductItemImageFindDisplayCtrl extends ProductItemImageFindCtrl {

	/**
	 * Handle the request
	 * @param mapping Action Mapping
	 * @param form Action Form
	 * @param request requst
	 * @param response response
	 * @return ActionForward
     * @throws Throwable Any errors
     */
	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Throwable {

		// Passes straight to the inherited find processing.
		return super.process(mapping, form, request, response);
	}

    /* (non-Javadoc)
      * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(BaseFindView, HttpServletRequest, int, int)
      */
    public RecordBlock getRecordBlock(BaseFindView findView, HttpServletRequest request, int startRecord, int blockSize)
         throws BOException, RemoteException
	{
        // Reset the controller values to ensure that no asteriks are included for product selections
        findView.fullReset(null, request);
        // Set the search to clear the selections from a previous search
        findView.setSearch(new String());
        ((ProductItemImageFindView)findView).setFilename(new String());
        ((ProductItemImageFindView)findView).setDate(new String());
        // Ensure that the "begin with" option is selected by default
        findView.setSelection(Integer.toString(1));
        // Call the superclass method, in order to perform the search
        RecordBlock outgoingBlock = super.getRecordBlock(findView, request, startRecord, blockSize);

        // The criteria were cleared above, so the superclass always ran the filename search with
        // an empty name rather than a date search. The service may return null, so the size is
        // only logged when a block came back.
        if (outgoingBlock != null)
        {
            log.debug("FOUND " + outgoingBlock.getSize() + " IMAGES");
        }

        return outgoingBlock;
	}

    /* (non-Javadoc)
      * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getForward(ActionMapping)
      */
    public ActionForward getForward(ActionMapping mapping) {
        return findForward(mapping, "Success");
    }

    /* (non-Javadoc)
      * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#setHistory(HttpServletRequest)
      */
    protected void setHistory(HttpServletRequest request) {
        // Deliberately does nothing, so no history entry is recorded for this display.
        return;
    }

    /* (non-Javadoc)
      * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#expectSaveButton()
      */
    protected boolean expectSaveButton() {
        // This display offers no save button.
        return false;
    }
}
