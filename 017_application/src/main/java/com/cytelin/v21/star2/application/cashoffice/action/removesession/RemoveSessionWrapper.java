package com.cytelin.v21.star2.application.cashoffice.action.removesession;

import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;

import java.util.Collection;
import java.util.Iterator;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Custom wrapper class for manipulating the fields in the session removal screen.
 * Basically it does it in the same way as the basic but it generates the required javascript
 * for the function of the screen.
 **/
public class RemoveSessionWrapper extends BaseWrapper {

	/**
	 * Return comments string as html mode string with each line being a new event with numbers in front
	 *
	 * @return comments as html string
	 */
	public String getAllComments() {

		MonetarySessionDisplayer displayer = (MonetarySessionDisplayer) getCurrentRowObject();
		Collection events = displayer.getEvents();
		Iterator eventsIterator = events.iterator();
		StringBuffer comments = new StringBuffer();
		int eventIndex = 1;
		// Events whose reference is null or empty are skipped and do not use up a number, so the
		// numbering has no gaps. For example, references "a", "" and "b" give "1. a<BR/>2. b".
		while (eventsIterator.hasNext()) {
			ISessionEvent event = (ISessionEvent) eventsIterator.next();
			String reference = event.getReference();
			if (reference != null && reference.length() > 0){
				comments.append(String.valueOf(eventIndex));
				eventIndex++;
				comments.append(". ");
				// Only the reference comes from data, so only it is escaped. The number, the dot
				// and the break are markup built here.
				comments.append(escapeHtml(reference));
				// A break is added whenever any event follows, whether or not that event has a
				// reference of its own.
				if (eventsIterator.hasNext()){
					comments.append("<BR/>");
				}
			}
		}
		return comments.toString();
	}

	/**
	 * Builds a right-aligned money input. On blur it calls update(this, sessionId, 'fieldName').
	 * The session id is written without quotes, so the script receives it as a number.
	 */
	public String getMonetaryTextField(String fieldName) throws ObjectLookupException {
		MonetarySessionDisplayer disp = (MonetarySessionDisplayer) getCurrentRowObject();
		String uniqueId = disp.getSessionId().toPlainString();
		String money = getFormattedMoney(fieldName);
		StringBuffer sb = new StringBuffer();
		sb.append("<input type=\"text\" style=\"text-align: right;\" onkeyup=\"format(this, '-10.2');\" onclick=\"highlight(this);\" onblur=\"javascript:update(this");
		sb.append(",");
		sb.append(uniqueId);
		sb.append(",");
		sb.append("'");
		sb.append(fieldName);
		sb.append("')");
		sb.append("\" name=\"");
		sb.append(fieldName);
		sb.append("\" value=\"");
		// The formatted money value is inserted as returned by getFormattedMoney.
		sb.append(money);
		sb.append("\">");
		return sb.toString();
	}

	/**
	 * Method to return an input textfield representing the comments field.
	 *
	 * @param field name of field as passed within the jsp page
	 * @return String representing the textField and also the javascript required.
	 * @throws ObjectLookupException
	 */
	public String getCommentsField(String field) throws ObjectLookupException {
		MonetarySessionDisplayer disp = (MonetarySessionDisplayer) getCurrentRowObject();
		String uniqueId = disp.getSessionId().toPlainString();

		//retrieve the field value from the bean passed in
		Object val = LookupUtil.getBeanProperty(disp, field);
		// A null property shows an empty box. Without this, String.valueOf would display the text
		// "null".
		if (val == null) {
			val = "";
		}
		StringBuffer sb = new StringBuffer();
		// This input calls update only on change. getCommentsFieldForSession calls it on every
		// blur instead.
		sb.append("<input type=\"text\" onchange=\"javascript:update(this");
		sb.append(",");
		sb.append(uniqueId);
		sb.append(",");
		sb.append("'");
		sb.append(field);
		sb.append("')");
		// The input name is always "comments", whatever field is given. The field name only
		// reaches the update call.
		sb.append("\" name=\"comments");
		sb.append("\" value=\"");
		sb.append(escapeHtml(String.valueOf(val)));
		sb.append("\" maxlength=\"1000\">");
		return sb.toString();
	}

	public String getCommentsFieldForSession(String field) throws ObjectLookupException {
		MonetarySessionDisplayer disp = (MonetarySessionDisplayer) getCurrentRowObject();
		String uniqueId = disp.getSessionId().toPlainString();
		StringBuffer sb = new StringBuffer();

		Object val = LookupUtil.getBeanProperty(disp, field);
		if (val == null) {
			val = "";
		}
		// Calls update on every blur, even when the text was not changed.
		sb.append("<input type=\"text\" onblur=\"javascript:update(this");
		sb.append(",");
		sb.append(uniqueId);
		sb.append(",");
		sb.append("'");
		sb.append(field);
		sb.append("')");
		sb.append("\" name=\"comments");
		sb.append("\" value=\"");
		sb.append(escapeHtml(String.valueOf(val)));
		sb.append("\" maxlength=\"1000\">");
		return sb.toString();
	}

	public String getMonetaryFieldForSession(String fieldName) throws ObjectLookupException {
		MonetarySessionDisplayer disp = (MonetarySessionDisplayer) getCurrentRowObject();
		String uniqueId = disp.getSessionId().toPlainString();
		String money = getFormattedMoney(fieldName);
		StringBuffer sb = new StringBuffer();
		sb.append("<input type=\"text\" style=\"text-align: right;\" onkeyup=\"format(this, '-10.2');\" onclick=\"highlight(this);\" onblur=\"javascript:update(this");
		sb.append(",");
		sb.append(uniqueId);
		sb.append(",");
		sb.append("'");
		sb.append(fieldName);
		sb.append("')");
		sb.append("\" name=\"");
		sb.append(fieldName);
		sb.append("\" value=\"");
		sb.append(money);
		sb.append("\">");
		return sb.toString();
	}

	/**
	 * Escapes characters that have a special meaning in HTML markup.
	 *
	 * @param text text to escape
	 * @return escaped text
	 */
	private static String escapeHtml(String text) {
		// The text must not be null, or this throws NullPointerException. Escaping these five
		// characters lets the text sit in element content or inside a quoted attribute value
		// without ending it. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
		StringBuffer escaped = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&':
					escaped.append("&amp;");
					break;
				case '<':
					escaped.append("&lt;");
					break;
				case '>':
					escaped.append("&gt;");
					break;
				case '"':
					escaped.append("&quot;");
					break;
				case '\'':
					escaped.append("&#39;");
					break;
				default:
					escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
