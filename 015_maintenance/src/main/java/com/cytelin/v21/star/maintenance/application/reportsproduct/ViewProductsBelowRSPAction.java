/*
 * Looks up display names for the product group and supplier bounds in a ProductsBelowRSPFormBean
 * and stores them as request attributes named productGroupFromName, productGroupToName,
 * supplierFromName and supplierToName, then forwards to "Success". When a lookup finds nothing,
 * the attribute is not set. Any BOException or RemoteException is rethrown as a RuntimeException,
 * which fails the request.
 */
package com.cytelin.v21.star.maintenance.application.reportsproduct;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ViewProductsBelowRSPAction extends BaseCtrl {

	protected ActionForward process(ActionMapping mapping, ActionForm actionForm, 
						    HttpServletRequest httpServletRequest, 
						    HttpServletResponse httpServletResponse) throws Throwable {

		ProductsBelowRSPFormBean product = (ProductsBelowRSPFormBean) actionForm;
		// Both group lookups use the form's product group type as part of the key.
		populateProductGroupDescription(httpServletRequest, "productGroupFromName", product.getProductGroupFrom(), product.getProductGroupType());
		populateProductGroupDescription(httpServletRequest, "productGroupToName", product.getProductGroupTo(), product.getProductGroupType());
		populateSupplierDescription(httpServletRequest, "supplierFromName", product.getSupplierFrom());
		populateSupplierDescription(httpServletRequest, "supplierToName", product.getSupplierTo());

		return mapping.findForward("Success");
	} 
	

	private void populateProductGroupDescription(HttpServletRequest request, String name, String groupCode, String groupType) {
		try {
			// A blank code skips the lookup, so the attribute is never set.
			if (!StringUtils.isEmpty(groupCode)) {
				// Uses the same structure 1 as ProductsBelowRSPAction, but matches on group type
				// and code rather than taking the top-level group.
				int structureId = 1;
				PrimaryKey groupTypePk = new SimplePrimaryKey(groupType);
				IProductGroupService productGroupService = ProductGroupServiceHome.create();
				ProductGroupReadOnlyDTO pg = productGroupService.fetchByStructureTypeCode(structureId, groupTypePk, groupCode);
				if (pg != null) {
					request.setAttribute(name, pg.getDescription());
				}
			}
		} catch (BOException e) {
			throw new RuntimeException(e);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}		
	}
	
	/**
	 * There is no blank check here, so the service is called even for an empty code. The lookup is
	 * not scoped to a store, whereas ProductsBelowRSPAction resolves supplier names against the
	 * request's store.
	 */
	private void populateSupplierDescription(HttpServletRequest request, String name, String supplierCode) {
		try {
			ISupplierService supplierServ = SupplierServiceHome.create();
			SupplierDTO supplier = supplierServ.fetchBySupplierCodeNoOrgu(supplierCode);
			if (supplier != null) {
				request.setAttribute(name, supplier.getSupplierName());
			}
		} catch (BOException e) {
			throw new RuntimeException(e);
		} catch (RemoteException e) {
			throw new RuntimeException(e);
		}		
	}
}
