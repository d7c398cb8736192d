package com.cytelin.v21.star.maintenance.application.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * PromotionCampaignFindDisplayCtrl
 * Description: Display Controller for Campaign Find - displays the search results
 */

public class PromotionCampaignFindDisplayCtrl extends PromotionCampaignFindCtrl {

    /**
     * Method getButtonForward -
     * @param iView - BaseFindView iView for the BaseFind screen being processed
     * @param iRequest - HttpServletRequest associated with the current request
     * @return String - always null, no button forward is used here
     */
    @Override
    protected String getButtonForward(
        BaseFindView iView,
        HttpServletRequest iRequest)
    {
        // Returning null here bypasses the parent's Print handling, so showing results never leads
        // to the print forward.
        return null;
    }

   /**
     * Retrieve a record block of results for campaigns that match the search criteria.
     * @param iView - BaseFindView - base find view for the search being performed
     * @param iRequest - HttpServletRequest associated with this user's action
     * @param iStartRecord - int starting record for search results
     * @param iBlockSize - int number of records to display in a block based on the view
     * @return The retrieved Record block
     * @throws BOException
     * @throws RemoteException
     */
    @Override
    public RecordBlock getRecordBlock(
        BaseFindView iView,
        HttpServletRequest iRequest,
        int iStartRecord,
        int iBlockSize)
        throws BOException, RemoteException
    {
        // This delegates unchanged. The override only widens access from protected to public.
        return super.getRecordBlock(iView,iRequest,iStartRecord,iBlockSize);
    }

    /**
     * Method getForward
     * @param iMapping - ActionMapping for the Controller Class
     * @return ActionForward - the "Success" forward
     */
    @Override
    public ActionForward getForward(
        ActionMapping iMapping)
    {
        // The forward is always "Success", whatever the request contains.
        return findForward(iMapping, "Success");
    }

    /**
	 * Method setHistory
	 * @param iRequest - HttpServletRequest associated with the current Request
	 */
	@Override
	protected void setHistory(HttpServletRequest iRequest)
	{
		// The history entry for this screen shows the campaign title and points back at the
		// cleanup-confirm action.
		history("promotionCampaign.title", "/cleanUpPromotionsConfirm.do", iRequest);
	}
}
