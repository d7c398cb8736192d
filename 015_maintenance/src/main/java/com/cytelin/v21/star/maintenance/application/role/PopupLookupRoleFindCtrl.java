/*
 * Role search for the popup lookup. It applies the same defaults as the lookup screen's search: ""
 * for blank text and option 1 for a blank option. It then returns one block of roles from the role
 * service, starting at startRecord.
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

/**
 * Controller used to lookup roles.
 *
 */
public class PopupLookupRoleFindCtrl extends BaseFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
	      throws BOException, RemoteException
	{

		String searchString = view.getSearch();
		String searchOptionString = view.getSelection();

		// Null or whitespace-only text becomes "", so the service always gets a non-null search.
		if (GenericValidator.isBlankOrNull(searchString))
			searchString = "";

		if (GenericValidator.isBlankOrNull(searchOptionString))
			searchOptionString = "1";

		// The option is parsed after the default is applied; a non-numeric value throws
		// NumberFormatException.
		int searchOption = new Integer(searchOptionString).intValue();

		IRoleService service = RoleServiceHome.create();
		// The returned block covers at most blockSize records, starting at startRecord.
		RecordBlock records = service.search(searchString, searchOption, startRecord, blockSize);

		return records;

	}
}
