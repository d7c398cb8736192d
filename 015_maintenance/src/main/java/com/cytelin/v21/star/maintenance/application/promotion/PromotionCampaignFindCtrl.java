package com.cytelin.v21.star.maintenance.application.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionCampaignServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

/**
 * Find controller for promotion campaigns. Results are always limited to the user's company org
 * unit, and a Print button gets its own forward.
 */
public class PromotionCampaignFindCtrl extends BaseFindCtrl
{
    public static final String PRINT = "Print";
    
    protected RecordBlock getRecordBlock(BaseFindView iView,
                                         HttpServletRequest iRequest,
                                         int iStartRecord,
                                         int iBlockSize)
        throws BOException, RemoteException
    {
        String search,selectionString;
        int selection;
        PrimaryKey companyID;
        RecordBlock records = null;

        // Find out what the user is searching for and how the search should be applied
        search = ((BaseFindView)iView).getSearch();
        // A null search is treated as empty, which takes the list-all branch below instead of the
        // name search.
        search = (search==null) ? "" : search;
        selectionString = ((BaseFindView)iView).getSelection();
        // A missing or empty selection defaults to "1". Any other non-numeric value makes the
        // parseInt below throw NumberFormatException.
        selectionString = (selectionString==null || selectionString.equals("")) ? "1" : selectionString;
        companyID = getUserContainer(iRequest).getCompanyOrgUnit().getPrimaryKey();

        selection = Integer.parseInt(selectionString);

        // Retrieve the RecordBlock of results for the search criteria, for the current company
        if (!(search.equalsIgnoreCase(""))) {
            // Only the name search uses the parsed selection. With an empty search it is parsed
            // but ignored.
            records = PromotionCampaignServiceHome.create().searchByNameAndOrgu(search, companyID, selection, iStartRecord, iBlockSize);
        } else {
            records = PromotionCampaignServiceHome.create().searchByOrguID(companyID, iStartRecord, iBlockSize);
        }

        if ( log.isDebugEnabled() ) {
            log.debug("search="+search+" selection="+selection+" records="+records.getSize());
        }

        // Return it so that it can be displayed.
        return records;
    }

    /**
    *  Method getButtonForward - used to determine the button and hence the forward appropriate
    */
    @Override
    protected String getButtonForward(
        BaseFindView iFindView,
        HttpServletRequest iRequest)
    {
        PromotionCampaignFindView findView = (PromotionCampaignFindView) iFindView;
        if ( log.isDebugEnabled() ) {
	        log.debug("findView = "+findView);
	        log.debug("findView.getSelectedButton() = "+findView.getSelectedButton());
        }
                    
        // Print is checked before the base class buttons, so it wins if several are flagged. PRINT
        // is also the name of the forward.
        if (findView.isPrintPressed()) {
            if ( log.isDebugEnabled() ) {
                log.debug("PRINT pressed");
            }
            return PRINT;
        }
                    
        return super.getButtonForward(iFindView, iRequest);
    }
    
    /**
     *  Enables manual override for 'find' controllers which are required to show a tabbed tree.
     */
    @Override
    public boolean expectForwardFromTabBar()
    {
      return true;
    }

}
