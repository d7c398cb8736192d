/*
 * Serves a supplier lookup popup. It reads a search string and an optional supplier type code from
 * the request, then turns the type code into a validation-code constant for the user's system org
 * unit. It then fetches one block of suppliers whose code or name matches the text, filtered by
 * that type constant when one was found. Success and error both go to the same "Success" forward.
 */
package com.cytelin.v21.star.maintenance.application.reportsbase;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PopupLookupSupplierDisplayCtrl extends BaseFindCtrl {

    /**
     * Sentinel meaning "no type filter". It is also the initial value given to
     * supplierTypeValCodeConst.
     */
    private static final int NO_SUPPLIER_CODE_CONST = -1;

    public RecordBlock getRecordBlock(BaseFindView view,HttpServletRequest request, int startRecord, int blockSize)
    throws BOException, RemoteException {

 	      String supplierTypeCode=request.getParameter("supplierTypeCode");
 	      String searchString =request.getParameter("searchString");

 	      IUserContainer user = getUserContainer(request);
 	      PrimaryKey systemID =user.getSystemClientOrgUnit().getPrimaryKey();

 	      int supplierTypeValCodeConst=-1;

 	      // A missing or blank search string becomes "", so the service calls never receive null.
 	      searchString = GenericValidator.isBlankOrNull(searchString)?"":searchString;

 	      if (!GenericValidator.isBlankOrNull(supplierTypeCode)){
 	      	DeprecatedValidationCodeDTO validationCodeDTO=ValidationCodeServiceHome.create().find(601,systemID,supplierTypeCode);
 	      	// A type code that finds no validation code falls back to the sentinel, so the search
 	      	// below runs without a type filter instead of failing.
 	      	supplierTypeValCodeConst=validationCodeDTO==null?NO_SUPPLIER_CODE_CONST:validationCodeDTO.getConstant();
 	      }

 	      RecordBlock records=null;
          // This branch is also taken when no type code was sent, because the constant keeps its
          // initial -1.
          if (supplierTypeValCodeConst==NO_SUPPLIER_CODE_CONST){
          	// The same search string is passed as both the code criterion and the name criterion.
          	records = SupplierServiceHome.create().searchByCodeOrName(searchString,1,searchString,1,1,blockSize);
          }
          else{
        	  records =SupplierServiceHome.create().searchByCodeOrNameAndTypeConst(searchString,searchString,supplierTypeValCodeConst,1,1,blockSize);
          }

          return records;

    }

    public ActionForward getForward(ActionMapping mapping) {

        return findForward(mapping,"Success");
    }

   public ActionForward getErrorForward(ActionMapping mapping) {
       // Errors go to the same "Success" forward, so the popup page is shown either way.
       return findForward(mapping,"Success");
   }

     /**
      * Empty override, so the inherited history handling does not run for this popup.
      */
     protected void setHistory(HttpServletRequest request) {
     }

}
