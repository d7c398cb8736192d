/*
 * Builds the selection link for each row of the supplier search results. The visible text is the
 * requested property, HTML-escaped. Clicking it calls selectSupplierSearchValues with a
 * leading-quote flag, the supplier code and the escaped name.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.readonly.SupplierReadOnlyDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Supplier wrapper for rendering data 
 */
public class SupplierWrapper extends BaseWrapper
{
	/**
     * Get link that selects the supplier in the search
     * @return String to add search link to the page
     */
    public String getLink(String field) throws ObjectLookupException
    {
		// Get the bean 
        final SupplierReadOnlyDTO supplierReadOnlyDTO = (SupplierReadOnlyDTO)getCurrentRowObject();
        
        // Read for every column, but it is only emitted for the supplierCode column.
        final String primaryKey = supplierReadOnlyDTO.getPrimaryKey().toString();
        
        //Get the value
        String linkText = StringEscapeUtils.escapeHtml(""+LookupUtil.getBeanProperty(supplierReadOnlyDTO, field));
        // Escaped for JavaScript and then for HTML, because the code sits in a single-quoted
        // script literal inside the double-quoted href.
        String code = StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(supplierReadOnlyDTO.getSupplierCode()));
        // The raw name is only used to work out addQuotes. The value passed to the script is read
        // again and run through escapeJS.
        String name = supplierReadOnlyDTO.getSupplierName();  
        
        // Passed to the script as a bare number. A name starting with a double-quote character
        // gives 1; a plain name or a null name gives 0.
        int addQuotes = 0;
        if(null != name && name.startsWith("\""))
            {
                addQuotes = 1;
            }
      
        
        // Only this column adds the hidden primaryKey input, so each row submits its key once even
        // when several columns are links.
        if (field.equals("supplierCode") )
        {
        	// Build the hyperlink
	        return "<input type=hidden name='primaryKey' value='" + primaryKey + "'>" + 
	               "<a href=\"" + "javascript:selectSupplierSearchValues(" + addQuotes + ", '" + code + "', '" 
	        							+ escapeJS(supplierReadOnlyDTO.getSupplierName()) + "')\">" 
	        							+ linkText + "</a>";
	    }
        else
    	{	
        	// Build the hyperlink
	        return "<a href=\"" + "javascript:selectSupplierSearchValues(" 
	                        + addQuotes + ", '"
	    	        	    + code + "', '" 
	        				+ escapeJS(supplierReadOnlyDTO.getSupplierName()) + "')\">" 
	        				+ linkText + "</a>";
    	}
    }
	
	

  

}
