/*
 * Supplies the paged list of products attached to the product group whose key is in the session,
 * for the framework's find screen. Search text and selection persist across requests. A request
 * without search text takes both values from the session, while one with search text stores both
 * there. The selection defaults to 1 when blank, and the link service runs the search for the
 * given start record and block size.
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.ProductProductGroupLinkServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class ProductGroupAttachedProductsFindCtrl extends BaseFindCtrl {

  public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize) throws BOException, RemoteException {

  	// A null search restores both values, so paging keeps the last criteria. An empty string
  	// counts as a new search and is stored.
  	if (view.getSearch() == null)
  	{
  	  view.setSearch((String)SessionObject.retrieve("search", request));
  	  view.setSelection((String)SessionObject.retrieve("selection", request));
  	}
  	else
  	{
  	  SessionObject.store( "search", view.getSearch(), request );
  	  SessionObject.store( "selection", view.getSelection(), request );
  	}
  	
    String search = view.getSearch();
    String selectionString = view.getSelection();
    if( (selectionString==null) || (selectionString.equals("")) ) selectionString = "1"; // default to 1 (first option)
    // A blank or null selection has become "1" by now; a non-numeric one makes parseInt throw
    // NumberFormatException.
    int selection = Integer.parseInt(selectionString);

    RecordBlock records = RecordBlock.EMPTY_BLOCK;
    
    String productGroup = (String)SessionObject.retrieve("PRODUCT_GROUP_STRUCTURE_PGRP_ID", request);
    
    // The search text and selection are each passed twice, once for each argument pair the service
    // takes.
    records = ProductProductGroupLinkServiceHome.create().searchByProductGroupKey(new SimplePrimaryKey(productGroup), search, selection, search, selection, startRecord, blockSize);
    
    if (log.isDebugEnabled())
    {
      log.debug( "searchByName=" + search + " selection=" + selection + " records=" + records.getSize() );
    }

    return records;
  }

  protected String getStoreDtoKey()
  {
    return "PRODUCT_PRODUCT_GROUP_LINK_DTO";
  }

}
