/*
 * Renders a JSP search widget: a text input, a search button and, unless a callback is given, a
 * span that shows a looked-up value, plus an inline script that ties them together. Attributes
 * arrive through the setters, doStartTag lets the body through unchanged, and doEndTag builds and
 * writes all markup in one pass. Changing the input calls page-level updateFieldValue with the
 * context-prefixed rpcAction, the output field id and a generated callback, while the button calls
 * openPopupSearchWindow. Every generated function name carries a number from the Sequence counter,
 * which all Sequence instances share, so several widgets on one page get distinct functions.
 */
package com.cytelin.v21.star2.application.common.tags;

import com.cytelin.v21.star2.application.common.util.MessageFactory;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.validator.GenericValidator;

public class PopupSearchTag extends BodyTagSupport{

	protected String inputFieldName; //form value in the page e.g. propertyName
	protected String inputFieldDefaultValue;
	protected String outputFieldName; //  output value in the page e.g. labelPropertyName
	protected String outputFieldDefaultValue;
	protected String searchButtonName; //button name in the page e.g. propertySearchButton
	protected String searchType;
	protected String buttonClass;
	protected String scope;
	protected String rpcAction;
	protected String searchFieldSize;
	protected String searchFieldLength;
    private String callback;

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	public String getButtonClass() {
		return buttonClass;
	}

