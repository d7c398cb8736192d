package com.cytelin.v21.star.maintenance.application.organisationalunittype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.organisationalunittype.IOrganisationalUnitTypeService;
import com.cytelin.v21.star.maintenance.service.organisationalunittype.OrganisationalUnitTypeServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

/**
 * Common control for searching, paginating and returning the results
 */
public class OrgUnitTypeFindCtrl extends BaseFindCtrl {

    /**
     * Returns the block of matching records that begins at startRecord. Subclasses override this
     * to force an empty search first.
     */
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {

        // If no search arguments have been entered, try to obtain some from the session
        if (view.getSearch() == null) {
            // A null search means the request carried no criteria, so the criteria last stored in
            // the session are reused. New criteria are stored instead, for later requests.
            view.setSearch((String) SessionObject.retrieve("search", request));
            view.setSelection((String) SessionObject.retrieve("selection", request));
        } else {
            SessionObject.store("search", view.getSearch(), request);
            SessionObject.store("selection", view.getSelection(), request);
        }

        // Extract the search parameters from the view
        String searchString = view.getSearch();
        String searchOptionString = view.getSelection();
        // Parsed from the selection. Non-numeric text makes the Integer constructor throw
        // NumberFormatException.
        int searchOption;

        if (GenericValidator.isBlankOrNull(searchString)) {
            // Null or blank text becomes "" for the service.
            searchString = "";
        }

        // User may have selected nothing for option buttons
        if (GenericValidator.isBlankOrNull(searchOptionString)) {
            // Option 1 is also what the display and lookup controls force.
            searchOptionString = "1";
        }

        // Parse as an int
        searchOption = new Integer(searchOptionString).intValue();

        // Look up the database
        IOrganisationalUnitTypeService service = OrganisationalUnitTypeServiceHome.create();
        return service.search(searchString, searchOption, startRecord, blockSize);
    }
}
