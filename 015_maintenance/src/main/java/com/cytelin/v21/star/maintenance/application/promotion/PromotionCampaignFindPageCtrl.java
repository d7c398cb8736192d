package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseFindView;

import javax.servlet.http.HttpServletRequest;

/**
 * Paging variant of the campaign find. The search is the same, but the start record comes from the
 * page implementation.
 */
public class PromotionCampaignFindPageCtrl extends PromotionCampaignFindCtrl
{
    /**
     * Method getStartRecord
     * <p>
     * Decide which start record to use, using the paging implementation.
     * </p>
     * @param iView - the current view
     * @param iRequest - HttpServletRequest associated with this user's action
     */
    @Override
    protected int getStartRecord(BaseFindView iView, HttpServletRequest iRequest)
    {
        return getStartRecordPageImpl(iView,iRequest);
    }

}
