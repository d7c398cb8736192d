/*
 * Decorates two kinds of supplier-product table. The simple getters and getLink render
 * ProductSupplierDTO rows, and every edit link carries the row's list index rather than a key. So
 * the link only points at the right row while the server-side list keeps the same order.
 * getLinkPopup renders ISupplierDisplayer rows in a picker, where a click calls
 * selectSupplierSearchValue with the code, the name and the unique id. Both link builders read the
 * named property and HTML-escape it, then adjust it by field: price gets the currency text and
 * two-decimal rounding, and the literal "null" text is blanked for the product code.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.maintenance.service.supplier.ISupplierDisplayer;
import com.cytelin.v21.star.persistence.productsupplier.ProductSupplierDTO;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.struts.util.MessageResources;
import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Supplier Product wrapper for rendering data 
 */
public class SupplierProductWrapper extends TableDecorator
{
    public static ILog log = LogFactory.getLog(SupplierProductWrapper.class);
	
	/**
	 * Method to generate link to the supplier product screen
	 */
    public String getLinkCode()
    {
		String cPath = ((HttpServletRequest)getPageContext().getRequest()).getContextPath();
		
		// Get the bean and make the link
        final ProductSupplierDTO productSupplierDTO = (ProductSupplierDTO)getCurrentRowObject();
        
        // getListIndex is the row's position in the displayed list, and SupplierProduct.do
        // receives that position, not an id.
        int index = getListIndex();
        
        // Build the hyperlink
        return "<a href=\"" + cPath + "/SupplierProduct.do?index=" + index + "\">" 
        	+ StringEscapeUtils.escapeHtml(productSupplierDTO.getSupplierCode()) + "</a>";
    }
	
	
	/**
	 * Get the supplier name
	 * @return String supplier name
	 */
    public String getSupplierName()
    {
    	// Get the bean
        final ProductSupplierDTO productSupplierDTO = (ProductSupplierDTO)getCurrentRowObject();
        
        return StringEscapeUtils.escapeHtml(productSupplierDTO.getSupplierName());

        
    }
    
    /**
     * Get the product name
     * @return String productName
     */
    public String getProductName()
    {
    	// Get the bean
        final ProductSupplierDTO productSupplierDTO = (ProductSupplierDTO)getCurrentRowObject();
        
        return StringEscapeUtils.escapeHtml(productSupplierDTO.getProductName());
    }
    
    
    public String getPrice()
    {
    	// Get the bean
        final ProductSupplierDTO productSupplierDTO = (ProductSupplierDTO)getCurrentRowObject();
        
        return productSupplierDTO.getPrice().toString();
    }
    

    /**
 	 * Get the link details
 	 * @return String
 	 * @throws ObjectLookupException 
 	 */
    public String getLink(String field) throws ObjectLookupException
	{
    	final String action = "/editSupplierProduct.do";
    	
    	final String cPath = ((HttpServletRequest)getPageContext().getRequest()).getContextPath();	
    
    	final String vPath = ((HttpServletRequest)getPageContext().getRequest()).getContextPath();
		
    	
    	
    	// The currency text comes from the "application" message bundle on each call and is
    	// prepended with no separator.
    	final MessageResources msg = MessageResources.getMessageResources("application");
		final String currency = msg.getMessage("application.currency");
		
    	// Get the bean
        final ProductSupplierDTO productSupplierDTO = (ProductSupplierDTO)getCurrentRowObject();
        
        final int index = getListIndex();
        
      //Get the value
        String linkText = StringEscapeUtils.escapeHtml(""+LookupUtil.getBeanProperty(productSupplierDTO, field));
        
        // linkText was built with ""+value, so formatPrice parses the text back into a number. For
        // example, a price of 3.456 with currency text C shows as C3.46.
        if (field.equals("price"))
        {
        	linkText = currency + formatPrice(linkText);
        }
        
        // Remove the null string for SUPPLIER-PRODUCT.
    	if (field.equals("suppliersProductCode") )
        {
	    	// ""+null produces the word "null", so a missing code would show that word. This
	    	// branch turns it into an empty cell.
	    	if (linkText.equals("null"))
	    	{
	    		linkText = "";
	    	}
        }
        
        // Only the supplierName column adds the hidden index input, so each row submits its index
        // once.
        if (field.equals("supplierName") )
        {
        	// Build the hyperlink
	         
	        return "<input type=hidden name='index' value='" + index + "'>" + 
	                "<a href=\"" + cPath + action
					+ "?index=" + index + "\">" + linkText + "</a>";
	    }
        else if (field.equals("mainSupplier"))
        {	
        	// Shown as a disabled checkbox that is ticked only when the property text is exactly
        	// "1". Any other value, including "null", leaves it unticked. The surrounding link
        	// still opens the edit screen.
        	if (linkText.equals("1"))
	        {
	        	return "<a href=\"" + cPath + action
				+ "?index=" + index + "\"><input type=checkbox checked disabled='true'></a>";
	        }
        	else
        	{
        		return "<a href=\"" + cPath + action
				+ "?index=" + index + "\"><input type=checkbox disabled='true'></a>";
        	}
        		
        }
        else
    	{	
        	// Build the hyperlink
        	return "<a href=\"" + cPath + action + "?index=" + index + "\">" + linkText + "</a>";
    	}	
	}

