/*
 * Feeds the region lookup screen with pages of regions searched by code through the region
 * service. Unlike the region-type find controller, it keeps nothing in the session. It uses only
 * the criteria on the current form and fills in defaults when they are blank.
 */
package com.cytelin.v21.star.maintenance.application.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionServiceHome;
import com.cytelin.v21.star.maintenance.service.geog.IGeogRegionService;

import java.rmi.RemoteException;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

public class LookupGeogRegionFindCtrl extends BaseFindCtrl
{
	/**
	 * Called by BaseFindCtrl
	 */
	public RecordBlock getRecordBlock( BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
		throws BOException, RemoteException
	{
		String searchString = view.getSearch();
		String searchOptionString = view.getSelection();

		// A blank or null search becomes "", which is handed to the code search as it is.
		if ( GenericValidator.isBlankOrNull(searchString) ) {
			searchString = new String( "" );
		}

		// A blank or null selection becomes option 1, the same default the region-type find uses.
		if ( GenericValidator.isBlankOrNull(searchOptionString) ) {
			searchOptionString = new String( "1" );
		}

		// Non-numeric selection text throws NumberFormatException here, before the service is
		// called.
		int searchOption = new Integer(searchOptionString).intValue();

		IGeogRegionService service = GeogRegionServiceHome.create();

		RecordBlock records = 
		service.searchByCode( searchString, searchOption , startRecord, blockSize); 

		if ( log.isDebugEnabled() ) {
			log.debug("search=" + searchString + " selection=" + searchOption + " records=" + records.getSize());
			// Each record is logged only when debug logging is on, so the extra loop never runs in
			// normal operation.
			for (Iterator it = records.getRecords().iterator(); it.hasNext();) {
				Object obj = it.next();
				log.debug("++++++++++ dto record = " + obj.toString() );
			}
		}

		return records;
	}
}
