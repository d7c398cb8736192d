/*
 * Runs the paged card type search for the lookup screen straight from the view's criteria, without
 * saving them in the session the way CardTypeFindCtrl does.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.cards.CardTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.cards.ICardTypeService;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

/**
 * LookupCardTypeFindCtrl.java
 * Controller for lookup card type feature
 * 
 */
public class LookupCardTypeFindCtrl extends BaseFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException
	{
		String searchString = view.getSearch();
		String searchOptionString = view.getSelection();
		// GenericValidator treats null, empty and whitespace-only text as blank, so "  " is
		// searched as "" and a blank selection becomes "1".
		if (GenericValidator.isBlankOrNull(searchString))
		{
			searchString = "";
		}
		if (GenericValidator.isBlankOrNull(searchOptionString))
		{
			searchOptionString = "1";
		}
		// A non-numeric selection such as "x" throws NumberFormatException here.
		int searchOption = new Integer(searchOptionString).intValue();

		ICardTypeService service = CardTypeServiceHome.create();
		// startRecord and blockSize pass to searchByName unchanged.
		RecordBlock records = service.searchByName(searchString, searchOption, startRecord, blockSize);
		return records;
	}
}
