package com.cytelin.v21.star.maintenance.application.reportsbase;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionCampaignServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 
 * The Action that controls the popup list of Campaigns.
 *
 */
public class PopupLookupCampaignDisplayCtrl extends BaseFindCtrl {  

    /**
     * Returns the RecordBlock of Campaigns found according to the search string.
     * 
     * @return The RecordBlock of Campaigns 
     * @see BaseFindCtrl#getRecordBlock
     */
    public RecordBlock getRecordBlock(BaseFindView view,
        HttpServletRequest req, int startRecord, int blockSize) throws BOException, RemoteException {          
        // A missing or blank searchString becomes "", so the service always receives a non-null
        // search term.
        String searchString = req.getParameter("searchString");
            
        searchString = GenericValidator.isBlankOrNull(searchString) ? "" : searchString;
            
        // Paging always starts at record 1, and only blockSize comes from the caller.
        RecordBlock records =
            PromotionCampaignServiceHome.create().searchByCodeOrDescription(
                searchString, 1, 1, blockSize);
            
        return records; //list of campaigns found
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
     * Errors go to the same "Success" forward, so the popup page is shown whether or not the
     * search succeeded.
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