	public void setButtonClass(String buttonClass) {
		this.buttonClass = buttonClass;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public String getInputFieldName() {
		return inputFieldName;
	}

	public void setInputFieldName(String formValueInputField) {
		this.inputFieldName = formValueInputField;
	}

	public String getOutputFieldName() {
		return outputFieldName;
	}

	public void setOutputFieldName(String formValueOutputField) {
		this.outputFieldName = formValueOutputField;
	}

	public String getSearchButtonName() {
		return searchButtonName;
	}

	public void setSearchButtonName(String searchButtonName) {
		this.searchButtonName = searchButtonName;
	}

	public String getInputFieldDefaultValue() {
		return inputFieldDefaultValue;
	}

	public void setInputFieldDefaultValue(String formValueInputFieldDefaultValue) {
		this.inputFieldDefaultValue = formValueInputFieldDefaultValue;
	}

	public String getOutputFieldDefaultValue() {
		return outputFieldDefaultValue;
	}

	public void setOutputFieldDefaultValue(String formValueOuputFieldDefaultValue) {
		this.outputFieldDefaultValue = formValueOuputFieldDefaultValue;
	}

	public String getRpcAction() {
		return rpcAction;
	}

	public void setRpcAction(String rpcAction) {
		// Uses pageContext, which the JSP container sets before any attribute setter runs; the
		// stored value becomes, for example, "/app" + "/lookup.do" = "/app/lookup.do".
		HttpServletRequest hr = (HttpServletRequest) pageContext.getRequest();
		this.rpcAction = hr.getContextPath() + rpcAction ;
	}

	public int doStartTag() throws JspException {
		return EVAL_BODY_INCLUDE;
	}

	private static final Sequence sequence= new Sequence(10000);

	public int doEndTag() throws JspException
	{
		// Both sizes default to 10 and stay 10 when the attribute is missing, empty or not a whole
		// number, e.g. "abc" or "12 ".
		int searchFieldSize=10;
		int searchFieldLength=10;
		if(getSearchFieldSize() != null && getSearchFieldSize().length() > 0) {
			try {
				searchFieldSize=new Integer(getSearchFieldSize()).intValue();

			} catch (NumberFormatException nfe) {
				searchFieldSize=10;
			}
		}
		if(getSearchFieldLength() != null && getSearchFieldLength().length() >0) {
			try {
				searchFieldLength=new Integer(getSearchFieldLength()).intValue();

			} catch (NumberFormatException nfe) {
				searchFieldLength=10;
			}
		}

		StringBuffer sb = new StringBuffer(4096);


		// Blank values and the literal text "null" both become "", so escapeHtml below never
		// receives null and the page never shows the word null.
		if(GenericValidator.isBlankOrNull(inputFieldDefaultValue) || inputFieldDefaultValue.equals("null")) {
			setInputFieldDefaultValue("");
		}
		if(GenericValidator.isBlankOrNull(outputFieldDefaultValue) || outputFieldDefaultValue.equals("null")) {
			setOutputFieldDefaultValue("");
		}

		if (buttonClass == null || buttonClass.trim().length() == 0) {
			buttonClass = "buttonClass";
		}

        // Appended to the function names, e.g. callBack42 and updateOutputField42, so each
        // rendered widget gets its own functions.
        final String unique= sequence.next()+"";
        if(hasCallback()){
            // With a callback the callback handles the result, so no output span is rendered and
            // the output id passed to updateFieldValue is the fixed text "empty"; this overwrites
            // the field on the tag instance.
            outputFieldName="empty";
        }

        sb.append("<script type='text/javascript'>");
        // The generated callback takes the result as output and either writes it into the output
        // span or runs the supplied callback text as its body.
        sb.append(" var callbackFunction"+unique+"=function callBack"+unique+"(output){"+generateCallbackFunction()+ "};");
        sb.append(" function updateOutputField" + unique + "(input){ var action = '" + rpcAction + "'; ");
        sb.append(" updateFieldValue(action, input,'" + this.outputFieldName + "', callbackFunction" + unique + "); }");
		sb.append(" </script>");

		// create inputField and search button
		sb.append(" <table><tr>");
		sb.append("<td>");
		// onchange passes the current text to this widget's own updateOutputField function.
		sb.append(" <input type='text' id='" + this.inputFieldName + "' name='" +  this.inputFieldName + "' value='" + escapeHtml(this.inputFieldDefaultValue) + "' size='" + searchFieldSize + "' maxlength='" + searchFieldLength + "' style='form_data'" + " " + "onchange='javascript:updateOutputField" + unique + "(this.value)'" + "/>");
        sb.append("</td>");

		sb.append("<td>");
		sb.append(" <input type='button' class='" +  this.buttonClass + "'" + " onClick=\"" + generateJavascriptOpenPopupWindowCall() + "\"");
		sb.append(" name='" + this.searchButtonName + "'" + " id='" + this .searchButtonName + "'" + " value='" + MessageFactory.getInstance().getText("tag.search") + "'" + " ");
		sb.append("/>");
		sb.append("</td>");

        if (!hasCallback()){
        sb.append("<td>");
		sb.append("<span id='" + this.outputFieldName + "'/>" + escapeHtml(this.outputFieldDefaultValue) + "</span>");
		sb.append("</td>");
        }
		sb.append("</tr></table>");
		try {
			// Writer failures surface as JspException.
			pageContext.getOut().println(sb.toString());
		} catch (IOException e) {
			throw new JspException(e);
		}
		return SKIP_BODY;
	}

	// escapes text for use inside an HTML attribute value or element content
	private static String escapeHtml(String text) {
		// The ampersand is replaced first so the ampersands of entities added afterwards are not
		// escaped again; e.g. a<b'c becomes a&lt;b&#39;c. Calls replace on text, so text must not
		// be null.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

    private String generateCallbackFunction() {
        if(!hasCallback()){
            return "document.getElementById('" + this.outputFieldName + "').innerHTML=output;";
        }else {
            return callback;
        }
    }

    private boolean hasCallback() {
        // Whitespace-only callback text counts as no callback.
        return callback!=null && callback.trim().length()>0;
    }


    public String getSearchFieldSize() {
		return searchFieldSize;
	}

	public void setSearchFieldSize(String searchFieldSize) {
		this.searchFieldSize = searchFieldSize;
	}

	public String getSearchFieldLength() {
		return searchFieldLength;
	}

	public void setSearchFieldLength(String searchFieldLength) {
		this.searchFieldLength = searchFieldLength;
	}

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    protected String generateJavascriptOpenPopupWindowCall() {

		// searchType is inserted without quotes, so it must be a JavaScript expression such as a
		// number, while the input's current value is read by id when the button is clicked.
		return "javascript:openPopupSearchWindow(" + this.searchType + "," + "document.getElementById('" + this.inputFieldName + "').value,'" + this.inputFieldName + "','" + this.outputFieldName + "');";

	}

}
