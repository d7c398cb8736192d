package com.cytelin.v21.star.maintenance.application.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.readonly.ISupplierReadOnlyService;
import com.cytelin.v21.star.maintenance.service.readonly.SupplierReadOnlyServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Resets the supplier find search to the last saved status and type and
 * clears the supplier entities from the session.
 */
public class SupplierResetCtrl extends SupplierFindCtrl {

    /**
     * Handles the request, response of this part of the system.
     * @param mapping the actionmapping object
     * @param form the form object
     * @param request the request object
     * @param response the response object
     * @throws Throwable a throwable
     */
    @Override
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {

            // The form must be a SupplierFindView. The saved type and status copied below are the
            // values getRecordBlock wrote back on the last search.
            SupplierFindView supplierFindView = (SupplierFindView) form;

            // Case : Reset of find search: After a reset there is no status or
            // type selected so use the saved status and type instead
            supplierFindView.setSupplierType(supplierFindView.getSavedType());
            supplierFindView.setSupplierStatus(supplierFindView.getSavedStatus());

            // Load records
            RecordBlock records = getRecordBlock(supplierFindView,
                    request, 1, -1);

            // The records are loaded from record 1 with a block size of -1. getRecordBlock only
            // searches when the view's list already holds rows, so an empty list stays empty after
            // a reset.
            supplierFindView.setList(records.getRecords());
            
            // Remove all entities from session
            SessionObject.remove("SUPPLIER_DTO", request);
            // SupplierSaveCtrl clears these same five session keys after a save.
            SessionObject.remove("SUPP_ORGU_LINK_DTO", request);
            SessionObject.remove("ADDRESS_ROW", request);
            SessionObject.remove("PERSON_DATA", request);
            SessionObject.remove("SUPPLIER_ADDRESS_DTO", request);
           
            return findForward(mapping, "Success");
        
    } 
  
    /**
    * Get the record block
    * @param baseFindView the find view
    * @param startRecord the start record
    * @param blockSize the block size
    * @param request the http request
    * @return the record block
    * @throws BOException when a business exception occurs
    * @throws RemoteException when remote call to a EJB fails
    */
	@Override
	public RecordBlock getRecordBlock(BaseFindView baseFindView,
			HttpServletRequest request, int startRecord, int blockSize)
			throws BOException, RemoteException {
		
		ISupplierReadOnlyService service = SupplierReadOnlyServiceHome.create();
		SupplierFindView supplierFindView = (SupplierFindView) baseFindView;
		String searchString = supplierFindView.getSearch();
		// A blank or null search becomes "" and is passed as both the code term and the name term.
		if (GenericValidator.isBlankOrNull(searchString)) {
			searchString = "";
		}
		RecordBlock records = RecordBlock.EMPTY_BLOCK;
		
		// A search runs only when the view already holds rows. With an empty list, or a null
		// status or type, the result is RecordBlock.EMPTY_BLOCK.
		if (baseFindView.getList().size() != 0) {
			// getSelection must hold an integer string, or parseInt throws NumberFormatException.
			int selection = Integer.parseInt(baseFindView
					.getSelection());
			
		String status = supplierFindView.getSupplierStatus();
		String type = supplierFindView
				.getSupplierType();
		
		
		// The current filter is stored so that a later reset can restore it.
		supplierFindView.setSavedStatus(status);
		supplierFindView.setSavedType(type);

		
		int statusValc=0;
		int typeValc=0;
		
		
		
		// If status and type are both blank, the search has no status or type filter. If only one
		// is blank, the search filters on the other one.
		if (status != null && type != null) {
			if (status.equals("") && type.equals("")) {
				records = service.searchByCodeOrNameNoOrgu(searchString,selection,
						searchString,selection,
						startRecord, blockSize);
			} else {
			if (type.equals("")) {
				// Status "1", "2" and "3" map to 62001, 62002 and 62003. Any other value leaves 0.
				if(status.equals("1")){
					statusValc=62001;
					
				}
				if(status.equals("2")){
					statusValc=62002;
				}
				if(status.equals("3")){
					statusValc=62003;
				}
				records = service.searchByCodeOrNameAndStatus(searchString,
						searchString, statusValc, selection, startRecord, blockSize);
			}
			else if(status.equals("")){
											
				// Type codes map crosswise: "1" gives 60102 and "2" gives 60101, as in
				// SupplierRoutines. Any other value leaves 0.
				if(type.equals("1")){
					typeValc=60102;
				}
				if(type.equals("2")){
					typeValc=60101;
				}
				records = service.searchByCodeOrNameAndType(searchString,
						searchString, typeValc, selection, startRecord, blockSize);
			}
			
			else{
				if(status.equals("1")){
					statusValc=62001;
					
				}
				if(status.equals("2")){
					statusValc=62002;
				}
				if(status.equals("3")){
					statusValc=62003;
				}
					
				if(type.equals("1")){
					typeValc=60102;
				}
				if(type.equals("2")){
					typeValc=60101;
				}
				
				
				
				
				records = service.searchByCodeOrNameAndStatusAndType(searchString,
						searchString, typeValc,statusValc,selection,
						startRecord, blockSize);
			}
			
		baseFindView.setList(records.getRecords());
			}
		}
	} 
		
		baseFindView.setList(records.getRecords());
		return records;
	} 

}
