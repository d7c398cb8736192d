/*
 * Runs the barcode product-stop screen. It loads the product named on the form and any existing
 * stop for the current store and company org units. It then either passes a plain request to the
 * BaseFindCtrl flow or applies Save and Delete to that stop. getRecordBlock refreshes the shared
 * ProductStopBarcodeFindView through clearOrPopulateView, which fills in the reasons, the dates
 * and the newRecord flag that process relies on later. The view's isFind flag, set from whichever
 * request parameter arrived, decides the forward after a write.
 */
package com.cytelin.v21.star.maintenance.application.productstop;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.ProductStopServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.ProductStopDTO;
import com.cytelin.v21.star.persistence.productstop.ProductStopDTOHome;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class ProductStopBarcodeFindCtrl extends BaseFindCtrl {

  public ActionForward process(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Throwable {

    ProductStopBarcodeFindView barcodeFindView = (ProductStopBarcodeFindView) form;
    IUserContainer user                        = getUserContainer(request);
    LogonDTO logonDTO                          = user.getLogonDetails();

    ActionErrors errors               = new ActionErrors();
    PrimaryKey companyID              = user.getCompanyOrgUnit().getPrimaryKey();
    DeprecatedProductDTO productDTO         = null;
    ProductStopDTO writeProductStopDTO       = null;
    PrimaryKey orguID                 = user.getLogonDetails().getCurrentOrgUnit();

    String productKey = request.getParameter("productKey");
    String paramProductKey = request.getParameter("paramProductKey");

    // Only one parameter on its own changes the flag: productKey alone sets isFind true and
    // paramProductKey alone sets it false. When both or neither arrive, the flag keeps its earlier
    // value.
    if(productKey == null && paramProductKey != null)
    {
    	barcodeFindView.setFind(false);
    }
    if(productKey != null && paramProductKey == null)
    {
    	barcodeFindView.setFind(true);
    }
    // We should only pick up the ProductStopDTO object if the product has been passed.
    if (barcodeFindView.getProductKey() != null){
      productDTO = ProductServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(barcodeFindView.getProductKey()));
      writeProductStopDTO = ProductStopServiceHome.create().findByProduct(productDTO, StrutsActionHelper.getStoreOrgu(request) , StrutsActionHelper.getCompanyOrgu(request));

      // If no stop exists yet, a fresh DTO is created so Save has something to fill. The save and
      // delete branches below use writeProductStopDTO, which is only set inside this block.
      if (writeProductStopDTO==null)
        writeProductStopDTO = ProductStopDTOHome.create();
    }

    // For new records the reasons list starts with a blank entry, so an untouched drop-down posts
    // an empty string. Turning it into null makes the Save check below report
    // errors.invalidProductStop.
    if (barcodeFindView.getReason()!= null && barcodeFindView.getReason().equals(""))
      barcodeFindView.setReason(null);

    // Logical validation
        if(barcodeFindView.isSavePressed() ){
            if (barcodeFindView.getReason() == null)
            error(errors, "reason","errors.invalidProductStop");

        }

    if(!errors.isEmpty()){
      saveErrors(request, errors);
      return findForward(mapping, "SAVEREASON");

    } else if ((!barcodeFindView.isSavePressed()) && (!barcodeFindView.isDeletePressed()) && (!barcodeFindView.isCancelPressed())){
      // With no button pressed the request is a plain find, so the base flow runs and nothing is
      // written.
      return super.process(mapping, form, request, response);

    } else {
      if(barcodeFindView.isSavePressed()){
        Date dateToday = new Date();
        // Looks up the chosen code under the same type 210 that fills the drop-down. If no code
        // matches, only the code text is set and the DTO's key is left unchanged.
        DeprecatedValidationCodeDTO readValidationCodeDTO = ValidationCodeServiceHome.create().find( 210 , companyID, barcodeFindView.getReason());
        if (readValidationCodeDTO != null){
          writeProductStopDTO.setValidationCodeKey(readValidationCodeDTO.getPrimaryKey());
        }
        writeProductStopDTO.setValidationCode(barcodeFindView.getReason());

        writeProductStopDTO.setStartDate(Dates.parseDateOnly (request, barcodeFindView.getDateFrom()));
        writeProductStopDTO.setEndDate(Dates.parseDateOnly (request, barcodeFindView.getDateTo()));

        writeProductStopDTO.setModified(dateToday);

        // Only a new stop gets the creation fields, including the SKU of the product loaded above.
        // An existing stop only gets its modifier.
        if (barcodeFindView.isNewRecord()){
          writeProductStopDTO.setProductKey(new SimplePrimaryKey(barcodeFindView.getProductKey()));
          writeProductStopDTO.setOrgUnitKey(orguID);
          writeProductStopDTO.setCreatedByUserKey(user.getLogonDetails().getPrimaryKey());
          writeProductStopDTO.setCreated(dateToday);
          writeProductStopDTO.setProductSku(productDTO.getProductSku());

        } else {
          writeProductStopDTO.setModifiedByUserKey(user.getLogonDetails().getPrimaryKey());
        }

        ProductStopServiceHome.create().save(writeProductStopDTO, orguID, logonDTO);
      }

      // Delete skips new records and any DTO that was never persisted, such as the fresh one
      // created when no stop was found.
      if(barcodeFindView.isDeletePressed() && !barcodeFindView.isNewRecord()){
        if( writeProductStopDTO.isPersisted() ){
          ProductStopServiceHome.create().delete(writeProductStopDTO, orguID, logonDTO);
        }
      }
      barcodeFindView.clearButtons();
      // A barcode-driven visit always returns to Add. Otherwise new records go to Add and existing
      // ones go to Amend.
      if (barcodeFindView.isFind())
      {
    	  return findForward(mapping, "Add");
      }
      else
    	  return findForward(mapping,
                          barcodeFindView.isNewRecord() ? "Add" : "Amend");
    }

  }

  /**
   * Repopulates the view first, then searches selling codes for the view's product with the fixed
   * arguments 1, 1 and -1. The startRecord and blockSize passed in are not used.
   */
  public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request,
                                        int startRecord, int blockSize)
                                        throws BOException, RemoteException{

    ProductStopBarcodeFindView barcodeFindView = (ProductStopBarcodeFindView) view;
    MessageResources messageResources          = getResources(request);

    RecordBlock recordBlock        = RecordBlock.EMPTY_BLOCK;

    barcodeFindView.clearOrPopulateView(request, messageResources);

    recordBlock = SellingCodeServiceHome.create().searchByCode(new SimplePrimaryKey(barcodeFindView.getProductKey()),"",
                          1, 1, -1);



    return recordBlock;
  }
}
