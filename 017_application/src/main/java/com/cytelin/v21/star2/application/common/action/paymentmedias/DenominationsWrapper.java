/*
 * Display-table decorator for denomination rows that renders a type label plus value and quantity
 * inputs, with the row's declaration type deciding which input is editable. For type 52002 the
 * quantity input is enabled and the value input disabled; for every other type it is the reverse.
 * Both inputs are keyed by the denomination id. The quantity input also passes the denomination's
 * own formatted value to update().
 */
package com.cytelin.v21.star2.application.common.action.paymentmedias;

import com.cytelin.v21.star2.application.common.action.display.DenominationsDisplayer;
import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;

import org.displaytag.exception.ObjectLookupException;

public class DenominationsWrapper extends BaseWrapper{

	public DenominationsWrapper(){
		super();
	}
	
public String getDisplayType(){
		
		DenominationsDisplayer dd = (DenominationsDisplayer)this.getCurrentRowObject();
		
		// Types 52001, 52002, 52003 and 52005 get a prefixed label; any other type shows just the
		// denomination type.
		switch(dd.getDeclarationType()){
		case 52002:
	    	return "By Denomination Quantity - "+dd.getDenomination().getDenominationType();
	    case 52003:
	    	return "By Denomination Value - "+dd.getDenomination().getDenominationType();
	    case 52001:
	    	return "Normal Total Value - "+dd.getDenomination().getDenominationType();
	    case 52005:
	    	return "Individual Values - "+dd.getDenomination().getDenominationType();
	    default:
	    	return ""+dd.getDenomination().getDenominationType();
		} 
	}
	
	public String getValue() throws ObjectLookupException{
		
		DenominationsDisplayer dd = (DenominationsDisplayer)this.getCurrentRowObject();
	    
		// the value is derived from the quantity when declaring by denomination quantity
		switch(dd.getDeclarationType()){
		    case 52002:
		    	return getValueTextField(false);
		    default:
		    	return getValueTextField(true);
		}          
	}
	
	
	/**
	 * The enabled flag only changes the closing markup: false adds a grey style and DISABLED, and
	 * disabled inputs are left out of form submission by browsers.
	 */
	private String getValueTextField(boolean enabled) throws ObjectLookupException{
		
		DenominationsDisplayer dd = (DenominationsDisplayer)this.getCurrentRowObject();
	    
		String uid = dd.getDenomination().getId();
		String dgtsText = "'-10.2'";
		
		String value = "";
		
		if(dd.getValue()!=null && !dd.getValue().equalsIgnoreCase("")){
			value = formatMoney(dd.getValue());
		}
		
	    StringBuffer sb = new StringBuffer();
	    sb.append( "<input id='value"+uid+"' type=\"text\" onkeyup=\"format(this,"+dgtsText+");\" onfocus=\"highlight(this);\" onblur=\"javascript:update(this");
	    sb.append(",");
	    sb.append(uid);
	    sb.append(",");
	    sb.append("'");
	    sb.append("value");
	    sb.append("')");
	    sb.append("\" name=\"");
	    sb.append("value");
	    sb.append("\" value=\"");	    
	    sb.append(value);
	    if(enabled){
	    	sb.append("\">");
	    }else{
	    	sb.append("\" style=\"background:#E0E0E0 ;color:black;font-weight:bold ;\" DISABLED>");
	    }
	    
	    return sb.toString();		
	}
	
	/**
	 * Mirror of getValue: only type 52002 gets an editable quantity, so e.g. type 52003 renders it
	 * greyed and disabled.
	 */
	public String getQuantity() throws ObjectLookupException{
		
		DenominationsDisplayer dd = (DenominationsDisplayer)this.getCurrentRowObject();
	    
		switch(dd.getDeclarationType()){
		    case 52002:
		    	return getQuantityTextField(true);
		  	default:
		    	return getQuantityTextField(false);
		}          
	}
	
	
	private String getQuantityTextField(boolean enabled) throws ObjectLookupException{

		DenominationsDisplayer dd = (DenominationsDisplayer)this.getCurrentRowObject();

		String uid = dd.getDenomination().getId();
	    
	   StringBuffer sb = new StringBuffer();
	    
	    sb.append("<input type=\"text\" onfocus=\"highlight(this)\" onkeyup=\"format(this, '-5')\" onblur=\"javascript:update(this");
	    sb.append(",");
	    sb.append(uid);
	    sb.append(",");
	    sb.append("'");
	    sb.append("quantity");
	    sb.append("'"+", ");
	    // The fourth update() argument is the denomination's own value run through formatMoney,
	    // whereas the value field passes only three arguments.
	    sb.append(formatMoney(dd.getDenomination().getValue())+")" );
	    sb.append("\" name=\"");
	    sb.append("quantity");
	    sb.append("\" value=\"");	    
	    sb.append(dd.getQuantity());
	    if(enabled){
	    	sb.append("\">");
	    }else{
	    	sb.append("\" style=\"background:#E0E0E0\" DISABLED>");
	    }
	    
	    return sb.toString();		
	}
}
