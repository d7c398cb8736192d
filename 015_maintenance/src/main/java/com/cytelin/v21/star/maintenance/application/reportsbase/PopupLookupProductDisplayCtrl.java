/*
 * Looks up products for a popup by SKU or by name, using one typed search string for both.
 * getRecordBlock reads and cleans the searchString parameter, calls the product barcode service,
 * and returns its block unchanged. getForward and getErrorForward both resolve the "Success"
 * forward.
 */
package com.cytelin.v21.star.maintenance.application.reportsbase;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductBarcodeServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PopupLookupProductDisplayCtrl extends BaseFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord , int blockSize) throws BOException, RemoteException
	{
		String searchString   = request.getParameter("searchString");
		       // Blank or absent input turns into "", which is then passed as both the SKU
		       // criterion and the name criterion.
		       searchString   = (GenericValidator.isBlankOrNull(searchString))  ? ""  : searchString;
		RecordBlock records   = null;
		
		// The row count requested from the service is the caller's blockSize.
		records = ProductBarcodeServiceHome.create().searchByProductSkuOrName(  searchString,
                                                                               searchString,
                                                                               1,
                                                                               1,
                                                                               blockSize);
		
		return records;
	}

	@Override
	public ActionForward getForward( ActionMapping mapping )
	{
		return findForward( mapping, "Success" );

	}

	@Override
	protected void setHistory(HttpServletRequest request) {
		
	}

	public ActionForward getErrorForward(ActionMapping mapping)
	{
		return findForward( mapping, "Success" );
	}
}
