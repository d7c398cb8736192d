/*
 * Collects the parameters for the "productsBelowRSP" report from a ProductsBelowRSPFormBean and
 * returns them as a Hashtable of string keys. The last-sold date is read in the locale's
 * "format.date" pattern and passed on in two forms: raw yyyyMMdd and dd/MM/yyyy. The supplier and
 * product group bounds are sent as codes and also as display names from the supplier and product
 * group services. The product group type key is resolved to its level, and the numeric item
 * selection and report type codes are turned into localised labels. If any lookup raises a
 * BOException, requestParams prints the stack trace and returns null instead of a table.
 */
package com.cytelin.v21.star.maintenance.application.reportsproduct;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reports.AbstractReportAction;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;
import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.validator.Resources;

public class ProductsBelowRSPAction extends AbstractReportAction {

	protected final String reportName() {
		return "productsBelowRSP";
	}
	
	protected final Hashtable requestParams(HttpServletRequest request,
		ActionForm actionForm) {
		
		try {
			
			// Stays empty when no date was entered or parsing fails, so both date keys end up as
			// "".
			String stgDateFr = "";

			String inpDatePattern = Resources.getMessage(request, "format.date");
			// The input pattern comes from the message resources under "format.date", so the
			// user's text must match that configured pattern.
			SimpleDateFormat inpDf = new SimpleDateFormat(inpDatePattern);
			// The fixed yyyyMMdd layout is what the substring slicing for date_last_sold_formatted
			// depends on.
			SimpleDateFormat outDf = new SimpleDateFormat("yyyyMMdd");
			
			ProductsBelowRSPFormBean f = (ProductsBelowRSPFormBean) actionForm;
			String reportTypeName="";
			String itemSelectionName="";

			if(!GenericValidator.isBlankOrNull(f.getDateLastSold())) {
			    try {
			    	Date dateFr = inpDf.parse(f.getDateLastSold());
			    	stgDateFr = outDf.format(dateFr);
			    } catch(ParseException pe) {
			    	// A bad date is only logged, so the report still runs with empty date values
			    	// rather than failing.
			    	log.error("Invalid From Date In Form");
			    } 
			}
			
			Hashtable h = new Hashtable();

			h.put("date_last_sold", GenericValidator.isBlankOrNull(stgDateFr) ? "" : stgDateFr);
			// Rebuilds dd/MM/yyyy from the yyyyMMdd string by position: characters 6–8 give the
			// day, 4–6 the month and 0–4 the year.
			h.put("date_last_sold_formatted", GenericValidator.isBlankOrNull(stgDateFr) ? "" : stgDateFr.substring(6, 8) + "/" + stgDateFr.substring(4,6) + "/" + stgDateFr.substring(0,4));
			h.put("supplier_from", f.getSupplierFrom());
			h.put("supplier_to", f.getSupplierTo());
			h.put("product_group_from", f.getProductGroupFrom());
			h.put("product_group_to", f.getProductGroupTo());
			h.put("product_group_from_name", productGroupDescription(f.getProductGroupFrom()));
			h.put("product_group_to_name", productGroupDescription(f.getProductGroupTo()));
			// Supplier names are looked up for the store held in the request, so the same code can
			// resolve differently per store.
			h.put("supplier_from_name", supplierName(f.getSupplierFrom(), request));
			h.put("supplier_to_name", supplierName(f.getSupplierTo(), request));
			
			h.put("item_selection", f.getItemSelection());
			h.put("report_type", f.getReportType());

			ProductGroupTypeDTO dto = null;
			try {
				dto = ProductGroupTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(f.getProductGroupType()));
			} catch (RemoteException e) {
				// Wrapping the RemoteException lets the outer BOException handler catch it, so
				// requestParams returns null.
				throw new BOException(e);
			}
			// The report receives the group type's level, not the key the form holds.
			h.put("product_group_type", String.valueOf(dto.getLevel()));

			// Codes 0–3 select a label; any other number leaves the name empty. A non-numeric
			// value throws NumberFormatException, which the BOException handler below does not
			// catch.
			switch(Integer.parseInt(f.getItemSelection())){
			case 0:
				itemSelectionName = Resources.getMessage(request,
						"report.product.belowRSP.itemSelection.all");
				break;
			case 1:
				itemSelectionName = Resources.getMessage(request,
				"report.product.belowRSP.itemSelection.kvi");
				break;
			case 2:
				itemSelectionName = Resources.getMessage(request,
				"report.product.belowRSP.itemSelection.ownBrand");
				break;
			case 3:
				itemSelectionName = Resources.getMessage(request,
				"report.product.belowRSP.itemSelection.kviOwnBrand");
				break;
			}
			
			
			// Only 0–2 are mapped here; other values leave reportTypeName empty.
			switch(Integer.parseInt(f.getReportType())){
			case 0:
				reportTypeName = Resources.getMessage(request,
						"report.product.belowRSP.reportType.all");
				break;
			case 1:
				reportTypeName = Resources.getMessage(request,
				"report.product.belowRSP.reportType.aboveRsp");
				break;
			case 2:
				reportTypeName = Resources.getMessage(request,
				"report.product.belowRSP.reportType.belowRsp");
				break;
			}
			
			

			h.put("item_selection_name",itemSelectionName);
			h.put("report_type_name",reportTypeName);

			return h;
		} catch (BOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Looks up the top-level group with this code in structure 1 and returns its description, or
	 * "" when none is found; both failure types come back as BOException.
	 */
	private String productGroupDescription(String code)
		throws BOException {
		try {
			IProductGroupService productGroupService = ProductGroupServiceHome.create();
			int structure = 1;
			ProductGroupReadOnlyDTO pg = productGroupService.fetchTopLevelByStructureCode(structure, code);
			return pg != null ? pg.getDescription() : "";
		} catch (BOException e) {
			throw new BOException(e);
		} catch (RemoteException e) {
			throw new BOException(e);
		}		
	}
	
	/**
	 * Returns the supplier's name for the request's store, or "" when none is found. On a
	 * RemoteException it prints the trace and returns the code itself as the name.
	 */
	private String supplierName(String supplierCode, HttpServletRequest request) 
		throws BOException {
		try {
			ISupplierService supplierService = SupplierServiceHome.create();
			IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
			SupplierDTO supplier = supplierService.fetchBySupplierCode(store, supplierCode);
			return supplier != null ? supplier.getSupplierName() : "";
		} catch (BOException e) {
			throw new BOException(e);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
		return supplierCode;
	}


}
