/*
 * Renders product group rows for a drill-down lookup popup. A row flagged selectable becomes a
 * link calling selectSearchValue with its code and description for productGroupFrom and
 * productGroupFromName. Any other row becomes a link that reloads
 * viewPopupLookupProductGroupFrom.do for that code. The reload carries the context path, the
 * URL-encoded code and the productGroupTypeId from the popupLookupProductGroupForm request
 * attribute, so the chosen level survives each step down. getLinkCode and getLinkName differ only
 * in showing the code or the description.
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
    Used as part of the lookup criteria for product group from.
*/
public class PopupLookupProductGroupFromWrapper extends TableDecorator
{
    public PopupLookupProductGroupFromWrapper()
    {
    }

    /**
     * Rows must be PopupLookupProductGroupData. A selectable row links to selectSearchValue. Any
     * other row links back to this lookup page with its code as productGroupCode (and the level
     * asked for), shown in bold.
     */
    public String getLinkCode()
    {
        String retValue;
        PopupLookupProductGroupData productDTO = (PopupLookupProductGroupData)getCurrentRowObject();
        String sCode = PopupLookupProductGroupFromWrapper.escapeJS(productDTO.getCode());
        String sDesc = PopupLookupProductGroupFromWrapper.escapeJS(productDTO.getDescription());
        // The flag decides per row whether a click picks the group or opens the next level.
        if(productDTO.isAllowSelect())
        {	
	        retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValue('")
	            .append(sCode)
	            .append("', '")
	            .append(sDesc)
	            .append("', 'productGroupFrom', 'productGroupFromName')\">")
	            .append(StringEscapeUtils.escapeHtml(productDTO.getCode()))
	            .append("</a>")
	            .toString();
        }
        else
        {
        	// The request comes from the JSP page context. Its context path keeps the link valid
        	// under any deployment path.
        	HttpServletRequest request = (HttpServletRequest) getPageContext().getRequest();
        	String contextPath = request.getContextPath();
	        // The code goes into a URL rather than a script, so it is URL-encoded instead of
	        // escapeJS'd. For example, A&B 1 becomes A%26B+1.
	        retValue = new StringBuilder()
	        .append("<a href=\"")
            .append(contextPath)
	        .append("/viewPopupLookupProductGroupFrom.do?productGroupCode=")
	        .append(encodeURL(productDTO.getCode()))
	        .append(levelParameter(request))
	        .append("\"><b>")
	        .append(StringEscapeUtils.escapeHtml(productDTO.getCode()))
	        .append("</b></a>").toString();
        }	
        return retValue; 
     }

    /**
     * Uses the same two branches as getLinkCode, but the text is the HTML-escaped description.
     */
    public String getLinkName()
    {
        String retValue;
        PopupLookupProductGroupData productDTO = (PopupLookupProductGroupData)getCurrentRowObject();
        String sCode = PopupLookupProductGroupFromWrapper.escapeJS(productDTO.getCode());
        String sDesc = PopupLookupProductGroupFromWrapper.escapeJS(productDTO.getDescription());
        if(productDTO.isAllowSelect())
        {	
	        retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValue('")
	            .append(sCode)
	            .append("', '")
	            .append(sDesc)
	            .append("', 'productGroupFrom', 'productGroupFromName')\">")
	            .append(StringEscapeUtils.escapeHtml(productDTO.getDescription()))
	            .append("</a>")
	            .toString();
        }
        else
        {
        	HttpServletRequest request = (HttpServletRequest) getPageContext().getRequest();
        	String contextPath = request.getContextPath();
	        // The non-selectable branch builds the same reload URL as getLinkCode, so both columns
	        // of a row lead to the same child page.
	        retValue = new StringBuilder()
	        .append("<a href=\"")
            .append(contextPath)
	        .append("/viewPopupLookupProductGroupFrom.do?productGroupCode=")
	        .append(encodeURL(productDTO.getCode()))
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
        // The form must be stored under popupLookupProductGroupForm, or the next line throws a
        // NullPointerException. A null type id gives an empty parameter value.
        PopupLookupProductGroupView form = (PopupLookupProductGroupView) request.getAttribute("popupLookupProductGroupForm");
        // The separator is written as &amp; because the URL sits inside an HTML href attribute.
        return "&amp;productGroupTypeId=" + StringEscapeUtils.escapeHtml(StringUtils.defaultString(form.getProductGroupTypeId()));
    }

    /**
     * JavaScript escaping comes first and HTML second, since the attribute is decoded before the
     * script runs. For example, O'Neil becomes O\'Neil.
     */
    private static String escapeJS(String escapeThis)
    {
        return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(escapeThis));
    }

    /**
     * Encodes a value for use as a query string parameter.
     */
    private static String encodeURL(String value)
    {
        try
        {
            // A null code becomes empty, giving productGroupCode= with no value. The result holds
            // no HTML-special characters, so it can go straight into the href.
            return URLEncoder.encode(StringUtils.defaultString(value), "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // UTF-8 is supported on every Java platform, so this branch only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
