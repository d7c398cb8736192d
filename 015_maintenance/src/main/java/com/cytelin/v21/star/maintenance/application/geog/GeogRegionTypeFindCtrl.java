/*
 * Supplies pages of region types for the generic find screen, searched by name. Search text and
 * selection are kept in the session, so a request that carries no criteria, such as a page
 * request, reuses the last ones entered. The two subclasses build on this: one resets the criteria
 * for a fresh list, the other only changes where paging starts.
 */
package com.cytelin.v21.star.maintenance.application.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionTypeServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

/**
 * Base Class which handles the list of GeogRegionTypes.  It is extended by 
 * GeogRegionTypeFindDisplayCtrl and GeogRegionTypeFindPageCtrl.
 */
public class GeogRegionTypeFindCtrl extends BaseFindCtrl {

    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
        throws BOException, RemoteException {

        // A null search means the request carried no criteria, so the last stored pair is
        // restored. Otherwise the new pair is stored for the requests that follow.
        if ( view.getSearch() == null ) {
	        view.setSearch((String)SessionObject.retrieve("search", request));
			view.setSelection((String)SessionObject.retrieve("selection", request));
        } else {
            SessionObject.store("search", view.getSearch(), request);
			SessionObject.store("selection", view.getSelection(), request);
        }
        
        String search = view.getSearch();
        String selectionString = view.getSelection();
        // A missing or empty selection counts as option 1. Any other text that is not an integer
        // makes parseInt throw NumberFormatException.
        if ( selectionString==null || selectionString.equals("") ) selectionString = "1";
        int selection = java.lang.Integer.parseInt(selectionString) ;

        // startRecord and blockSize come from the caller and are passed through unchanged to
        // select the page.
        RecordBlock records = GeogRegionTypeServiceHome.create().
            searchByName(search, selection, startRecord, blockSize);

        if ( log.isDebugEnabled() ) 
        	log.debug("searchByName=" + search + " selection=" + selection + " records=" + records.getSize());

        return records;

    }

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getStoreDtoKey()
	 */
	protected String getStoreDtoKey()
	{
		// The session key under which this find screen's DTO is stored, the same one the
		// region-type controllers use.
		return "GEOG_REGION_TYPE_DTO"; 
	}

}
