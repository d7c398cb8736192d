/*
 * Renders each PuopDisplayer row as a javascript link that calls selectUop. The call passes the
 * puop's primary key string and the row's cost price, each in single quotes. The visible text is
 * the looked-up field, or the puop code for the "puop" field, escaped with escapeHtml.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.order.PuopDisplayer;

import org.displaytag.decorator.TableDecorator;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class PuopWrapper extends TableDecorator{
		
	public PuopWrapper() {
		super();
		
	}

	public String getLink(String field) throws ObjectLookupException {

		PuopDisplayer puopDisplayer = 
			(PuopDisplayer)getCurrentRowObject();
		String linkText = ""+LookupUtil.getBeanProperty(puopDisplayer, field);
		
		// The field name is trimmed and compared ignoring case, so " PUOP " also picks the code.
		if(field.trim().equalsIgnoreCase("puop"))
		  linkText = puopDisplayer.getPuop().getCode();
		
			// The cost price is appended in its string form, so a null value reaches the script as
			// 'null'.
			return "<a href=\"javascript:selectUop('"+
			puopDisplayer.getPuop().getPrimaryKey().getStringRepresentation()+"', '"+
				puopDisplayer.getCostPrice()+"')\">"+escapeHtml(linkText)+"</a>";
	
	}

	private static String escapeHtml(Object value) {
		if(value == null)
			return null;
		String text = value.toString();
		StringBuilder sb = new StringBuilder(text.length());
		for(int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch(c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
