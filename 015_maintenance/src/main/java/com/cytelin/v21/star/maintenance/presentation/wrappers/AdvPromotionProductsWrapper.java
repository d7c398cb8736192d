package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.promotion.PromotionMemberData;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.apache.struts.util.ResponseUtils;

/**
 * 
 * This class provides a wrapper for display tag column logic.
 */
public class AdvPromotionProductsWrapper extends BaseWrapper {

	/**
	 * Formatter for currency
	 */
	private DecimalFormat moneyFormat = new DecimalFormat("\u00A3#,###,##0.00");
	
	/**
	 * Formatter for currency 
	 */
	private DecimalFormat moneyFormatNoSig = new DecimalFormat("#,###,##0.00");

	/**
	 * constructor
	 */
	public AdvPromotionProductsWrapper() {
		super();
	}

	/**
	 * Retrieve the retail price of the product
	 * @return String 
	 */
    public String getRetailPrice() {
        PromotionMemberData productDTO = (PromotionMemberData)getCurrentRowObject();

        if(productDTO != null && productDTO.getRetailPrice() != null){
        	return checkValue(productDTO.getRetailPrice().toString());
        }
        
        return checkValue(moneyFormatNoSig.format(new BigDecimal("0.00")));
    }
	
	/**
	 * Creates a checkbox and set the onClick events.
	 * @return String
	 */
    public String getCheckBox() { 
    	PromotionMemberData productDTO = (PromotionMemberData)getCurrentRowObject();
    	String code 			= productDTO.getCode();
    	String memberDataID = productDTO.getMemberDataID();
		String disabled 		= "";   	
    	String checked 		= "";
    	int action = productDTO.getAction();
    	
    	if(action == 1) {
    		checked = "checked";	
    	}    	
    	
         return checkValue("<input type=checkBox " + disabled + " ID=\"cb" +code+"\" "+
             "name=\"deleteMem" + code +"\" onclick=\"deleteMember('"+memberDataID+"', '"+
             code+"', deleteMem" +code+", "+productDTO.getMemberType()+");\"" +
             checked+">");
    }

	/** 
	 * Get the product Description
	 * @return String 
     */	
    public String getDescription() {
    	try {
			PromotionMemberData productDTO = (PromotionMemberData)getCurrentRowObject();
			String description = null;
			 
			if(productDTO != null) {
				description = ResponseUtils.filter(productDTO.getDescription());
			}
			
			return checkValue(description);
    	}
    	catch(Exception e) {
    		e.printStackTrace();
    	}
    	return "";
    }
  	
 	/**
	 * Get the Code 
	 * @return String 
     */	
    public String getCode() {
		PromotionMemberData productDTO = (PromotionMemberData)getCurrentRowObject();
		String code = null;
		
		if(productDTO != null && productDTO.getMemberDataID() != null){
			code = productDTO.getCode();
		}
		return checkValue(code);
    }

  	/**
	 * Get the Type of the product
	 * @return String 
    */	
    public String getType() {
    	try {
			PromotionMemberData productDTO = (PromotionMemberData)getCurrentRowObject();
			String type = null;
			
			if(productDTO.getMemberType() < 0)
				return checkValue(type);
			
			switch(productDTO.getMemberType()) {
				case 1:
					type = "Selling Code"; 
					break;
				case 2:
					type = "Product"; 
					break;
				case 4:
					type = "Product Group"; 
					break;
				case 14:
					type = "Loyalty"; 
					break;
				case 15:
					type = "Supplier"; 
					break;
			}
			return checkValue(type);
    	}
    	catch(Exception e) {
    		e.printStackTrace();
    	}
    	return "";
    }

	/**
	 * Get the case size of the product
	 * @return String 
     */	
    public String getCaseSize() {
		PromotionMemberData productDTO = (PromotionMemberData)getCurrentRowObject();
		
		if(productDTO != null) {
			return String.valueOf(productDTO.getCaseSize());
		}
		return checkValue(null);
    }
		
	/**
	 * Get the pack size of the product
	 * @return String 
     */	
    public String getPackSize() {
		PromotionMemberData productDTO = (PromotionMemberData)getCurrentRowObject();
		String packSize = null;
		
		if(productDTO != null) {
			packSize = productDTO.getPackSize();
		}
		
		return checkValue(packSize);		
    } 	
	
	/**
	 * Get the cost of the product
	 * @return String 
     */	
    public String getUnitCost() {
		PromotionMemberData productDTO = (PromotionMemberData)getCurrentRowObject();

        if(productDTO != null && productDTO.getUnitCost() != null) {
        	return productDTO.getUnitCost().toString();
        }		
		return checkValue(moneyFormatNoSig.format(new BigDecimal("0.00")));
    		
    }

	/**
	 * Get the qualification text (included or excluded) for the product.
	 * @return String 
     */	
    public String getQualification() {
 		PromotionMemberData productDTO = (PromotionMemberData)getCurrentRowObject();
		String qualification = "";

		if(productDTO != null) {
			if(productDTO.getQualification() == false) {
				qualification = "Included";
			}else {			
				qualification = "Excluded";
			}
		}
		return checkValue(qualification);		
    }

	/**
	 * Get the margin value of the product
	 * @return String 
     */	
    public String getMargin() {
		PromotionMemberData productDTO = (PromotionMemberData)getCurrentRowObject();
		String margin = null;
		if(productDTO != null) {
			if(productDTO.getMargin() != null && productDTO.getMargin().length() > 0){
				margin = productDTO.getMargin();
				return moneyFormatNoSig.format(new BigDecimal(margin));
			}
		}
		return checkValue(moneyFormatNoSig.format(new BigDecimal("0.00")));		
    }

  	/**
	 * Get the supplier of the product
	 * @return String 
     */	
    public String getSupplier() {
    	try {
			PromotionMemberData productDTO = (PromotionMemberData)getCurrentRowObject();
		if(productDTO == null)
		{
				return checkValue(null);
		}
		return checkValue(ResponseUtils.filter(productDTO.getSupplier()));
    	}
    	catch(Exception e) {
    		e.printStackTrace();
    	}
    	return ""; 		
    }
	
	/**
	 * Checks to see if the text is empty or null.  If so, sets the text to an 
	 * empty string.
	 * 
	 * @param text - The data to be displayed in the column.
	 * @return String - The data to be displayed in the column.
	 */
	public String checkValue(String text) {
		
		if(text == null){
			return "";
		}
		if(text.equalsIgnoreCase("")) {
			return "";
		}
		return text;
	}

	/**
	 * Checks to see if the value is less than one.  If so, returns -1.
	 * 
	 * @param text - The data to be displayed in the column.
	 * @return int - The data to be displayed in the column.
	 */
	public int checkValue(int text) {
		
		if(text < 1){
			return -1;
		}
		return text;
	}
	

}
