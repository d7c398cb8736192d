package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Supplier Lookup wrapper for rendering data 
 */
public class SupplierLookupWrapper extends TableDecorator
{
    
	
	public String getLink(String field) throws ObjectLookupException
    {
		
		// Get the bean
        final SupplierDTO supplierDTO = (SupplierDTO)getCurrentRowObject();
        
        // Escape the text in field that will be used for populated field
        String code = escapeJS(supplierDTO.getSupplierCode());
        String name = escapeJS(supplierDTO.getSupplierName());
        String primaryKey = supplierDTO.getPrimaryKey().toString();
        //Get the value
        String linkText = StringEscapeUtils.escapeHtml(""+LookupUtil.getBeanProperty(supplierDTO, field));
        
       if (field.equals("supplierCode") )
        {
        	// Build the hyperlink
	        return "<input type=hidden name='primaryKey' value='" + primaryKey + "'>" + 
	               "<a href=\"" + "javascript:selectSearchValue('" + code + "', '" 
	        							+ name + "', 'parentSupplier', 'parentDescription')\">" 
	        							+ linkText + "</a>";
	    }
        else
    	{	
        	// Build the hyperlink
	        return "<a href=\"" + "javascript:selectSearchValue('" + code + "', '" 
	        							+ name + "', 'parentSupplier', 'parentDescription')\">" 
	        							+ linkText + "</a>";
    	}
    }
	
	/**
     * Method to escape a string for JS content within an HTML attribute
     * @param escapeThis String to escape
     * @return String escaped string
     */
    private String escapeJS(String escapeThis)
    {
        return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(escapeThis));
    }
}
