/*
 * Supplies one block of media type search results for the lookup screen's find flow. It reads the
 * search text and option from the view and defaults blank values. It then passes them, with the
 * start record and block size, to a newly created media type service.
 */
package com.cytelin.v21.star.maintenance.application.mediatype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.mediatype.IMediaTypeService;
import com.cytelin.v21.star.maintenance.service.mediatype.MediaTypeServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

public class LookupMediaTypeFindCtrl extends BaseFindCtrl
{	

	//------------------------------------------------------
	// Implementation of abstract methods
	//------------------------------------------------------
	
	/**
	 * Get the record block from the service.
	 */
	public RecordBlock getRecordBlock( BaseFindView inView, HttpServletRequest request, int startRec, int blockSize ) throws BOException, RemoteException
	{
		String searchString = inView.getSearch();
		String searchOptionString = inView.getSelection();
		
		// isBlankOrNull also treats whitespace-only text as blank, so a search of "   " is sent as
		// the empty string, and a blank option becomes 1.
		if(GenericValidator.isBlankOrNull(searchString)) searchString ="";
		if(GenericValidator.isBlankOrNull(searchOptionString)) searchOptionString ="1";
		
		int searchOption = new Integer(searchOptionString).intValue();
				
		IMediaTypeService mediaTypeService = MediaTypeServiceHome.create();
		RecordBlock records = mediaTypeService.search(searchString, searchOption, startRec,blockSize);
		
		return records;
	}	
}
