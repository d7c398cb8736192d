/*
 * Display-table decorator that renders each cheque row as HTML: an editable money field, a
 * read-only formatted value, and a checkbox bound to any boolean property by name. Each control
 * passes the row's line number to the page's update scripts so edits map back to the right cheque.
 */
package com.cytelin.v21.star2.application.common.action.paymentmedias;

import com.cytelin.v21.star2.application.common.action.display.ChequeDisplayer;
import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class ChequesWrapper extends BaseWrapper{

	public ChequesWrapper(){
		super();
	}
	
	public String getDescription(){	    
		ChequeDisplayer cd = (ChequeDisplayer)this.getCurrentRowObject();
		return cd.getDescription();
		
	}
	
	public String getValue() throws ObjectLookupException{
		
		ChequeDisplayer cd = (ChequeDisplayer)this.getCurrentRowObject();
	    
		String uid = String.valueOf(cd.getLineNumber());
		String quantity = "";
		String dgtsText = "'-10.2'";
		
		// Null or empty values render as an empty field instead of being passed to formatMoney.
		if(cd.getValue()!=null && !cd.getValue().equals("")){
			quantity = formatMoney(cd.getValue());
		}
		
	    StringBuffer sb = new StringBuffer();
	    
	    sb.append("<input id='value"+uid+"' type=\"text\" style=\"text-align: right;\" onclick=\"highlight(this);\" onkeypress=\"return entsub(event,this.form);\" onblur=\"format(this,"+dgtsText+"); update(this");
	    sb.append(",");
	    sb.append(uid);
	    sb.append(",");
	    sb.append("'");
	    sb.append("value");
	    sb.append("')");
	    sb.append("\" name=\"");
	    sb.append("value");
	    sb.append("\" value=\"");	    
	    sb.append(quantity);
	    sb.append("\">");
	    
	    return sb.toString();
		
	}
	
public String getReadOnlyValue() throws ObjectLookupException{
		
		ChequeDisplayer cd = (ChequeDisplayer)this.getCurrentRowObject();
	    
		String uid = String.valueOf(cd.getLineNumber());
		String quantity = "";
		
		
		if(cd.getValue()!=null && !cd.getValue().equals("")){
			quantity = formatMoney(cd.getValue());
		}
		
	    String readOnlyVal = quantity;
	    return readOnlyVal;
		
	}
	
public String getCheckbox(String fieldName) throws ObjectLookupException{
	
	ChequeDisplayer cd = (ChequeDisplayer)this.getCurrentRowObject();
    
	String uid = String.valueOf(cd.getLineNumber());
	
    // Reads the property named by fieldName through displaytag's bean lookup, and that property
    // must hold a Boolean. The same name also becomes the input name and the third argument to
    // updateCheckbox.
    Boolean originalValue = (Boolean)LookupUtil.getBeanProperty(cd,fieldName);
    
    String checked = "";
    if(originalValue.booleanValue()){
    	checked = "checked";
    }	
    StringBuffer sb = new StringBuffer();
    
    sb.append("<input type=\"checkbox\" onclick=\"javascript:updateCheckbox(this");
    sb.append(",");
    sb.append(uid);
    sb.append(",");
    sb.append("'");
    sb.append(fieldName);
    sb.append("')");
    sb.append("\" name=\"");
    sb.append(fieldName);
    sb.append("\"");
    sb.append(" ");
    sb.append(checked);
    sb.append(">");
    
    return sb.toString();	
	}
	
}
