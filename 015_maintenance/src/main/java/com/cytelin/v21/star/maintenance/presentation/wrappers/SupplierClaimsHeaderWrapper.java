package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.supplier.SupplierRoutines;
import com.cytelin.v21.star.persistence.supplierclaims.SupplierClaimsHeaderDTO;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Supplier Claims Header wrapper for rendering data 
 */
public class SupplierClaimsHeaderWrapper extends BaseWrapper
{
	
	
	/**
	 * Method to generate link to order detail
	 */
    public String getLink(String field) throws ObjectLookupException
    {
		String cPath = ((HttpServletRequest)getPageContext().getRequest()).getContextPath();
		
        // Get the bean and make the link
        final SupplierClaimsHeaderDTO dto = (SupplierClaimsHeaderDTO)getCurrentRowObject();
        
        //Get the value
        String linkText = StringEscapeUtils.escapeHtml(""+LookupUtil.getBeanProperty(dto, field));
         
        // Build the hyperlink
        return "<a href=\"" + cPath + "/orderEdit.do?orderNumber=" + dto.getPrimaryKey() + 
        											"\">" + linkText + "</a>";
    }
    
    /**
     * Generate link to the print order
     * @throws ObjectLookupException 
     */
    public String getPrintOrder() throws ObjectLookupException
    {
    	String cPath = ((HttpServletRequest)getPageContext().getRequest()).getContextPath();
    	
        // Get the bean and make the link
        final SupplierClaimsHeaderDTO dto = (SupplierClaimsHeaderDTO)getCurrentRowObject();
        
        //Build the hyperlink
        return "<a class='smallBlueText' href=\"" + cPath + "/orderPrint.do?orderNumber=" + dto.getPrimaryKey() 
        		+ "\">" + "<u>Print</u>  " + "</a>";

    }
    
    public String getCheckBox() throws ObjectLookupException
    {
    	// Get the bean 
        final SupplierClaimsHeaderDTO dto = (SupplierClaimsHeaderDTO)getCurrentRowObject();
        																										   
        return "<input type='checkbox' id='" + dto.getPrimaryKey() + "' onClick=\"javascript:togglePrintFlag(this)\"/>";
        
    }
	public String getClaimStatus(String id) throws ObjectLookupException
    {
		String value = "";
		try
        {    
            final SupplierClaimsHeaderDTO dto = (SupplierClaimsHeaderDTO)getCurrentRowObject();
            
            // Check it exists 
            if (id != null)
            {
                PrimaryKey statusCode = (PrimaryKey)LookupUtil.getBeanProperty(dto, id);
                
                // If the status is present, check it's value 
                IValidationCode validationCodeDTO=SupplierRoutines.getValidationCode(statusCode);
                if (validationCodeDTO.getConstant() == 71803)
                {
                    // Flag as cancelled
                    value = "Cancelled";
                }
                if (validationCodeDTO.getConstant() == 71802)
                {
                    // Flag as claimed
                    value = "Claimed";
                }
                if (validationCodeDTO.getConstant() == 71801)
                {
                    // Flag as open
                    value = "Open";
                }
            }
        }
        catch (Exception e)
        {
            log.error("Error rendering supplier status", e);
        }
		
		return value;
    }
	
	/**
     * Get the total value rounded to two decimal places
     */
    public BigDecimal getValue()
    {
    	
		
    	final SupplierClaimsHeaderDTO dto = (SupplierClaimsHeaderDTO)getCurrentRowObject();
    	
    	double value = dto.getTotalValue();
    	BigDecimal totalValue = BigDecimal.valueOf(value);
		return totalValue.setScale(2, BigDecimal.ROUND_HALF_UP);
    	
    }
}
