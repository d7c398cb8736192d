package com.cytelin.v21.star.maintenance.application.reportsbase;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.cards.CardServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * The Action that controls the popup list of Cards.
 *
 */
public class PopupLookupCardDisplayCtrl extends BaseFindCtrl {

    /**
     * Returns the RecordBlock of Cards found according to the search string.
     * 
     * @return The RecordBlock of Cards 
     * @see BaseFindCtrl#getRecordBlock
     */
    public RecordBlock getRecordBlock(BaseFindView view,
        HttpServletRequest req, int startRecord, int blockSize) throws BOException, RemoteException {

        RecordBlock recordBlock;
        // Blank or missing search text is replaced by "" before the search.
        String searchString = req.getParameter("searchString");
        searchString = GenericValidator.isBlankOrNull(searchString) ? "" : searchString;
        // Unlike the campaign popup, neither startRecord nor blockSize is passed on. The arguments
        // after the search text are fixed values.
        recordBlock = CardServiceHome.create().searchByCardNumber(searchString, 1, 1, -1);
        return recordBlock; //list of cards found
    }

    /**
     * Returns the forward
     * 
     * @return The forward to success page
     * @see BaseFindCtrl#getForward
     */
    public ActionForward getForward(ActionMapping mapping) {
        return findForward(mapping,"Success");
    }

    /**
     * Errors use the "Success" forward too, so the popup renders in both cases.
     */
    public ActionForward getErrorForward(ActionMapping mapping) {
        return findForward(mapping, "Success");
    }

    /**
     * This method is not used but must be implemented.
     * 
     * @see BaseFindCtrl#setHistory
     */
    protected void setHistory(HttpServletRequest req) {
    }
}
