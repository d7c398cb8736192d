package com.cytelin.v21.star.maintenance.application.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.menu.MenuFunctionServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

/**
 * Program Find Menu Controller. It searches for any
 * programs. It only presents a list.
 */
public class ProgramFindCtrl extends BaseFindCtrl {

	public ProgramFindCtrl() {
		super();
	}

	/**
	 * Returns the record block of the entities to display
	 */
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {
		ProgramFindView programFindView = (ProgramFindView) view;
		String searchString = programFindView.getSearch();

		// A null search becomes an empty string before it reaches the service.
		if (GenericValidator.isBlankOrNull(searchString)) {
			searchString = "";
		}

		RecordBlock records = RecordBlock.EMPTY_BLOCK;

		// The search text is matched against both the name and the state file
		int searchType = Integer.parseInt(programFindView.getSelection());
		// The selection must parse as an int; a blank or non-numeric value throws
		// NumberFormatException. The same text and type apply to name and state file.
		records = MenuFunctionServiceHome.create().searchByNameAndStateFile(searchString, searchType, searchString, searchType, startRecord, blockSize);

		return records;
	}

}