    /**
	 * Get the link details
	 * @return String
	 * @throws ObjectLookupException 
	 */
    public String getLinkPopup(String field) throws ObjectLookupException
	{
    	String cPath = ((HttpServletRequest)getPageContext().getRequest()).getContextPath();	
		
    	// Get the bean
        final ISupplierDisplayer sd = (ISupplierDisplayer)getCurrentRowObject();
        
        final MessageResources msg = MessageResources.getMessageResources("application");
		final String currency = msg.getMessage("application.currency");
		
      //Get the value
        String linkText = StringEscapeUtils.escapeHtml(""+LookupUtil.getBeanProperty(sd, field));
        
        if (field.equals("price"))
        {
        	linkText = currency + formatPrice(linkText);
        }
        
        // Remove the null string for SUPPLIER-PRODUCT.
    	if (field.equals("supplierProductCode") )
        {
	    	// The same blanking as in getLink, but keyed on this bean's supplierProductCode
	    	// property.
	    	if (linkText.equals("null"))
	    	{
	    		linkText = "";
	    	}
        }
    	
    	if (field.equals("caseSize") )
        {
    		// The quantity goes before the escaped unit text. For example, 12 and "box" give "12
    		// box".
    		linkText = sd.getCaseSizeQty() + " " + linkText;
        }
    	
    	// Built by string concatenation, so a null id becomes the text "null".
    	String primaryKey = sd.getId()+"";
        
        // Only the supplierCode column carries the hidden primaryKey input.
        if (field.equals("supplierCode") )
        {
        	// Build the hyperlink
        	
	        return "<input type=hidden name='primaryKey' value='" + primaryKey + "'>" + 
	               "<a href=\"" + "javascript:selectSupplierSearchValue('" + escapeJSAttribute(sd.getSupplierCode()) + "', '" 
	        							+ escapeJSAttribute(sd.getSupplierName()) + "', '" + escapeJSAttribute(""+sd.getUniqueId()) + "')\">" 
	        							+ linkText + "</a>";
	    }
        else
    	{	
        	// Build the hyperlink
        	return "<a href=\"" + "javascript:selectSupplierSearchValue('"
        		+ escapeJSAttribute(sd.getSupplierCode()) + "', '"
        		+ escapeJSAttribute(sd.getSupplierName()) + "', '"
        		+ escapeJSAttribute(""+sd.getUniqueId()) + "')\">"
        		+ linkText + "</a>";
    	}
    }
    
    
    /**
     * Escapes for JavaScript first and then for HTML, because each value sits in a single-quoted
     * script literal inside a double-quoted href. The script escaping handles quotes and
     * backslashes, and the HTML escaping keeps the attribute intact.
     */
    private static String escapeJSAttribute(String value)
    {
    	return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(value));
    }
    
    /**
     * Rounds half up to two places. For example, "2.345" gives "2.35" and "7" gives "7.00".
     */
    private String formatPrice(String price)
    {
    	BigDecimal formattedPrice = new BigDecimal(price);
    	return formattedPrice.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
    }
}
