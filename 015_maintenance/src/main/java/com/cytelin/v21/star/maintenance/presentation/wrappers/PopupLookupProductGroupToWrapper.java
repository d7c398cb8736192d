/*
 * Renders product group rows for a drill-down lookup popup that fills the upper bound of a range.
 * Selectable rows call selectSearchValue with the escaped code and description. Other rows become
 * a link back to the same lookup for that code, carrying the context path, the URL-encoded code
 * and the productGroupTypeId held by the popupLookupProductGroupForm request attribute.
 * getLinkCode and getLinkName build the same link in each branch and differ only in whether the
 * code or the description is shown.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.maintenance.application.reportsbase.PopupLookupProductGroupData;
import com.cytelin.v21.star.maintenance.application.reportsbase.PopupLookupProductGroupView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.displaytag.decorator.TableDecorator;

/*
    Used as part of the lookup criteria for product group to.
*/
public class PopupLookupProductGroupToWrapper extends TableDecorator
{
    public PopupLookupProductGroupToWrapper()
    {
    }

    /**
     * Rows must be PopupLookupProductGroupData. A selectable row fills productGroupTo and
     * productGroupToName. Any other row reopens viewPopupLookupProductGroupTo.do with its code (and the level asked for),
     * shown in bold.
     */
    public String getLinkCode()
    {
        String retValue;
        PopupLookupProductGroupData productDTO = (PopupLookupProductGroupData)getCurrentRowObject();
        String sCode = PopupLookupProductGroupToWrapper.escapeJS(productDTO.getCode());
        String sDesc = PopupLookupProductGroupToWrapper.escapeJS(productDTO.getDescription());
        // Decides per row whether a click selects the group or opens its next level down.
        if(productDTO.isAllowSelect())
        {	
	        retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValue('")
	            .append(sCode)
	            .append("', '")
	            .append(sDesc)
	            .append("', 'productGroupTo', 'productGroupToName')\">")
	            .append(StringEscapeUtils.escapeHtml(productDTO.getCode()))
	            .append("</a>")
	            .toString();
        }
        else
        {
        	// The request is taken from the page context, and its context path keeps the reload
        	// link valid under any deployment path.
        	HttpServletRequest request = (HttpServletRequest) getPageContext().getRequest();
        	String contextPath = request.getContextPath();
	        // The code is URL-encoded for the query string, not escapeJS'd, because no script
	        // reads it. For example, A&B 1 becomes A%26B+1.
	        retValue = new StringBuilder()
	        .append("<a href=\"")
            .append(contextPath)
	        .append("/viewPopupLookupProductGroupTo.do?productGroupCode=")
	        .append(encodeUrl(productDTO.getCode()))
	        .append(levelParameter(request))
	        .append("\"><b>")
	        .append(StringEscapeUtils.escapeHtml(productDTO.getCode()))
	        .append("</b></a>").toString();
        }	
        return retValue;   
    }

    /**
     * Same two branches as getLinkCode, with the HTML-escaped description as the link text.
     */
    public String getLinkName()
    {
        String retValue;
        PopupLookupProductGroupData productDTO = (PopupLookupProductGroupData)getCurrentRowObject();
        String sCode = PopupLookupProductGroupToWrapper.escapeJS(productDTO.getCode());
        String sDesc = PopupLookupProductGroupToWrapper.escapeJS(productDTO.getDescription());
        if(productDTO.isAllowSelect())
        {	
	        retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValue('")
	            .append(sCode)
	            .append("', '")
	            .append(sDesc)
	            .append("', 'productGroupTo', 'productGroupToName')\">")
	            .append(StringEscapeUtils.escapeHtml(productDTO.getDescription()))
	            .append("</a>")
	            .toString();
        }
        else
        {
        	HttpServletRequest request = (HttpServletRequest) getPageContext().getRequest();
        	String contextPath = request.getContextPath();
	        // This reload URL matches the one getLinkCode builds, so both columns of a row open
	        // the same child page.
	        retValue = new StringBuilder()
	        .append("<a href=\"")
            .append(contextPath)
	        .append("/viewPopupLookupProductGroupTo.do?productGroupCode=")
	        .append(encodeUrl(productDTO.getCode()))
	        .append(levelParameter(request))
	        .append("\"><b>")
	        .append(StringEscapeUtils.escapeHtml(productDTO.getDescription()))
	        .append("</b></a>").toString();
        }
        return retValue;	
    }

    /**
     * The level the report page asked for, as the popup's form holds it, carried on to the children's page so that
     * groups of that level stay the pickable ones.
     */
    private static String levelParameter(HttpServletRequest request)
    {
        // The popup form must be present as request attribute popupLookupProductGroupForm, or the
        // next line throws a NullPointerException.
        PopupLookupProductGroupView form = (PopupLookupProductGroupView) request.getAttribute("popupLookupProductGroupForm");
        // Written with &amp; because the URL sits inside an href attribute. A null type id gives
        // an empty value.
        return "&amp;productGroupTypeId=" + StringEscapeUtils.escapeHtml(StringUtils.defaultString(form.getProductGroupTypeId()));
    }

    /**
     * Escapes for JavaScript, then HTML, because the browser decodes the attribute before the
     * script sees the string. For example, a double quote becomes \&quot;.
     */
    private static String escapeJS(String escapeThis)
    {
        return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(escapeThis));
    }

    /**
     * Encodes a value for use as a query string parameter. The result holds no HTML-special characters.
     */
    private static String encodeUrl(String value)
    {
        try
        {
            // A null code becomes empty, giving productGroupCode= with no value.
            return URLEncoder.encode(StringUtils.defaultString(value), "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // UTF-8 is supported on every Java platform, so this branch only wraps the checked
            // exception as unchecked.
            throw new IllegalStateException(e);
        }
    }
}
