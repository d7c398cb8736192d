/*
 * Looks up the display description for one code in one of several kinds of records, chosen by the
 * numeric "table" request parameter. This lets popup-driven screens show a name beside the code.
 * The description is put in the "targetFieldValue" request attribute, next to the echoed
 * "targetFieldID". When the form is a ReportsView or BaseReportView, the description is also
 * copied into the form field named by targetFieldID. A blank code or a lookup that finds nothing
 * leaves the description as "", and every path forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.reportsbase;

import com.cytelin.v21.star.domain.promotion.PromotionCampaignHome;
import com.cytelin.v21.star.domain.promotion.PromotionHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reports.ReportsView;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.maintenance.service.cards.CardServiceHome;
import com.cytelin.v21.star.maintenance.service.customeraccount.CustomerAccountServiceHome;
import com.cytelin.v21.star.maintenance.service.loyalty.LoyaltyServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonServiceHome;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierService;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.cards.CardDTO;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountDTO;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * For the given code and table we find the description to display for this code
 * This is used by other screens that use lookup popups,so we can display the description
 * instead of just the codes
 *
 */
public class ViewCodeDescriptionPopulateCtrl
    extends BaseCtrl {



    // The tables we support

	public static final int TABLE_PRODUCT =0	;
    /**
     * The "table" parameter must hold one of these numbers; TABLE_PRODUCT above is 0.
     */
    public static final int TABLE_SUPPLIER=1	;
    public static final int TABLE_PRODUCT_GROUP =2	;
    public static final int TABLE_PROMOTION=3	;
    public static final int TABLE_CAMPAIGN=4	;
    public static final int TABLE_CUSTOMER_ACCOUNT	=5;
    public static final int TABLE_LOYALTY_CARD=6	;
    public static final int TABLE_CARD		    =7;
    public static final int TABLE_USERS       	=8;
    public static final int TABLE_REASON        =9;
    public static final int TABLE_DEVICE        =10;

    protected ActionForward process(
                                ActionMapping 		mapping,
                                ActionForm  		form,
                                HttpServletRequest  request,
                                HttpServletResponse response)
        throws Throwable {


    	String table    =request.getParameter("table");
    	String code     =request.getParameter("code");
    	String typeID   =request.getParameter("typeID");

        IUserContainer user = getUserContainer(request);
        PrimaryKey systemID =user.getSystemClientOrgUnit().getPrimaryKey();

    	// Echoing the target field id tells the page which field the description belongs to.
    	if (request.getParameter("targetFieldID")!=null){
    	    request.setAttribute("targetFieldID",request.getParameter("targetFieldID"));
    	}

    	// This is the name of the field we are getting
    	String fieldName=request.getParameter("targetFieldID");
    	// Defaulted to "" so the equals checks on the form below never run against null.
    	fieldName=fieldName==null?"":fieldName;

    	String desc="";
    	// A blank code maps to 999999, which matches no case, so desc stays "" and "table" is
    	// never parsed. With a non-blank code, a missing or non-numeric "table" makes parseInt
    	// throw NumberFormatException. For example, table="2" with code="ab" selects the product
    	// group branch.
    	int tableKey=GenericValidator.isBlankOrNull(code)?999999:Integer.parseInt(table);



          // A tableKey with no matching case leaves desc as "".
          switch (tableKey) {

              case TABLE_PRODUCT:{
            	  // Products are found by SKU, using the code exactly as sent.
            	  DeprecatedProductDTO dto=ProductServiceHome.create().findByProductSku(code);
            	  desc=dto==null?"":dto.getProductName();
                break;
              }
              case TABLE_SUPPLIER: {
            	  String supplierTypeCode=request.getParameter("supplierTypeCode");
            	  ISupplierService supplierService=SupplierServiceHome.create();
            	  SupplierDTO supplierDTO=null;

            	  // Without a type code, the supplier is found by its upper-cased code across all
            	  // org units.
            	  if (GenericValidator.isBlankOrNull(supplierTypeCode)){
                	 supplierDTO=supplierService.fetchBySupplierCodeNoOrgu(code.toUpperCase());
               	     desc=supplierDTO==null?"":supplierDTO.getSupplierName();
               	     break;
            	  }
                  // With a type code, the type is first resolved to a validation code for the
                  // user's system org unit. If none is found, desc stays "".
                  DeprecatedValidationCodeDTO validationCodeDTO=ValidationCodeServiceHome.create().find(601,systemID,supplierTypeCode);
                  if (validationCodeDTO!=null){
                      // The validation code's key narrows the supplier lookup, and the code is
                      // passed as sent here.
                      supplierDTO=supplierService.fetchByValcIdAndCodeNoOrgu(validationCodeDTO.getPrimaryKey(), code);
                      desc=supplierDTO==null?"":supplierDTO.getSupplierName();
                  }

                break;
              }
              case TABLE_PRODUCT_GROUP: {
            	  request.getParameter("groupTypeCode");
            	  // Group codes are upper-cased before lookup, and the group's description, not
            	  // its name, is returned.
            	  DeprecatedProductGroupDTO dto=ProductGroupServiceHome.create().findByCode(code.toUpperCase());
            	  desc=dto==null?"":dto.getDescription();
                break;
              }
              case TABLE_PROMOTION: {

            	  String orguId=request.getParameter("orguId");
            	  PromotionDTO dto=null;
            	  // An orguId narrows the promotion to that org unit; without one, the code alone
            	  // is used.
            	  if (GenericValidator.isBlankOrNull(orguId)){
                    dto=PromotionHome.create().findByCode(code);
            	  }
            	  else{
            		 dto=PromotionHome.create().fetchByOrguIdCode(new SimplePrimaryKey(orguId), code);
            	  }
                  desc=dto==null?"":dto.getDescription();
                  break;
              }
              case TABLE_CAMPAIGN:{
            	  PromotionCampaignDTO dto=PromotionCampaignHome.create().findByCode(code);
            	  desc=dto==null?"":dto.getDescription();
            	  break;
              }
              case TABLE_LOYALTY_CARD:   {
            	  LoyaltyCardDTO dto=LoyaltyServiceHome.create().findCardByNumber(code);
            	  // Loyalty cards are described by the name of their scheme.
            	  desc=dto==null?"":dto.getLoyaltySchemeName();
                  break;
              }
              case TABLE_CUSTOMER_ACCOUNT:{
            	  CustomerAccountDTO dto=CustomerAccountServiceHome.create().fetchByAccountNumber(code);
            	  desc=dto==null?"":dto.getAccountName();
                break;
              }
              case TABLE_CARD: {
            	  // Only the first record of the returned block is used, and its surname becomes
            	  // the description. An empty block or a null surname gives "".
            	  RecordBlock recordBlock =CardServiceHome.create().fetchByCardNumber(code,1,-1);
            	  CardDTO dto=null;
            	  if (recordBlock.getRecords().size()>0){
            		 Iterator it = recordBlock.getRecords().iterator();
            		 if (it.hasNext()){
            	        dto=(CardDTO)it.next();
            	        }
            	  }
            	  desc=dto==null||dto.getSurname()==null?"":dto.getSurname();

                  break;
              }
              case TABLE_USERS:   {
            	  ApplicationUserDTO dto=ApplicationUserServiceHome.create().fetchByLogonName(code);
            	  // Users are shown as first name, a space, then surname; for example, first name
            	  // "A" and surname "B" give "A B".
            	  desc=dto==null?"":dto.getFirstName()+" "+dto.getSurname();
               break;
              }
              case TABLE_DEVICE:   {
                  // Devices have no lookup, so the code itself is returned as the description.
                  desc=code;
                  break;
                }
              case TABLE_REASON:   {
            	  // Need to update the reason type too
            	  ReasonTypeDTO typeDTO=ReasonTypeServiceHome.create().findByType(typeID);
            	  if (typeDTO!=null){
                	  // A second target field and value pair tells the page to put a single space
                	  // into the field named reasonTypeFromError.
                	  request.setAttribute("targetFieldID1","reasonTypeFromError");
                	  request.setAttribute("targetFieldValue1"," ");
        			  ReasonDTO dto=ReasonServiceHome.create().findByReasonCode(typeDTO.getPrimaryKey(),code);
                	  desc=dto==null?"":dto.getReasonDescription();

        			  }
                  break;
                }

          }
          System.out.println("desc="+desc);

          // ReportsView is tested first, so a form of that type never reaches the BaseReportView
          // branch. A fieldName that matches none of the listed names leaves the form unchanged.
          if (form!=null && form instanceof ReportsView){
          	  ReportsView view =(ReportsView)form;
              if (fieldName.equals("productFromName")){
            	  view.setProductFromName(desc);
              }
              else if (fieldName.equals("productToName")){
            	  view.setProductToName(desc);
              }

              else if (fieldName.equals("supplierFromName")){
            	  view.setSupplierFromName(desc);
              }
              else if (fieldName.equals("supplierToName")){
            	  view.setSupplierToName(desc);
              }
              else if (fieldName.equals("productGroupFromName")){
            	  view.setProductGroupFromName(desc);
              }
              else if (fieldName.equals("productGroupToName")){
            	  view.setProductGroupToName(desc);
              }
              else if (fieldName.equals("campaignFromName")){
            	  view.setCampaignFromName(desc);
              }
              else if (fieldName.equals("campaignToName")){
            	  view.setCampaignToName(desc);
              }
              else if (fieldName.equals("promotionFromName")){
            	  view.setPromotionFromName(desc);
              }
              else if (fieldName.equals("promotionToName")){
            	  view.setPromotionToName(desc);
              }
              else if (fieldName.equals("loyaltyCardFromName")){
            	  view.setLoyaltyCardFromName(desc);
              }
              else if (fieldName.equals("loyaltyCardToName")){
            	  view.setLoyaltyCardToName(desc);
              }
              else if (fieldName.equals("customerAccountFromName")){
            	  view.setCustomerAccountFromName(desc);
              }
              else if (fieldName.equals("customerAccountToName")){
            	  view.setCustomerAccountToName(desc);
              }
              else if (fieldName.equals("cardFromName")){
            	  view.setCardFromName(desc);
              }
              else if (fieldName.equals("cardToName")){
            	  view.setCardToName(desc);
              }
          }
          else if(form!=null && form instanceof BaseReportView){
          	  BaseReportView view =(BaseReportView)form;
              if (fieldName.equals("operatorFromName")){
            	  // On a BaseReportView the description is written into the operator and reason
            	  // "from" fields themselves, not into separate name fields.
            	  view.setOperatorFrom(desc);
              }
              else if (fieldName.equals("reasonFromName")){
            	  view.setReasonFrom(desc);
              }
          }

          // This attribute is set on every path, with "" for a blank code or a failed lookup, so
          // the page always receives a value.
          request.setAttribute("targetFieldValue",desc);

        return findForward(mapping,"Success");
    }

}
