/*
 * Builds HTML fragments for the cells of associated-product rows: a supplier link, editable text
 * and date inputs, and a suppliers button. Each method casts the current row object to a displayer
 * and reads what it needs, usually the row id. The two input builders set onblur to call the
 * page-side update(this, rowId, fieldName), so each edit is tied to one row and field. Text values
 * are HTML-escaped before they go into the value attribute, while date values come from the
 * inherited getFormattedDate.
 */
package com.cytelin.v21.star2.application.maintenance.wrappers;

import com.cytelin.v21.star2.application.common.displayer.BaseDisplayer;
import com.cytelin.v21.star2.application.common.util.MessageFactory;
import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;
import com.cytelin.v21.star2.application.maintenance.displayer.AssociatedProductDisplayer;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class AssociatedProductWrapper  extends BaseWrapper {

	/**
	 * Returns an empty cell when isDisableSuppliersLink parses as true, and Boolean.parseBoolean
	 * gives true only for "true" in any case, so null or any other string still shows the link;
	 * the link text is looked up in MessageFactory under displaytag.message.supplier.
	 */
	@SuppressWarnings("unused")
    public String getSeriesSelection(String productCode) throws ObjectLookupException {
		AssociatedProductDisplayer disp = (AssociatedProductDisplayer) getCurrentRowObject();
		if(Boolean.parseBoolean(disp.isDisableSuppliersLink())){return "";}
		String enabledStr = disp.getRowId();
		StringBuffer sb = new StringBuffer();
		enabledStr ="";
		sb.append("<a href=\"#\" onClick=\"javascript:getSeriesSelection('"+disp.getRowId()+"');\" style=\"text-align:center;color:blue;text-decoration:underline;\">"+MessageFactory.getInstance().getText("displaytag.message.supplier")+"</a>");
		return sb.toString();	
	}
	
	
	
	/**
	 * Reads the named property from the row bean, rendering null as an empty value; for row id 7
	 * and field code the result is an input whose onblur runs update(this,'7','code') and whose
	 * name is code.
	 */
	public String getStringTextField(String fieldName) throws ObjectLookupException {
		BaseDisplayer disp = (BaseDisplayer) getCurrentRowObject();
		String uniqueId = disp.getRowId();
		String value = "";
		
		Object o = LookupUtil.getBeanProperty(getCurrentRowObject(), fieldName );
		if (o != null) {
			// Escaping keeps a value such as a"b from closing the value attribute early, because
			// it becomes a&quot;b.
			value = escapeHtml(o.toString());
		}
		
		
		StringBuffer sb = new StringBuffer();
		 sb.append("<input type=\"text\" onblur=\"javascript:update(this");
		 sb.append(",");
		 sb.append("'"+uniqueId+"'");
		 sb.append(",");
		 sb.append("'");
		 sb.append(fieldName);
		 sb.append("');");
		 sb.append("\" name=\"");
		 sb.append(fieldName);
		 sb.append("\" value=\"");
		 sb.append(value);
		 sb.append("\">");
		 return sb.toString();
	}
	
	/**
	 * The property is read only to test for null; the text shown comes from
	 * getFormattedDate(fieldName), and onkeyup runs formatDate(this,'/') on each keystroke.
	 */
	public String getDateTextField(String fieldName) throws ObjectLookupException {
		BaseDisplayer disp = (BaseDisplayer) getCurrentRowObject();
		String uniqueId = disp.getRowId();
		String value = "";
		
		Object o = LookupUtil.getBeanProperty(getCurrentRowObject(), fieldName );
		if (o != null) {
			value = getFormattedDate(fieldName);
		}
		
		
		StringBuffer sb = new StringBuffer();
		 sb.append("<input type=\"text\" onkeyup=\"formatDate(this,'/');\" onblur=\"javascript:update(this");
		 sb.append(",");
		 sb.append("'"+uniqueId+"'");
		 sb.append(",");
		 sb.append("'");
		 sb.append(fieldName);
		 sb.append("');");
		 sb.append("\" name=\"");
		 sb.append(fieldName);
		 sb.append("\" value=\"");
		 sb.append(value);
		 sb.append("\">");
		 return sb.toString();
	}
	
	public String getInitialisedButton()throws ObjectLookupException{
		BaseDisplayer displayer=(BaseDisplayer) getCurrentRowObject();
		StringBuffer sb=new StringBuffer();
		// The markup is fixed and does not depend on the row.
		sb.append("<input type=\"button\" name=\"suppliersButton\" value=\"suppliers\" class=\"buttonClass\" onclick=\"javascript:supplierDialogue();\"/>");
		return sb.toString();
	}
	
	/**
	 * Replaces the five HTML-special characters with entities, so "A&B<" becomes "A&amp;B&lt;";
	 * text must be non-null, which its caller checks first.
	 */
	private static String escapeHtml(String text) {
		StringBuilder out = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
	
}
