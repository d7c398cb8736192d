/*
 * Fills a popup list with the suppliers for one product, identified by the productPK request
 * parameter. The product is fetched first. When it exists, its name and key, plus the store and
 * company organisational units, go to the supplier helper, which builds the list. The list is set
 * on the form in process, and getRecordBlock returns null.
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierHelper;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SupplierByProductFindDisplayPopupCtrl extends BaseFindCtrl
{

	public SupplierByProductFindDisplayPopupCtrl()
	{
		super();
	}

	@Override
	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		
		SupplierFindView view = (SupplierFindView) form;
		

		// Get hold of the store and company orgu keys
		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
		PrimaryKey storeOU = (PrimaryKey) ous.get("storeOu");
		PrimaryKey compOU = (PrimaryKey) ous.get("companyOu");
		

		String productPK =request.getParameter("productPK");
		
		// The request value is wrapped as a simple primary key and used directly for the product
		// lookup.
		DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(new SimplePrimaryKey (productPK));
		
		// The list starts empty, so an unknown product gives the popup an empty list rather than
		// null.
		Collection supplierCollection = new ArrayList();
		if (productDTO!=null)
		{
			supplierCollection =SupplierHelper.getAllSuppliersForProductAndOrgu(productDTO.getProductName(),productDTO.getPrimaryKey(),storeOU,compOU);
		}
		view.setList(supplierCollection);

		// The Success forward is returned whether or not the product was found.
		return findForward(mapping, "Success");
	}

	public RecordBlock getRecordBlock(BaseFindView view,
			HttpServletRequest request, int startRecord, int blockSize)
			throws BOException, RemoteException 
	{
		return null;
	}

	
}
