/*
 * Runs the paged image search for the product item image finder. The find framework calls
 * getRecordBlock with the view and a record window, and the method picks one service query. A
 * non-empty date on the view takes priority and runs a date search. Otherwise the filename drives
 * a filename search, with wildcards added according to the view's selection. Afterwards the
 * control forwards to "Success" and accepts forwards from the tab bar.
 */
package com.cytelin.v21.star.maintenance.application.productItemSelection;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.productItem.IProductItemSelectionService;
import com.cytelin.v21.star.maintenance.service.productItem.ProductItemSelectionServiceHome;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p/>
 * ProductItemImageFindCtrl
 */
public class ProductItemImageFindCtrl extends BaseFindCtrl {

    /**
     * @param findView     BaseFindView instance
     * @param request      HttpServletRequest
     * @param startRecord  first record to retrieve
     * @param blockSize    no. of rows to retrieve
     * @return RecordBlock
     * @throws BOException       Business Rules Exception
     * @throws RemoteException   Technical Exception
     */
    public RecordBlock getRecordBlock(BaseFindView findView, HttpServletRequest request, int startRecord, int blockSize)
         throws BOException, RemoteException
	{
		// find the list of items
		RecordBlock outgoingBlock = null;

	    // Get the services interface for this wizard
	    IProductItemSelectionService service = ProductItemSelectionServiceHome.create();

        // The view is cast to ProductItemImageFindView, so any other view type fails here with a
        // ClassCastException.
        String date = ((ProductItemImageFindView)findView).getDate();

        Date searchDate = null;
        if (date != null && !date.equals(new String()))
        {
            try
            {
                searchDate = Dates.parseDateOnly(request, date);
            }
            catch (ParseException pe)
            {
                // A parse failure is only logged, so searchDate stays null and the date search
                // below still runs with it.
                log.error("Failed to parse date: " + pe);
            }

            // The date branch returns here, so the filename is never consulted once a date was
            // entered.
            outgoingBlock = service.searchByDatestamp(searchDate, startRecord, blockSize);
            return outgoingBlock;
        }

        String filename = ((ProductItemImageFindView)findView).getFilename();

        // Selections 1, 2 and 3 put the wildcard after, before, or on both sides, so "abc" becomes
        // "abc*", "*abc" or "*abc*". Any other selection leaves the name as typed.
        if (filename != null && !filename.equals(new String()))
        {
            // Append the relevant wildcard
            if (findView.getSelection().equals(Integer.toString(1)))
            {
                filename = filename + "*";
            }
            else if (findView.getSelection().equals(Integer.toString(2)))
            {
                filename = "*"+ filename;
            }
            else if (findView.getSelection().equals(Integer.toString(3)))
            {
                filename = "*" + filename + "*";
            }
        }
        else
        {
            // A null or empty filename becomes the empty string before the search.
            filename = "";
        }
        outgoingBlock = service.searchByFilename(filename, startRecord, blockSize);

		return outgoingBlock;

	}

    /* (non-Javadoc)
      * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#expectForwardFromTabBar()
      */
    public boolean expectForwardFromTabBar() {
        return true;
    }

    /* (non-Javadoc)
      * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getForward(ActionMapping)
      */
    public ActionForward getForward(ActionMapping mapping) {
        return findForward(mapping, "Success");
    }
}
