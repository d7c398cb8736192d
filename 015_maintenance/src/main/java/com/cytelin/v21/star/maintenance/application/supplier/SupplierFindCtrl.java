/*
 * Runs a paged supplier search by code or name. It picks one of four read-only service queries
 * according to whether the status filter, the type filter or both are empty. The form's status
 * codes "1"–"3" and type codes "1"–"2" become the same validation constants that
 * SupplierDisplayCtrl maps back into codes. The raw codes are kept on the form as saved values,
 * and the block's records are both put on the form list and returned.
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.readonly.ISupplierReadOnlyService;
import com.cytelin.v21.star.maintenance.service.readonly.SupplierReadOnlyServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/******************************************************************************
 * SupplierFindCtrl used to search for supplier objects,
 * optionally combining supplier status and type
 ******************************************************************************/
public class SupplierFindCtrl extends BaseFindCtrl
{
  /* (non-javadoc)
   * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getRecordBlock(com.cytelin.v21.star.framework.application.BaseFindView, javax.servlet.http.HttpServletRequest, int, int)
   */   
  public RecordBlock getRecordBlock(
    BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
    throws
      BOException,
      RemoteException
  {
    ISupplierReadOnlyService service =
      SupplierReadOnlyServiceHome.create();

    SupplierFindView supplierFindView = (SupplierFindView)view; 

    String searchString = supplierFindView.getSearch();
    
    // A blank or null search becomes the empty string, and the same string is used for both the
    // code match and the name match.
    if (GenericValidator.isBlankOrNull(searchString))
        searchString = "";
   
    RecordBlock records = RecordBlock.EMPTY_BLOCK;
    
    // The selection is parsed from the form, so a non-numeric value throws NumberFormatException.
    // The same value is passed as the match mode for code and for name.
    int selection = Integer.parseInt(view.getSelection());
    
            // Both values are dereferenced by equals below, so they must be non-null; the empty
            // string means no filter.
            String status = ((SupplierFindView)view).getSupplierStatus();
            String type   = ((SupplierFindView)view).getSupplierType();
            
            ((SupplierFindView)view).setSavedStatus(status);
            ((SupplierFindView)view).setSavedType(type);
            
            int statusValc = 0;
            int typeValc = 0;
                        
            if (status.equals("") && type.equals(""))
            {
                records = service.searchByCodeOrNameNoOrgu(searchString, selection, searchString, selection, startRecord, blockSize);
            }
            else if (type.equals(""))
            {
                // A status other than "1" to "3" leaves statusValc at 0, which is passed to the
                // query as it stands.
                if (status.equals("1"))
                {
                    statusValc = 62001;
                }
                if (status.equals("2"))
                {
                    statusValc = 62002;
                }
                if (status.equals("3"))
                {
                    statusValc = 62003;
                }
                
                records =  service.searchByCodeOrNameAndStatus(searchString,searchString,statusValc,selection,startRecord,blockSize);
            }
            else if (status.equals(""))
            {
                
                // A type other than "1" or "2" leaves typeValc at 0, which is passed as it stands.
                if (type.equals("1"))
                {
                    typeValc = 60102;
                }
                if (type.equals("2"))
                {
                    typeValc = 60101;
                }
                
                records =  service.searchByCodeOrNameAndType(searchString,searchString,typeValc,selection,startRecord,blockSize);
            }
            else 
            {
                if (status.equals("1"))
                {
                    statusValc = 62001;
                }
                if (status.equals("2"))
                {
                    statusValc = 62002;
                }
                if (status.equals("3"))
                {
                    statusValc = 62003;
                }
                
                if (type.equals("1"))
                {
                    typeValc = 60102;
                }
                if (type.equals("2"))
                {
                    typeValc = 60101;
                }
                // In this query the type constant comes before the status constant, unlike the
                // order in which they were computed.
                records =  service.searchByCodeOrNameAndStatusAndType(searchString,searchString,typeValc,statusValc,selection,startRecord,blockSize);
            }
                
                view.setList(records.getRecords());
                
                return records;
    }

    public boolean expectForwardFromTabBar()
    {
        return(true);
    }
    
    /**
     * @see com.cytelin.v21.star.framework.application.BaseFindCtrl#getForward(org.apache.struts.action.ActionMapping)
     */
    public ActionForward getForward(ActionMapping mapping)
    {
        return findForward(mapping, "Success");
    }
}
