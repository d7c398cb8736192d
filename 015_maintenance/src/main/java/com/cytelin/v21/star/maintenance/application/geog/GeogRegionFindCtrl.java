/*
 * Supplies the record block for the region find page. It combines the view's search term and
 * selection with values kept in the session. Searches are narrowed to the current organisational
 * unit's region type when one is set. getStoreDtoKey names GEOG_REGION_DTO, the same session key
 * the other region controllers use.
 */
package com.cytelin.v21.star.maintenance.application.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.geog.GeogRegionServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class GeogRegionFindCtrl extends BaseFindCtrl
{
	protected String getStoreDtoKey()
	{
	   	return ( "GEOG_REGION_DTO" );
	}

	/**
	 * The selection string is parsed as an int and defaults to 1 when empty, so a non-numeric
	 * selection throws NumberFormatException.
	 */
	public RecordBlock getRecordBlock( BaseFindView view,
									   HttpServletRequest request,
									   int startRecord,
									   int blockSize )
	  							 	   throws BOException,  RemoteException
	{
        // Limit the search to records within the current organisational unit's geographical region type, if any
        OrganisationalUnitData currentOrgUnitData = (OrganisationalUnitData)SessionObject.retrieve("ORGANISATIONAL_UNIT_DATA", request);
        PrimaryKey geogRegionType = null;

        String searchString = (String)SessionObject.retrieve("searchString", request);

        // With no organisational unit data in the session, geogRegionType stays null and the
        // unrestricted code search is used.
        if (currentOrgUnitData != null) {
            geogRegionType = currentOrgUnitData.getOrgUnit().getGeogRegionTypeID();
        }

        // A null search means the request carried no criteria, such as when paging, so the last
        // ones are restored from the session. Otherwise the new ones are saved there for the next
        // page.
        if (view.getSearch() == null) {
            //populate view with data;
            view.setSearch((String)SessionObject.retrieve("search", request));
            view.setSelection((String)SessionObject.retrieve("selection", request));
        }
        else {
            //store view data
            SessionObject.store("search", view.getSearch(), request);
            SessionObject.store("selection", view.getSelection(), request);
        }

        String search = "";

		// With a region type present, the view's search term is not used, so the search starts
		// empty unless a searchString is stored.
		if ((geogRegionType == null) || (geogRegionType.equals(""))) {
			search = view.getSearch();
		}

        // A non-blank session searchString takes over the search term and clears the selection.
        // For example, searchString "N1" with view selection "2" searches for "N1" with selection
        // 1.
        if ( !(searchString == null) && !searchString.trim().equals("")) {
            search = searchString;
            view.setSelection("");
        }

		String selectionString = view.getSelection();

        if ((selectionString == null) || (selectionString.equals("")))
            selectionString = "1";

		int selection = Integer.parseInt(selectionString);
		RecordBlock records;

        // The branch is chosen by region type. With type T the search is
        // searchByCodeAndNameWithinGeogRegionType(T, search, selection, start, size); without one,
        // searchByCode(search, selection, start, size).
        if ((geogRegionType != null) && (!geogRegionType.equals("")))
			records = GeogRegionServiceHome.create().searchByCodeAndNameWithinGeogRegionType( geogRegionType, search, selection, startRecord, blockSize );
		else
			records = GeogRegionServiceHome.create().searchByCode( search, selection, startRecord, blockSize );

		// records is not checked for null before getSize is called, so the service is expected to
		// return a block.
		if(log.isDebugEnabled())
			log.debug("searchByCode="+search+" selection="+selection+" records="+records.getSize());

		return( records );
	}

}
