/*
 * Supplies the paged list of organisation units linked to one acquirer, for the BaseFindCtrl find
 * framework. getRecordBlock keeps the search text and selection in session, so a request that
 * carries no criteria, such as a page change, repeats the last search. It limits the search to the
 * acquirer key that AcquirerOrguFindDisplayCtrl stored as "ACQUIRER_PRIMARY_KEY". The normal and
 * error forwards both go to "Success".
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.cards.OrgUnitAcquirerLinkServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * AcquirerOrguFindCtrl
 *
 *
 */
public class AcquirerOrguFindCtrl extends BaseFindCtrl {

    @Override
    public ActionForward getForward(ActionMapping mapping) {
        return findForward(mapping, "Success");
    }

    /**
     * Errors return to the same page as success.
     */
    public ActionForward getErrorForward(ActionMapping mapping) {
        return findForward(mapping, "Success");
    }

    public RecordBlock getRecordBlock(
                        BaseFindView view,
                        HttpServletRequest request,
                        int startRecord,
                        int blockSize
                        )
                        throws BOException, RemoteException {
        
        AcquirerOrguFindView acquirerOrguFindView = (AcquirerOrguFindView) view;

        // A null search means the request brought no criteria, so the last ones are taken from
        // session; otherwise the submitted values are remembered for later pages.
        if (acquirerOrguFindView.getSearch() == null) {
            acquirerOrguFindView.setSearch( (String) SessionObject.retrieve(
                    "search", request));
            acquirerOrguFindView.setSelection((String) SessionObject.retrieve(
                    "selection", request));
        } else {
            SessionObject.store("search", acquirerOrguFindView.getSearch(), request);
            SessionObject.store("selection", acquirerOrguFindView.getSelection(), request);
        }
        String search = acquirerOrguFindView.getSearch();
        String selectionString = acquirerOrguFindView.getSelection();

        // An empty or missing selection defaults to 1, for example "" becomes 1; a non-numeric
        // value makes Integer.parseInt throw NumberFormatException.
        if ( (selectionString == null) || selectionString.equals("")) {
            selectionString = "1";
        }
        // Null search becomes "", for example on a first visit with nothing yet in session.
        if (search == null) {
            search = "";
        }
        int selection = Integer.parseInt(selectionString);

        SimplePrimaryKey pk = (SimplePrimaryKey) SessionObject
                    .retrieve("ACQUIRER_PRIMARY_KEY", request);

        // The same search text and selection are given for both of the search/selection parameter
        // pairs.
        RecordBlock records = OrgUnitAcquirerLinkServiceHome.create()
        .searchByOrgUnit(pk, search, selection, search, selection, startRecord, blockSize);

        log.error("records = " + records);

        if (log.isDebugEnabled()) {
            log.debug("searchByName=" + search + " selection=" + selection +
                        " records=" + records.getSize());
        }
        
        return records;
    }

    /**
     * Returns the session key name "ACQUIRER_DTO" to the base class.
     */
    protected String getStoreDtoKey() {
        return("ACQUIRER_DTO");
    }
}
