/*
 * Role search for the lookup screen. It reads the search text and option from the view and
 * replaces blank values with defaults. It then asks the role service for one block of matching
 * roles, starting at startRecord. Unlike the attached-user search, it keeps no criteria in the
 * session.
 */
package com.cytelin.v21.star.maintenance.application.role;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.role.IRoleService;
import com.cytelin.v21.star.maintenance.service.role.RoleServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

public class LookupRoleFindCtrl extends BaseFindCtrl
{

    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
          throws BOException, RemoteException
    {

        String searchString = view.getSearch();
        String searchOptionString = view.getSelection();

        // Null, empty or whitespace-only search text becomes "", so the service never gets null.
        if (GenericValidator.isBlankOrNull(searchString))
            searchString = "";

        // A blank option falls back to "1"; for example, a first request with no selection
        // searches with option 1.
        if (GenericValidator.isBlankOrNull(searchOptionString))
            searchOptionString = "1";

        // A non-numeric option throws NumberFormatException here.
        int searchOption = new Integer(searchOptionString).intValue();

        IRoleService service = RoleServiceHome.create();
        RecordBlock records = service.search(searchString, searchOption, startRecord, blockSize);

        return records;

    }
}
