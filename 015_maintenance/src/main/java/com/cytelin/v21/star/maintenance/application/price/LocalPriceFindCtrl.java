package com.cytelin.v21.star.maintenance.application.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.price.LocalPriceServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

/**
 * LocalPrice find control.
 * Intent of this screen : to display LocalPrice search results
 */

public class LocalPriceFindCtrl extends BaseFindCtrl {

    /**
     * Gets the record block by product sku.
     * @return the record block
     */

    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request,
                                      int startRecord, int numRecords)
            throws BOException, RemoteException {
        // Get the search parameters from the view
        if (view.getSearch() == null) {
            // A null search means the request carried none, so the last search and selection are
            // restored from the session. Otherwise the new ones are remembered for later requests.
            view.setSearch((String) SessionObject.retrieve("search", request));
            view.setSelection((String) SessionObject.retrieve("selection", request));
        } else {
            SessionObject.store("search", view.getSearch(), request);
            SessionObject.store("selection", view.getSelection(), request);
        }

        // Used just to find out the organisation unit
        IUserContainer user = getUserContainer(request);
        LogonDTO logonDetails = user.getLogonDetails();

        RecordBlock records = null;
        if (user != null) {
            // The search is scoped by the current org unit key, plus the company org unit key when
            // there is one. companyID stays null when the user has no company unit.
            PrimaryKey orgUnitID = logonDetails.getCurrentOrgUnit();

            PrimaryKey companyID = null;
            if (user.getCompanyOrgUnit() != null)
                companyID = user.getCompanyOrgUnit().getPrimaryKey();
            String search = view.getSearch();

            //value 1 corresponds to the 'starting with' option
            String selectionString = view.getSelection();
            // A missing or empty selection falls back to 1.
            if (selectionString == null || selectionString.equals(""))
                selectionString = "1";
            // Any other non-numeric selection text makes parseInt throw NumberFormatException.
            int selection = Integer.parseInt(selectionString);

            //finds the local prices corresponding to the orgUnit and the search made
            records = LocalPriceServiceHome.create().searchByProductSku(orgUnitID, companyID, search, selection, startRecord, numRecords);

            if (log.isDebugEnabled())
                log.debug("searchByProductSku=" + orgUnitID + companyID + search + " selection=" + selection + " records=" + records.getSize());
        }
        return records;
    }

    /**
     * Return the key used to store the DTO.
     */

    protected String getStoreDtoKey() {
        // Must match the session key that the LocalPrice screens read and that the clean-up
        // control removes.
        return "LOCAL_PRICE_DTO";
    }

}
