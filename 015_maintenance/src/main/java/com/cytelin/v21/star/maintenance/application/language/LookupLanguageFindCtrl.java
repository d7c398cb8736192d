/*
 * Feeds a language lookup from the searchString request parameter, always with selection 1.
 */
package com.cytelin.v21.star.maintenance.application.language;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.language.LanguageServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

public class LookupLanguageFindCtrl extends BaseFindCtrl {

	public RecordBlock getRecordBlock(BaseFindView form, HttpServletRequest request, int startRecord, int blockSize)
			throws BOException, RemoteException {

		String searchString = request.getParameter("searchString");
		if (searchString == null)
			searchString = "";
		// Text made only of spaces also becomes empty. The null check above already covers a
		// missing parameter.
		searchString = GenericValidator.isBlankOrNull(searchString) ? "" : searchString;

		String selectionString = String.valueOf(1);

		// The form is set to selection 1 and an empty search. Its fields never carry the lookup
		// text; only the request parameter shapes the query.
		form.setSelection(selectionString);

		form.setSearch("");

		return LanguageServiceHome.create().search(searchString, 1, startRecord, blockSize);
	}

}
