/*
 * Browses the product group tree for a popup, one level per request. getRecordBlock reads the
 * group code from a PopupLookupProductGroupView and fetches either the company's top-level groups
 * or the children of that code. It copies each group into a PopupLookupProductGroupData row with
 * code, description, child count and a selectable flag. The rows are then repacked into a new
 * RecordBlock that keeps the service's paging counts, and both forward methods resolve "Success".
 */
package com.cytelin.v21.star.maintenance.application.reportsbase;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.readonly.IProductGroupReadOnlyService;
import com.cytelin.v21.star.maintenance.service.readonly.ProductGroupReadOnlyServiceHome;
import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PopupLookupProductGroupDisplayCtrl extends BaseFindCtrl
{
	public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord , int blockSize) throws BOException, RemoteException
	{

        // The view must be a PopupLookupProductGroupView; any other BaseFindView subtype throws
        // ClassCastException here.
        PopupLookupProductGroupView  myView      = (PopupLookupProductGroupView)view;

        IUserContainer               user        = getUserContainer( request );
        // Both fetch calls below are scoped to the company org unit of the logged-in user.
        PrimaryKey                   companyID   = user.getCompanyOrgUnit().getPrimaryKey();

        RecordBlock             recordBlock          = null;
        IProductGroupReadOnlyService  productGroupReadOnlyService = ProductGroupReadOnlyServiceHome.create();

        // A null or blank product group code lists the company's top-level groups; any other code
        // lists the child groups of that code.
        if( GenericValidator.isBlankOrNull(myView.getProductGroupCode()) )
        {
            recordBlock             = productGroupReadOnlyService.fetchTopLevelProductGroups( "%", "%", "%",
                                                                                         companyID,
                                                                                         1
                                                                                         );
        }
        else
        {
            recordBlock             = productGroupReadOnlyService.fetchChildProductGroups( companyID,
                                                                                         myView.getProductGroupCode(),
                                                                                         1
                                                                                         );
        }

        // The paging counts are read from the service's block before it is replaced, so the
        // returned block still reports the original next block size and total.
        int nextBlockSize = recordBlock.getNextBlockSize();
        int totalSize     = recordBlock.getTotalSize();

        Vector                              productGroups       = new Vector();
        ArrayList                           rows                = new ArrayList();
        Hashtable                           rowHT               = new Hashtable();

        // An empty service result skips the loop and yields a block with an empty Vector but the
        // original counts.
        if( recordBlock.getRecords().size() > 0 )
        {
            Iterator                            it                  = recordBlock.getRecords().iterator();

            while( it.hasNext() )
            {
                ProductGroupReadOnlyDTO   prodGroupHead       = (ProductGroupReadOnlyDTO)it.next();

                PopupLookupProductGroupData data = new PopupLookupProductGroupData();
                
                data.setCode(prodGroupHead.getCode());
                data.setDescription(prodGroupHead.getDescription());
                // The child count is unboxed with intValue, so each group DTO must carry a
                // non-null count.
                data.setNumChildren(prodGroupHead.getNumChildren().intValue());
                // Without a required type every group is selectable
                data.setAllowSelect(GenericValidator.isBlankOrNull(myView.getProductGroupTypeId()) ? true : prodGroupHead.getProdGroupTypeId().toString().equals(myView.getProductGroupTypeId()));
                
                // Groups that fail the type check are still added, only with allowSelect false.
                // For example, with type id "3", a group whose type id prints as "4" appears in
                // the list but cannot be picked.
                productGroups.add(data);
            }
        }

        recordBlock = new RecordBlock( productGroups, 1, blockSize, nextBlockSize, totalSize  );
		
		return recordBlock;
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
