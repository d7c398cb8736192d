/*
 * Renders a popup lookup field: a text input prefilled from the XWork value stack, a search button
 * and an output span, with ids derived from the name attribute. doEndTag builds all markup in one
 * pass after the setters have run; the input's onchange and the button call page-level
 * updatePopupOutput and openSimplePopupSearchWindow with type and name. When the prefill is
 * non-blank, a script calls updatePopupOutput at once so the output span is filled on page load.
 */
package com.cytelin.v21.star2.application.common.tags;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.util.ValueStack;
import com.cytelin.v21.star2.application.common.util.MessageFactory;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class SimplePopupTag extends BodyTagSupport {
    private static final Sequence sequence= new Sequence(10000);
    private String callback;
    private String name;
    private String scope = "POPUP";
    private String searchFieldLength;
    private String searchFieldSize;
    private String type;

    public int doEndTag() throws JspException {

        // Both fall back to 10 when the attribute is missing, empty or not an integer.
        int fieldSize=parameterToInt(searchFieldSize, 10);
        int fieldLength=parameterToInt(searchFieldLength, 10);

        final String unique = String.valueOf( sequence.next());

        StringBuffer sb = new StringBuffer(4096);

        ActionContext context = ActionContext.getContext();
		ValueStack valueStack = context.getValueStack();
		// name is evaluated as an expression against the value stack; a null result leaves the
		// input empty rather than showing "null".
		Object obj = valueStack.findValue(name);

        String nameValue="";
        if(obj != null) {
            nameValue=obj.toString();
        }

		sb.append(" <span class='simple-popup-input'>");
        // The looked-up value is HTML-escaped before going into the value attribute; type and name
        // are written into the onchange call inside single quotes.
        sb.append(" <input value='"+escapeHtml(nameValue)+"' type='text' id='" + this.name + "' name='" +  this.name + "' size='" + fieldSize + "' maxlength='" + fieldLength + "' style='form_data' onchange=\"javascript:updatePopupOutput('" + type +"','"+name+"')\"/>");
		sb.append("</span>");

    	sb.append(" <span class='simple-popup-search'>");
		sb.append(" <input type='button' class='buttonClass' onClick=\"" + generateJavascriptOpenPopupWindowCall() + "\"");
		sb.append(" name='" + generateSearchButtonName(unique) + "' id='" + generateSearchButtonName(unique) + "' value='" + MessageFactory.getInstance().getText("tag.search") + "' ");
		sb.append("/>");
		sb.append("</span>");
		sb.append("<span id='" + generateOutputFieldName(unique) + "' class='simple-popup-output'/>&nbsp</span>");
        // Whitespace-only values do not trigger the immediate update.
        if(nameValue!=null && nameValue.trim().length()>0){
            sb.append("<script type='text/javascript'>");
            sb.append("updatePopupOutput('"+type+"','"+name+"')");
            sb.append(" </script>");
        }
		try {
			pageContext.getOut().println(sb.toString());
		} catch (IOException e) {
			throw new JspException(e);
		}
		return SKIP_BODY;
    }

    // escapes text for use inside an HTML attribute value
    private static String escapeHtml(String text) {
        // The ampersand goes first so later entities are not double-escaped, e.g. "x&y" becomes
        // "x&amp;y"; text must be non-null, which doEndTag ensures by defaulting to "".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    public int doStartTag() throws JspException {
        return EVAL_BODY_INCLUDE;
    }

    private String generateActionName() {
        return name+"SimplePopup";
    }

    private String generateCallbackFunction(String unique) {
        if (!hasCallback()) {
            // Without a callback the result is written into this tag's output span, otherwise the
            // callback text is used as the function body.
            return "document.getElementById('" + generateOutputFieldName(unique) + "').innerHTML=output;";
        } else {
            return callback;
        }
    }

    protected String generateJavascriptOpenPopupWindowCall() {

        // Unlike PopupSearchTag, type is quoted here, so it is passed as a string.
        return "javascript:openSimplePopupSearchWindow('" + this.type + "','" + this .name + "');";

    }

    private String generateOutputFieldName(String unique) {
        return name+"Output";
    }

    private String generateSearchButtonName(String unique) {
        return name+"SearchButton";
    }

    public String getCallback() {
        return callback;
    }

    public String getName() {
        return name;
    }

    public String getScope() {
        return scope;
    }

    public String getSearchFieldLength() {
        return searchFieldLength;
    }

    public String getSearchFieldSize() {
        return searchFieldSize;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns defaultVal for null, empty or unparsable text; e.g. "25" gives 25, but " 25" throws
     * NumberFormatException inside and gives defaultVal.
     */
    private int parameterToInt(String text, int defaultVal) {
        int fieldSize = defaultVal;

        if(text != null && text.length() > 0) {
			try {
				fieldSize=Integer.valueOf(text).intValue();

			} catch (NumberFormatException nfe) {
				fieldSize=defaultVal;
			}
		}
		return fieldSize;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setSearchFieldLength(String searchFieldLength) {
        this.searchFieldLength = searchFieldLength;
    }

    public void setSearchFieldSize(String searchFieldSize) {
        this.searchFieldSize = searchFieldSize;
    }

    public void setType(String type) {
        this.type = type;
    }

    private boolean hasCallback() {
        return callback!=null && callback.trim().length()>0;
    }
}
