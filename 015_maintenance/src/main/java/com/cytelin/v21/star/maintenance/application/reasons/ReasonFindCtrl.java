/*
 * Returns one page of reasons from the reason service. The reasons belong to the reason type whose
 * key the ReasonFindView carries, and are filtered by the search text and a numeric selection
 * option. The base find controller supplies the start record and block size.
 */
package com.cytelin.v21.star.maintenance.application.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.reasons.IReasonService;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonServiceHome;

import java.rmi.RemoteException;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

/**
 * This class is a implementation for ReasonFindCtrl with struts action mapping. 
 * Reason Find records operation will be done by this controller.
 */
public class ReasonFindCtrl extends BaseFindCtrl {

    /**
     * Searches the reasons of the selected reason type using the search string and selection option.
     */
    public RecordBlock getRecordBlock(BaseFindView view,
            HttpServletRequest request,
            int startRecord,
            int blockSize)
            throws BOException, RemoteException {

        ReasonFindView reasonFindView = (ReasonFindView) view;

        String searchString = view.getSearch();
        String searchOptionString = view.getSelection();

        // A missing search string becomes empty and a missing selection defaults to option 1, the
        // same arguments the find display controller uses for its initial list.
        if(GenericValidator.isBlankOrNull(searchString)) {
            searchString = "";
        }

        if(GenericValidator.isBlankOrNull(searchOptionString)) {
            searchOptionString = "1";
        }

        // Non-numeric selection text raises a NumberFormatException here.
        int searchOption = new Integer(searchOptionString).intValue();

        IReasonService service = ReasonServiceHome.create();
        RecordBlock records = service.searchByReasonCode(new SimplePrimaryKey(reasonFindView.getReasonTypeKey()), searchString, searchOption, startRecord, blockSize);

        if(log.isDebugEnabled()) {
            log.debug("search=" + searchString + " selection=" + searchOption + " records=" + records.getSize());

            Object o;
            // The loop's update clause logs each record after the body has fetched it.
            for(Iterator iterator = records.getRecords().iterator(); iterator.hasNext(); log.debug("++++++++++ dto record = " + o.toString())) {
                o = iterator.next();
            }

        }

        return records;
    }

}
