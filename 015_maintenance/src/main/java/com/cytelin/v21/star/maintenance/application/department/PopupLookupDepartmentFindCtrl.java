/*
 * Searches departments by code for the popup lookup, using the same steps as
 * LookupDepartmentFindCtrl. A blank search becomes "", and a blank option becomes "1" before it is
 * parsed as an int. The department service then returns the block that starts at startRecord and
 * holds blockSize records.
 */
package com.cytelin.v21.star.maintenance.application.department;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.department.DepartmentServiceHome;
import com.cytelin.v21.star.maintenance.service.department.IDepartmentService;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

public class PopupLookupDepartmentFindCtrl extends BaseFindCtrl {
	
	public RecordBlock getRecordBlock(BaseFindView baseFindView, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException     {
	    String searchString = baseFindView.getSearch();
		String searchOptionString = baseFindView.getSelection();
		// Whitespace-only input counts as blank here, so "  " is also sent as "".
		if (GenericValidator.isBlankOrNull(searchString))
		{
			  searchString = "";
		}
		if (GenericValidator.isBlankOrNull(searchOptionString))
		{
			  // Option "1" is the default when the form sends no selection.
			  searchOptionString = "1";
		}
		// A selection that is not numeric throws NumberFormatException, and the search is not run.
		int searchOption = new Integer(searchOptionString).intValue();
		
		IDepartmentService service = DepartmentServiceHome.create();
		// Each request creates a new service from DepartmentServiceHome.
		RecordBlock records =  service.searchByCode(searchString, searchOption, startRecord, blockSize );
				
		return records;
	}
}
