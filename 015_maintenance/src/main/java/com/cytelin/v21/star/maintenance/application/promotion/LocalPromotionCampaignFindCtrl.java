/*
 * Lists promotion campaigns for the current user's organisational unit. With a search text,
 * campaigns are searched by name within that unit using the given selection and the page start and
 * size. With no text, the unit's campaigns are fetched with fixed arguments.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionCampaignServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

/**
 * Handles Campaign searching.
 */
public class LocalPromotionCampaignFindCtrl extends PromotionCampaignFindCtrl {

    /**
     * @see PromotionCampaignFindCtrl#getRecordBlock(BaseFindView, HttpServletRequest, int, int)
     */
    @Override
    protected RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request,
                                         int startRecord, int blockSize)
            throws BOException, RemoteException {
        RecordBlock records = null;

        String search = view.getSearch();
        // A null search is treated as empty, which selects the unfiltered listing below.
        search = (search == null) ? "" : search;

        String selectionString = view.getSelection();
        // A missing or empty selection defaults to 1; a non-numeric value throws
        // NumberFormatException at the parse below.
        selectionString = (selectionString == null || selectionString.equals("")) ? "1" : selectionString;

        // The orgu of the current user
        PrimaryKey orgUnitID = getUserContainer(request).getOrgUnit().getPrimaryKey();
        
        int selection = Integer.parseInt(selectionString);

        if (!search.equalsIgnoreCase("")) {
            records = PromotionCampaignServiceHome.create().searchByNameAndOrgu(search, orgUnitID,
                                                                               selection,
                                                                               startRecord, blockSize);
        }
        else {
            // This branch passes 1 and -1 instead of startRecord and blockSize.
            records = PromotionCampaignServiceHome.create().searchByOrguID(orgUnitID, 1, -1);
        }
        if(log.isDebugEnabled()) {
        	log.debug("search=" + search + " selection=" + selection + " records=" + records.getSize());
        }
        return records;
    }

}
