/*
 * Display-table decorator for payment media rows that picks, per row, between plain text, an input
 * field and a drill-down link for the value and quantity columns. The choice depends on the row's
 * auto-reconciled and banking-mode flags and on the payment media's declaration type constant.
 * Inputs and links are keyed by the payment media id. Inputs pass that id to the page's update(),
 * and links append it as paymentID to a URL supplied by the caller. Empty values fall back to
 * blank text or, for the previous value, to ZERO.
 */
package com.cytelin.v21.star2.application.common.action.paymentmedias;

import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.application.common.wrapper.BaseCashOfficeWrapper;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class PaymentMediaWrapper extends BaseCashOfficeWrapper{

	/**
	 * Shown by getPreviousValue when the row has no current value.
	 */
	private static final String ZERO = "0.00";
	
	public PaymentMediaWrapper(){
		super();
	}
	
	/**
	 * Labels types 52001, 52002, 52003 and 52005 and falls back to the bare constant for any other
	 * type.
	 */
	public String getDisplayType(){
		
		PaymentMediaDisplayer pmcd = (PaymentMediaDisplayer)this.getCurrentRowObject();
		
		switch(pmcd.getPaymentMedia().getDeclarationTypeEntryConst()){
		case 52002:
	    	return "By Denomination Quantity - "+pmcd.getPaymentMedia().getDeclarationTypeEntryConst();
	    case 52003:
	    	return "By Denomination Value - "+pmcd.getPaymentMedia().getDeclarationTypeEntryConst();
	    case 52001:
	    	return "Normal Total Value - "+pmcd.getPaymentMedia().getDeclarationTypeEntryConst();
	    case 52005:
	    	return "Indivitual Values - "+pmcd.getPaymentMedia().getDeclarationTypeEntryConst();
	    default:
	    	return ""+pmcd.getPaymentMedia().getDeclarationTypeEntryConst();
		} 
	}
	
	public String getPaymentMediaHiddenField(final String fieldName) throws ObjectLookupException{
		PaymentMediaDisplayer pmcd = (PaymentMediaDisplayer)this.getCurrentRowObject();
		
		// Type 52001 rows get no hidden field at all. Other types carry the named property's
		// toString value, or empty text when that property is null.
		if(pmcd.getPaymentMedia().getDeclarationTypeEntryConst()==52001){
			return "";
		}
		else{
			
			Object propValue = LookupUtil.getBeanProperty(this.getCurrentRowObject(),fieldName);	
			String val = "";
			
			if(propValue!=null){
				val = propValue.toString();
			}
			
		    StringBuffer sb = new StringBuffer();
		    
		    sb.append("<input type=\"hidden\" name=\"hiddenField\" value=\"");
		    sb.append(val);
		    sb.append("\">");
		    
		    return sb.toString();		
		}	
		
	}
	
	public String getValueField(final String link) throws ObjectLookupException{
		
		PaymentMediaDisplayer pmcd = (PaymentMediaDisplayer)this.getCurrentRowObject();
		
		// Auto-reconciled rows are checked first, so they show the plain value whatever their
		// banking mode or type.
		if (pmcd.isAutoReconciled()) {
			return pmcd.getValue();
		} else if(pmcd.isBankingMode()){
			
			if(pmcd.getPaymentMedia().getDeclarationTypeEntryConst() == 52005){
				return getLink(link, "value");
			}else {
				return getValueTextField();
			}	
		}
		else{
			// Outside banking mode, e.g. type 52003 renders a link, 52004 a text field, and an
			// unlisted type the raw value.
			switch(pmcd.getPaymentMedia().getDeclarationTypeEntryConst()){
	
		    case 52002:
		    case 52003:
		    case 52005:
		    	return getLink(link, "value");
		    case 52001:
		    case 52004:
		    	return getValueTextField();
		    default:
		    	return pmcd.getValue();
			} 
		}
	}
	
	protected String getValueTextField() throws ObjectLookupException{
		
		PaymentMediaDisplayer pmcd = (PaymentMediaDisplayer)this.getCurrentRowObject();
	    
		String uid = pmcd.getPaymentMedia().getId();
		
		String quantity = "";
		
		if(pmcd.getValue()!=null && !pmcd.getValue().equals("")){
			quantity = formatMoney(pmcd.getValue());
		}
		
	    StringBuffer sb = new StringBuffer();
	    
	    sb.append("<input type=\"text\" style=\"text-align: right;\" onkeyup=\"format(this, '-10.2');\" onclick=\"highlight(this);\" onblur=\"javascript:update(this");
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
	
	public String getQuantityField(final String link) throws ObjectLookupException{
		
		PaymentMediaDisplayer pmcd = (PaymentMediaDisplayer)this.getCurrentRowObject();
		
		// Quantity is editable only for type 52004. Types 52002 and 52005 link out, 52001 and
		// 52003 show nothing, and other types show the raw quantity.
		if (pmcd.isAutoReconciled()) {
			return pmcd.getQuantity();
		} else {
			switch(pmcd.getPaymentMedia().getDeclarationTypeEntryConst()){
				
			    case 52002:
			    	return getLink(link, "quantity");
			    case 52005:
			    	return getLink(link, "quantity");
			    case 52004:
			    	return getQuantityTextField();
			    case 52001:
			    	return "";
			    case 52003:
			    	return "";
			    default:
			    	return pmcd.getQuantity();
			}
		}
	}
	
	protected String getQuantityTextField() throws ObjectLookupException{
		

		PaymentMediaDisplayer pmcd = (PaymentMediaDisplayer)this.getCurrentRowObject();
	    
		String uid = pmcd.getPaymentMedia().getId();
		
	   StringBuffer sb = new StringBuffer();
	    
	    sb.append("<input type=\"text\" style=\"text-align: right;\" onkeyup=\"format(this, '-5');\" onclick=\"highlight(this);\" onblur=\"javascript:update(this");
	    sb.append(",");
	    sb.append(uid);
	    sb.append(",");
	    sb.append("'");
	    sb.append("quantity");
	    sb.append("')");
	    sb.append("\" name=\"");
	    sb.append("quantity");
	    sb.append("\" value=\"");	    
	    sb.append(pmcd.getQuantity());
	    sb.append("\">");
	    
	    return sb.toString();		
	}
	
	public String getPreviousQuantity() throws ObjectLookupException{
		PaymentMediaDisplayer pmcd = (PaymentMediaDisplayer)this.getCurrentRowObject();
		
		// Only types 52004 and 52005 expose a previous quantity; all others return empty text.
		int declarationType = pmcd.getPaymentMedia().getDeclarationTypeEntryConst();
		if ((declarationType == 52005) || 
				(declarationType == 52004)) {
			
			return pmcd.getPreviousQuantity();
			
		}else{
			return "";
		}
		
	}
	
	public String getPreviousValue() throws ObjectLookupException{
		PaymentMediaDisplayer pmcd = (PaymentMediaDisplayer)this.getCurrentRowObject();
		
		// The branch depends on the current value: a null or empty current value shows ZERO
		// without reading the previous value at all.
		if(pmcd.getValue()!=null && !pmcd.getValue().equals("")){
			return formatMoney(pmcd.getPreviousValue());
		}else{
			return ZERO;
		}
	}
	
	
	public PaymentMediaDisplayer getDisplayer(){
		return (PaymentMediaDisplayer)this.getCurrentRowObject();
	}
	
	/**
	 * Unlike getQuantityField this never renders a control: types 52004 and 52005 show the raw
	 * quantity, others empty text.
	 */
	public String getQuantity() throws ObjectLookupException{
		
		PaymentMediaDisplayer pmcd = (PaymentMediaDisplayer)this.getCurrentRowObject();
		
		switch(pmcd.getPaymentMedia().getDeclarationTypeEntryConst()){
		    case 52005:
		    case 52004:
		    	return pmcd.getQuantity();
		    default:
		    	return "";
		}
		
	}
	
	
	/**
	 * The param is matched case-insensitively against 'Quantity', so passing 'quantity' shows the
	 * quantity as link text. Any other param shows the formatted value, or nothing when the value
	 * is empty. E.g. link 'detail' and id 7 give href 'detail?paymentID=7'.
	 */
	protected String getLink(final String link,final String param) throws ObjectLookupException{
		
		
		PaymentMediaDisplayer pmcd = (PaymentMediaDisplayer)this.getCurrentRowObject();
		
    	StringBuilder sb = new StringBuilder("");
    	sb.append("<a style=\"text-align: right;\" href=\""+link+"");
	    sb.append( "?paymentID="+pmcd.getPaymentMedia().getId()+"\">");
	    sb.append( "<U style=\"text-align: right;\">");
		    
	    if(param.equalsIgnoreCase("Quantity")){
	    	sb.append(pmcd.getQuantity());
	    }else{
	    	if(pmcd.getValue()!=null && !pmcd.getValue().equals("")){
	    		sb.append(formatMoney(pmcd.getValue()));
	    	}else{
	    		sb.append("");
	    	}
	    }
	    	
	    sb.append( "</U>");	    
	    sb.append( "</a>");
	    	
	    return sb.toString();
	    
	}
	
}
