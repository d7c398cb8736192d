/*
 * Displaytag column decorator that renders a hidden input named hiddenField, whose value joins the
 * company, store, till and transaction number of a TransactionSearchResultVO. Any other value
 * decorates to an empty string.
 */
package com.cytelin.v21.star2.application.common.action.dropdown;

import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchResultVO;

import javax.servlet.jsp.PageContext;

import org.displaytag.decorator.DisplaytagColumnDecorator;
import org.displaytag.exception.DecoratorException;
import org.displaytag.properties.MediaTypeEnum;

/**
 * Decorate the search result into a transaction id
 */
public class CompoundFieldDecorator implements DisplaytagColumnDecorator  {

	/**
	 * Renders a hidden field holding the compound transaction key
	 * {@inheritDoc}
	 */
	public Object decorate(Object value, PageContext context, MediaTypeEnum media)
			throws DecoratorException {
       StringBuffer sb = new StringBuffer();
       if (value instanceof TransactionSearchResultVO) {
    	   TransactionSearchResultVO result = (TransactionSearchResultVO) value;
           sb.append("<input type=\"hidden\" name=\"hiddenField\" value=\"");
           // Joined with underscores, so company "A", store 12, till 3 and transaction 45 give
           // "A_12_3_45"; a null part appears as "null".
           sb.append(result.getCompany()+ "_"+result.getStore()+"_"+result.getTill()+"_"+result.getTransactionNumber());
           sb.append("\">");
       }
       
       return sb.toString();
	}

}
