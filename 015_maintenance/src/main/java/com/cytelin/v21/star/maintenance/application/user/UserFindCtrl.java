/*
 * Runs the paged user search behind the user find screen. It reads the search text and org unit
 * filter from the view and turns blank values into empty strings. A store that is not a company
 * can only search its own org unit. It then queries the person service, passing the same search
 * text and type four times, and uses one of two queries depending on whether leavers are included.
 * Each search also replaces the user maintenance map kept in the session, which the org unit
 * controllers later read and fill.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.person.PersonMiniServiceHome;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

public class UserFindCtrl extends BaseFindCtrl {

    public RecordBlock getRecordBlock(BaseFindView form,
            HttpServletRequest request, int startRecord, int blockSize)
            throws BOException, RemoteException {
        IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
        UserFindView appUserFindView = (UserFindView) form;

        String searchString = appUserFindView.getSearch();
        String orgUnit = appUserFindView.getOrgUnitSearch();

        // Blank or null input becomes "" so the service never receives null search values.
        if (GenericValidator.isBlankOrNull(searchString)) {
            searchString = "";
        }

        if (GenericValidator.isBlankOrNull(orgUnit)) {
            orgUnit = "";
        }

        // For a non-company store, whatever was typed as the org unit is overwritten with the
        // store's own code. Company stores instead flag the view as a central user.
        if (!store.isCompany()) {
            orgUnit = store.getCode();
        } else {
            appUserFindView.setCentralUser(true);
        }

        HashMap userUserHashMap;
        // A fresh empty map replaces any earlier maintenance state under this session key on every
        // search. UserOrgUnitDetailCtrl and UserOrgUnitDetailDisplayCtrl expect it to exist.
        userUserHashMap = new HashMap();
        SessionObject.store("USER_MAINTENANCE_HASHMAP", userUserHashMap,
                request);
        RecordBlock records = RecordBlock.EMPTY_BLOCK;
        // Integer.parseInt throws NumberFormatException if either selection is null or not
        // numeric. The org unit selection defaults to "1" in UserFindView.
        int searchType = Integer.parseInt(appUserFindView.getSelection());
        int orgUnitSearchType = Integer.parseInt(appUserFindView
                .getOrgUnitSelection());

        if (appUserFindView.isIncludeLeft()) {
            records = PersonMiniServiceHome.create()
                    .searchPersonApplicationUser(searchString, searchType,
                            searchString, searchType, searchString, searchType,
                            searchString, searchType, orgUnit,
                            orgUnitSearchType, orgUnit, orgUnitSearchType,
                            startRecord, blockSize);
        } else {
            // Only the exclude-left query needs a date, and it is given today's date with no time
            // part.
            DateOnly todayDateOnly = new DateOnly(new Date());
            records = PersonMiniServiceHome.create()
                    .searchPersonApplicationUserExcludeLeft(searchString,
                            searchType, searchString, searchType, searchString,
                            searchType, searchString, searchType, orgUnit,
                            orgUnitSearchType, orgUnit, orgUnitSearchType,
                            todayDateOnly, startRecord, blockSize);
        }
        return records;
    }

}
