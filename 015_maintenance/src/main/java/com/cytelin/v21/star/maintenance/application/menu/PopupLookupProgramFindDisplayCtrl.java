package com.cytelin.v21.star.maintenance.application.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.menu.IMenuFunctionService;
import com.cytelin.v21.star.maintenance.service.menu.MenuFunctionServiceHome;
import com.cytelin.v21.star.persistence.menu.MenuFunctionDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Program Find Menu Controller. It searches for any
 * programs. It only presents a list.
 */
public class PopupLookupProgramFindDisplayCtrl extends BaseFindCtrl {

	public PopupLookupProgramFindDisplayCtrl() {
		super();
	}

	/**
	 * Returns the record block of the entities to display
	 */
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {
		// Search and selection are reset on every call, so this popup always lists all programs
		// whatever the user entered.
		view.setSearch("");
		view.setSelection("1");
		
		String searchString = view.getSearch();
		String searchOptionString = view.getSelection();

		if (GenericValidator.isBlankOrNull(searchString)) {
			searchString = "";
		}

		if (GenericValidator.isBlankOrNull(searchOptionString)) {
			searchOptionString = "1";
		}

		// Fetch all the program records, grouped by program
		IMenuFunctionService service = MenuFunctionServiceHome.create();
		// Paging is passed straight to the service through startRecord and blockSize.
		RecordBlock records = service.fetchAllGroupByProgram(startRecord, blockSize);
		
		// If there are records, replace each name with its translation
		if (records != null && records.getSize() > 0) {
			Collection menuFunctionDtos = records.getRecords();
			Iterator menuFunctionIterator = menuFunctionDtos.iterator();

			while (menuFunctionIterator.hasNext()) {
				MenuFunctionDTO menuFunctionDto = (MenuFunctionDTO) menuFunctionIterator.next();

				MessageResources messageResources = getResources(request);
				// Each stored name is used as a message key; when the lookup gives null, the key
				// itself is shown.
				String translation = messageResources.getMessage(menuFunctionDto.getName());
				translation = (translation == null) ? menuFunctionDto.getName() : translation;

				// The DTOs in the returned block are changed in place, so after this their names
				// hold display text, not keys.
				menuFunctionDto.setName(translation);

			}
		}
		return records;
	}

	/**
	 * Returns the name of the page to return to when the user clicks submit
	 */
	@Override
	public ActionForward getForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}

	/**
	 * Returns the name of the page to return to when the validation
	 * fails - this is ignored in this implementation.
	 */
	public ActionForward getErrorForward(ActionMapping mapping) {
		return findForward(mapping, "Success");
	}

	/**
	 * Left empty so opening this popup adds no history entry.
	 */
	@Override
	protected void setHistory(HttpServletRequest request) {
		// DO NOTHING - don't want to track this page as history
	}
}
