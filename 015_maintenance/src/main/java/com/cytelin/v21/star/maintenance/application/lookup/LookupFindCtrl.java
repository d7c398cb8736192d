/*
 * Runs the search behind the shared lookup screen, choosing the maintenance service by the lookup
 * name stored in the session under lookup. Search text and selection mode carry over between
 * requests through the session: a form that arrives without a search takes the stored values, and
 * one with a search overwrites them. The resulting RecordBlock goes back to the BaseFindCtrl
 * paging logic, which supplies startRecord and blocksize.
 */
package com.cytelin.v21.star.maintenance.application.lookup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.devicegroup.IDeviceGroupService;
import com.cytelin.v21.star.maintenance.service.devicegroup.DeviceGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.devicetype.IDeviceTypeService;
import com.cytelin.v21.star.maintenance.service.devicetype.DeviceTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.location.ILocationService;
import com.cytelin.v21.star.maintenance.service.location.LocationServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.startmenu.IStartMenuService;
import com.cytelin.v21.star.maintenance.service.startmenu.StartMenuServiceHome;
import com.cytelin.v21.star.maintenance.service.taxgroup.ITaxGroupService;
import com.cytelin.v21.star.maintenance.service.taxgroup.TaxGroupServiceHome;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class LookupFindCtrl extends BaseFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView form, HttpServletRequest request, int startRecord, int blocksize) throws BOException, RemoteException
	{

		// A null search reuses the last stored criteria; a non-null one, even an empty string,
		// replaces them for later requests.
		if (form.getSearch() == null)
		{
			form.setSearch((String) SessionObject.retrieve("search", request));
			form.setSelection((String) SessionObject.retrieve("selection", request));
		}
		else
		{
			SessionObject.store("search", form.getSearch(), request);
			SessionObject.store("selection", form.getSelection(), request);
			
		}

		String search = form.getSearch();
		String selectionString = form.getSelection();
		// A missing or empty selection defaults to mode 1; any non-numeric value makes parseInt
		// throw NumberFormatException.
		if(selectionString == null || selectionString.equals(""))
		{
		  selectionString = "1";
		}
		int selection = Integer.parseInt(selectionString);

		String lookup = (String) SessionObject.retrieve("lookup", request);
		// The current store is fetched for every lookup, but only the Location search passes it
		// on.
		IOrganisationalUnitBE oubeTemp = StrutsActionHelper.getStore(request);

		// If the lookup name matches none of the branches below, this empty block is what gets
		// returned.
		RecordBlock records = RecordBlock.EMPTY_BLOCK;
		// The checks are separate ifs rather than else-if chains, but the names all differ, so at
		// most one branch runs. The Location search ignores startRecord and blocksize, and the
		// service receives no paging arguments.
		if (lookup.compareTo("Location") == 0)
		{
			//Do a Location Reference Number Validation
			ILocationService homeinterface;
			homeinterface = LocationServiceHome.create();
			records = homeinterface.searchByReference(oubeTemp, search, selection);
		}

			//Do a Product Group Code Validation
		if (lookup.compareTo("ProductGroup") == 0)
		{
			IProductGroupService homeinterface;
			homeinterface = ProductGroupServiceHome.create();
			records = homeinterface.searchByCode(search, selection, startRecord, blocksize);
		}

		//Do a Operational Unit Maintenance Validation
		if (lookup.compareTo("OrgUnit") == 0)
		{
			IOrganisationalUnitService homeinterface;
			homeinterface = OrganisationalUnitServiceHome.create();
			records = homeinterface.searchByCode(search, selection, startRecord, blocksize);
		}

			   //Do a Device Group Codes Validation
		if (lookup.compareTo("DeviceGroup") == 0)
		{
			IDeviceGroupService homeinterface;
			homeinterface = DeviceGroupServiceHome.create();
			records = homeinterface.searchByCode(search, selection, startRecord, blocksize);
		}

		//Do a Device Codes Validation
		if (lookup.compareTo("DeviceType") == 0)
		{
			IDeviceTypeService homeinterface;
			homeinterface = DeviceTypeServiceHome.create();
			records = homeinterface.search(search, selection, startRecord, blocksize);
		}

		//Do a Tax Group Codes Validation
		if (lookup.compareTo("TaxGroup") == 0)
		{
			ITaxGroupService homeinterface;
			homeinterface = TaxGroupServiceHome.create();
			// Tax groups are matched on description, whereas the other code lookups search by
			// code.
			records = homeinterface.searchByDescription(search, selection, startRecord, blocksize);
		}
		
		//Fetch all start menus
		if (lookup.compareTo("PersonUser") == 0)
		{
			IStartMenuService homeinterface;
			homeinterface = StartMenuServiceHome.create ();
			records = homeinterface.fetchAllMenus(startRecord, blocksize);
		}

		if (log.isDebugEnabled()) log.debug("search=" + search + " selection=" + selection + " records=" + records.getSize());

		return records;
	}
}
