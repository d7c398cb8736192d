/*
 * Display table decorator that renders the cells of a delivery row as links to the delivery
 * report. Each cell's text, either a bean property or a date formatted by BaseWrapper, is wrapped
 * in an anchor whose deliveryNoteNumber parameter is the row's delivery number.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.domain.reports.IProductDelivery;
import com.cytelin.v21.star.maintenance.presentation.wrappers.BaseWrapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.struts.util.ResponseUtils;
import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class ProductDeliveryWrapper extends BaseWrapper {
	
	public String getLink(String field) throws ObjectLookupException {
		IProductDelivery delivery = (IProductDelivery) getCurrentRowObject();
		// Concatenating with "" turns a null property into the text "null".
		String linkText = ""+LookupUtil.getBeanProperty(delivery, field);
		return this.link(delivery, linkText);
	}

	@Override
	public String getFormattedDate(String field) throws ObjectLookupException {
		IProductDelivery delivery = (IProductDelivery) getCurrentRowObject();
		String linkText = ""+super.getFormattedDate(field);
		return this.link(delivery, linkText);
	}
	
	private String link(IProductDelivery delivery, String linkText) {
		
		// The number is URL-encoded for the query string and then HTML-filtered for the attribute,
		// and the link text is HTML-filtered too.
		return new StringBuilder()
			.append("<a class='blackBoldText' href=\"")
			.append(getContextPath())
			.append("/viewReportProductDelivery.do?deliveryNoteNumber=")
			.append(ResponseUtils.filter(encodeParameter(delivery.getNumber())))
			.append("\">")
			.append(ResponseUtils.filter(linkText))
			.append("</a>")
			.toString();
	
		
	}
	
	private static String encodeParameter(String value) {
		// A null number yields an empty deliveryNoteNumber parameter.
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
	
}
