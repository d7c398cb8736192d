/*
 * Turns properties of TransactionSearchResultVO rows into table cell markup. The markup is a
 * hidden input, a disabled checkbox, or escaped text. Text for a voided transaction is wrapped in
 * a red div. Each method reads the property named by its argument from the current row.
 */
package com.cytelin.v21.star2.application.cashoffice.wrappers;

import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;
import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchResultVO;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class ViewTransactionListWrapper extends BaseWrapper {

    /**
     * A null property gives an empty string, so the row posts no hiddenField value.
     */
    public String getHiddenField(String fieldName) throws ObjectLookupException {
    	TransactionSearchResultVO searchResult = (TransactionSearchResultVO) this.getCurrentRowObject();
        Object value = LookupUtil.getBeanProperty(searchResult, fieldName);
        StringBuffer sb = new StringBuffer();
        if(value!=null){
            sb.append("<input type=\"hidden\" name=\"hiddenField\" value=\"");
            sb.append(escapeHtml(value.toString()));
            sb.append("\">");
        }
        return sb.toString();
    }
    
    /**
     * Does the same as getHiddenField, but the input is named clickable.
     */
    public String getClickableField(String fieldName) throws ObjectLookupException {
    	TransactionSearchResultVO searchResult = (TransactionSearchResultVO) this.getCurrentRowObject();
        Object value = LookupUtil.getBeanProperty(searchResult, fieldName);
        StringBuffer sb = new StringBuffer();
        if(value!=null){
            sb.append("<input type=\"hidden\" name=\"clickable\" value=\"");
            sb.append(escapeHtml(value.toString()));
            sb.append("\">");
        }
        return sb.toString();
    }

    /**
     * Only a Boolean property draws a checkbox. A null value or any other type yields an empty
     * cell. The checkbox is disabled, so it only shows the value.
     */
    public String getDisabledCheckboxField(String fieldName) throws ObjectLookupException {
    	TransactionSearchResultVO searchResult = (TransactionSearchResultVO) this.getCurrentRowObject();
        Object value = LookupUtil.getBeanProperty(searchResult, fieldName);
        StringBuffer sb = new StringBuffer();
        
        if (value instanceof Boolean) {
        	Boolean flag = (Boolean)value;
            sb.append("<input type=\"checkbox\" ");
            sb.append(flag.booleanValue()?" checked=\"true\" ":"");
            sb.append(" disabled=\"true\">");
        }
        return sb.toString();
    }

    /**
     * The value is escaped before it is wrapped, so the div markup stays live while the data is
     * shown as text. A null value still passes through the void check as empty text.
     */
    public String getDetailFormat(String fieldName) throws ObjectLookupException {
    	TransactionSearchResultVO searchResult = (TransactionSearchResultVO) this.getCurrentRowObject();
        Object value = LookupUtil.getBeanProperty(searchResult, fieldName);
        StringBuffer sb = new StringBuffer();
        if(value!=null){
            sb.append(escapeHtml(value.toString()));
        }
        return formatResultValue(searchResult, sb.toString());
    }
    
    /**
     * Any one of the four conditions marks the row. The status must equal Post Voided exactly,
     * including case. When no condition holds, the format stays null and the text is not wrapped.
     */
    private String formatResultValue(TransactionSearchResultVO result, String value) {
        String format = null;
        // type codes 20 and 22 are also shown as voided
        if(result.getVoidTransaction() 
        		|| result.getStatus().equals("Post Voided")
        		|| result.getTypeCode().intValue() == 20
        		|| result.getTypeCode().intValue() == 22) {
			format = "redVoidText";
        }
        return formatValue(value, format);
    }

	/**
	 * With a null format the value is returned unchanged. With format redVoidText, the value 12.50
	 * becomes <div class="redVoidText">12.50</div>.
	 */
	private String formatValue(String value, String format) {
		StringBuffer sb = new StringBuffer();
		if (format != null) {
            sb.append("<div class=\"");
            sb.append(format);
            sb.append("\">");

		}
        sb.append(value);
		if (format != null) {
            sb.append("</div>");
		}
		return sb.toString();
	}

    // Escapes text for use in HTML content or a double-quoted attribute
    private static String escapeHtml(String text) {
        // Ampersands are replaced first, so the entities made by the later replacements are not
        // escaped again.
        return text.replace("&", "&amp;").replace("\"", "&quot;")
                .replace("<", "&lt;").replace(">", "&gt;");
    }

}
