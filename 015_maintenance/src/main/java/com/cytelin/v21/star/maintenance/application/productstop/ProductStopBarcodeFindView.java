/*
 * Form bean for the barcode product-stop screen. It holds the product key, the stop dates, the
 * pack size, the selected reason and the reason drop-down. clearOrPopulateView fills it from the
 * product and product-stop services: it decides whether a stop already exists and sets newRecord,
 * the default dates and the default reason to match. ProductStopBarcodeFindCtrl reads these values
 * back when it saves, deletes or picks its forward.
 */
package com.cytelin.v21.star.maintenance.application.productstop;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.ProductStopServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.ProductStopDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public class ProductStopBarcodeFindView  extends BaseFindView {
	
	 /** Start date of product stop */
	  private String dateFrom;

	  /** Date the product stop ends*/
	  private String dateTo;
	 
	  /** Product key of product being stopped*/
	  private String productKey;

	  /** Key of the product stop*/
	  private String productStopKey;

	  /**
	   * True when no stop was found for the product at the store and company org units. The
	   * controller uses it to choose the creation fields and the Add or Amend forward, and reset
	   * sets it back to true.
	   */
	  private boolean newRecord;

	  private String packSize;

	  /**
	   * Holds the code of the selected validation code, not its description.
	   */
	  private String reason;

	  /**
	   * Maps reason codes to descriptions, sorted by code. It is null until clearOrPopulateView
	   * builds it, so the entry accessors fail before then.
	   */
	  private TreeMap reasonsTreeMap = null;

	  private DeprecatedProductDTO productDTO = null;

	  private ProductStopDTO productStopDTO = null;
	  
	  /**
	   * Set by the controller according to which request parameter arrived. When true, every save
	   * or delete returns to the Add forward.
	   */
	  private boolean isFind = false; 
	  
	  public boolean isFind() {
			return isFind;
		}

		public void setFind(boolean isFind) {
			this.isFind = isFind;
		} 

	  public String getProductKey() {
	    return productKey;
	  }


	  public void setProductKey(String productKey) {
	    this.productKey = productKey;
	  }


	  public String getProductStopKey() {
	    return productStopKey;
	  }


	  public void setProductStopKey(String productStopKey) {
	    this.productStopKey = productStopKey;
	  }


	  public boolean isNewRecord() {
	    return newRecord;
	  }


	  public void setNewRecord(boolean newRecord) {
	    this.newRecord = newRecord;
	  }

	  public String getDateFrom() {
	    return this.dateFrom;
	  }

	  /** Method to allow population of the view on return of a Browse function
	   *  @param newDate The new start date.
	   */
	  public void setDateFrom(String newDate) {
	    this.dateFrom = newDate;
	  }

	  public String getDateTo() {
	    return this.dateTo;
	  }

	  /** Method to allow population of the view on return of a Browse function
	   *  @param newDate The new end date.
	   */
	  public void setDateTo(String newDate) {
	    this.dateTo = newDate;
	  }

	  public String getPackSize() {
	    return this.packSize;
	  }


	  public void setPackSize(String packSize) {
	    this.packSize = packSize;
	  }


	  public String getReason() {
	    return reason;
	  }


	  public void setReason(String reason) {
	    this.reason = reason;
	  }


	  public TreeMap getReasonsTreeMap() {
	    return reasonsTreeMap;
	  }

	  public Object getReasonsTreeMapEntry(Object key){
	    return reasonsTreeMap.get(key);
	  }

	  public void setReasonsTreeMap(TreeMap reasonsTreeMap) {
	    this.reasonsTreeMap = reasonsTreeMap;
	  }

	  public void setReasonsTreeMapEntry(Object key, Object value){
	    this.reasonsTreeMap.put(key, value);
	  }


	  public DeprecatedProductDTO getProductDTO() {
	    return productDTO;
	  }


	  public void setProductDTO(DeprecatedProductDTO productDTO) {
	    this.productDTO = productDTO;
	  }


	  public ProductStopDTO getProductStopDTO() {
	    return productStopDTO;
	  }


	  public void setProductStopDTO(ProductStopDTO productStopDTO) {
	    this.productStopDTO = productStopDTO;
	  }


	/**
	 * Resolves the product key, loads the product, its pack size and any existing stop, then sets
	 * the dates and reasons. A BOException or RemoteException is only logged, which can leave the
	 * view partly filled.
	 */
	public void clearOrPopulateView(HttpServletRequest request,  MessageResources messageResources) {
            IUserContainer user = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", "LOGON", request);
            PrimaryKey companyID = null;
            // companyID stays null when the session has no user or no company org unit, and that
            // null goes into the reason search.
            if (null != user && null != user.getCompanyOrgUnit()) {
                companyID = user.getCompanyOrgUnit().getPrimaryKey();
            }
			try {
                                // A key already on the view wins. Otherwise productKey is
                                // preferred over paramProductKey.
                                if(getProductKey() == null)
                                {
                                    if (request.getParameter("productKey") != null){
			      setProductKey(request.getParameter("productKey"));
			    }else if(request.getParameter("paramProductKey") != null)
			    {
			      setProductKey(request.getParameter("paramProductKey"));
			    }
                                }

			    DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(getProductKey()));
			    setProductDTO(productDTO);

			    String packSize = ProductServiceHome.create().getPackSize(productDTO);
			    setPackSize(packSize);

			    ProductStopDTO productStopDTO = ProductStopServiceHome.create().findByProduct(productDTO, StrutsActionHelper.getStoreOrgu(request) , StrutsActionHelper.getCompanyOrgu(request));

			    if(productStopDTO == null){
			      setNewRecord(true);
			    } else {
			      setNewRecord(false);
			    }

			    // A new stop starts today in display format and ends on the fixed 30/12/9999. An
			    // existing stop shows its stored dates.
			    if (isNewRecord() == true) {

			      setProductStopDTO(null);

			      setDateFrom(Dates.displayDateOnly(request, new Date()));
			      setDateTo("30/12/9999");

			    } else {

			      setProductStopDTO(productStopDTO);

			      try {
			        Dates.parseDateOnly(request, Dates.displayDateOnly(request, new Date()));
			      }
			      catch (ParseException e) { log.error("ProductStopBarcodeFindView.clearView", e);}

			      DateOnly dateFrom = productStopDTO.getStartDate();
			      DateOnly dateTo = productStopDTO.getEndDate();

			      setDateFrom(Dates.displayDateOnly(request, dateFrom));
			      setDateTo(Dates.displayDateOnly(request, dateTo));

			    }

			    // Populate the reasons drop down list
			    // Search for validation codes of type "Product Stop"
			    RecordBlock recordBlock = ValidationCodeServiceHome.create().search( 210, companyID, "",1, 1, -1);


			    // A new map is built on every call, so codes from an earlier product do not
			    // linger.
			    setReasonsTreeMap(new TreeMap());

			    if(isNewRecord() == true){
			      setReasonsTreeMapEntry("", "");
			    }

			    // If no codes come back, the reason is left untouched.
			    if (recordBlock.getRecords().size() > 0) {
			      Iterator validationCodeIterator = recordBlock.getRecords().iterator();
			      while (validationCodeIterator.hasNext()) {
			        DeprecatedValidationCodeDTO readValidationCodeDTO = (DeprecatedValidationCodeDTO)validationCodeIterator.next();
			        setReasonsTreeMapEntry(readValidationCodeDTO.getCode(),readValidationCodeDTO.getDescription());
			      }

			      // firstKey takes the lowest code in TreeMap order. For a new record that is the
			      // blank entry, so the default reason is empty and Save is refused until a reason
			      // is picked.
			      setReason(this.getReasonsTreeMap().firstKey().toString());

			      // An existing stop shows its stored code instead, as long as that code's key
			      // still resolves. Otherwise the lowest code stays selected.
			      if (isNewRecord() == false){
			        IValidationCode readValidationCodeDTO =  ValidationCodeServiceHome.create().findByPrimaryKey(productStopDTO.getValidationCodeKey());
			        if (readValidationCodeDTO != null){
			          setReason(readValidationCodeDTO.getCode());
			        }
			      }
			    }

			    
			} catch (BOException boe){
				log.error("ProductStopBarcodeFindView.clearView", boe);
			} catch (RemoteException re){
				log.error("ProductStopBarcodeFindView.clearView", re);

			}
  }
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
    return super.validate(mapping, request);
  }
  
  /**
   * dateFrom and dateTo are not cleared, so they keep their old strings until clearOrPopulateView
   * sets them again.
   */
  public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest){
	   	  productKey=null;
		  productStopKey= null;
		  newRecord=true;
		  packSize=null;
		  reason = null;
		  reasonsTreeMap = null;
		  productDTO = null;
		  productStopDTO= null;
		  isFind = false;
  }
}
