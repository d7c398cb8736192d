/*
 * Builds the HTML for the cells of a table of monetary sessions, where each row is the
 * MonetarySessionDisplayer returned by getCurrentRowObject. Editable cells are text inputs or
 * checkboxes. Their handlers call update or updateCheckbox with the row's session id and the field
 * name, so the page can report each change back. Prepared sessions, rows without a status and
 * repositories without a drawer get plain text, a red N/A, an empty cell or a disabled input
 * instead. Row values pass through escapeHtml before they reach an attribute, and repository names
 * pass through escapeJs as well.
 */
package com.cytelin.v21.star2.application.cashoffice.action.opensession;

import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;

import java.math.BigDecimal;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Each public method reads the current table row, which must be a MonetarySessionDisplayer or the
 * cast fails, and returns the HTML for one cell.
 */
public class OpenSessionWrapper extends BaseWrapper
{
  /**
   * Renders the comments field of the current row, as plain text for
   * prepared sessions and as a text input otherwise.
   *
   * @param field String
   * @return String
   * @throws ObjectLookupException
   */
  public String getCommentsFieldForSession(String field) throws ObjectLookupException
  {
    final MonetarySessionDisplayer disp = (MonetarySessionDisplayer) getCurrentRowObject();
    // The session id goes into the handler call unquoted, as a number literal; with a dummy id of
    // -2 and field comments the handler reads update(this,-2,'comments').
    final String uniqueId = disp.getSessionId().toPlainString();

    final StringBuffer sb = new StringBuffer();

    // Check if this is null.
    Object val = LookupUtil.getBeanProperty(disp, field);
    // Null becomes an empty string because escapeHtml uses String.valueOf, which would put the
    // word null in the cell.
    if (val == null)
      val = "";

    // The status test ignores case, and a null status counts as not prepared, so rows without a
    // session get the editable input.
    if (disp.getSessionStatus() != null && disp.getSessionStatus().equalsIgnoreCase("Prepared"))
    {
      sb.append(escapeHtml(val));
    }
    else
    {
      sb.append("<input type=\"text\" onchange=\"javascript:update(this");
      sb.append(",");
      sb.append(uniqueId);
      sb.append(",");
      sb.append("'");
      sb.append(field);
      sb.append("')");

      // The input is always named comments, whatever property was read.
      sb.append("\" name=\"comments");

      sb.append("\" value=\"");
      sb.append(escapeHtml(val));

      sb.append("\" maxlength=\"1000\">");
    }

    return sb.toString();
  }

  /**
   * @param fieldName String
   * @return String
   * @throws ObjectLookupException
   */
  public String getMonetaryFieldForSession(String fieldName) throws ObjectLookupException
  {
    return getMonetaryFieldForSessionInternal(fieldName, true);
  }

  /**
   * @param fieldName String
   * @return String
   * @throws ObjectLookupException
   */
  public String getMonetaryFieldForSessionLabel(String fieldName) throws ObjectLookupException
  {
    return getMonetaryFieldForSessionInternal(fieldName, false);
  }

  /**
   * @param fieldName String
   * @param editable boolean
   * @return String
   * @throws ObjectLookupException
   */
  private String getMonetaryFieldForSessionInternal(String fieldName, boolean editable)
      throws ObjectLookupException
  {
    final MonetarySessionDisplayer disp = (MonetarySessionDisplayer) getCurrentRowObject();
    final String uniqueId = disp.getSessionId().toPlainString();

    final String money = getFormattedMoney(fieldName);

    final StringBuffer sb = new StringBuffer();
    // The drawer test comes first, so a repository without a drawer shows a disabled 0.00 input
    // even when its session is prepared.
    if (!disp.getMonetaryRepository().hasDrawer())
    {
      // No drawer - so no denominations can be set.
      sb.append("<input type=\"text\" style=\"text-align: right;\"");
      sb.append(" name=\"");
      sb.append(fieldName);
      sb.append("\" value=\"0.00\" ");
      sb.append(" DISABLED>");
    }
    else if (disp.getSessionStatus() != null &&
        disp.getSessionStatus().equalsIgnoreCase("Prepared"))
    {
      // Prepared sessions get an empty cell.
      sb.append("");
    }
    else if (disp.getSessionCreationType() == 50002 &&
        !disp.getMonetaryRepository().isOperatorRespository() &&
        disp.getMonetaryRepository().hasSessions())
    {
      sb.append("<input type=\"text\" style=\"text-align: right;\"");
      sb.append(" onkeyup=\"format(this, '-10.2');\"");
      sb.append(" onclick=\"highlight(this);\"");
      sb.append(" onblur=\"javascript:update(this");
      sb.append(",");
      sb.append(uniqueId);
      sb.append(",");
      sb.append("'");
      sb.append(fieldName);
      sb.append("', '");
      // The name is escaped first for the single-quoted script string and then for the
      // double-quoted attribute: O'Brien becomes O\'Brien and then O\&#39;Brien, which the browser
      // decodes back to O\'Brien before the handler runs.
      sb.append(escapeHtml(escapeJs(disp.getMonetaryRepository().getRepositoryName())));
      sb.append("')");
      sb.append("\" name=\"");
      sb.append(fieldName);

      sb.append("\"");
      sb.append("  DISABLED");
      sb.append(">");
    }
    else if (disp.getSessionCreationType() == 50001 ||
        disp.getMonetaryRepository().isOperatorRespository() ||
        (disp.getSessionCreationType() == 50002 &&
        !disp.getMonetaryRepository().hasSessions()))
    {
      sb.append("<input type=\"text\" style=\"text-align: right;\"");
      sb.append(" onkeyup=\"format(this, '-10.2');\"");
      sb.append(" onclick=\"highlight(this);\"");
      sb.append(" onblur=\"javascript:update(this");
      sb.append(",");
      sb.append(uniqueId);
      sb.append(",");
      sb.append("'");
      sb.append(fieldName);
      sb.append("', '");
      sb.append(escapeHtml(escapeJs(disp.getMonetaryRepository().getRepositoryName())));
      sb.append("')");
      sb.append("\" name=\"");
      sb.append(fieldName);
      sb.append("\" value=\"");
      sb.append(money);

      sb.append("\"");
      if (!editable)
        sb.append(" DISABLED");
      sb.append(">");
    }
    return sb.toString();
  }

  /**
   * @param field String
   * @return String
   * @throws ObjectLookupException
   */
  public String getSessionCheckboxLabel(String field) throws ObjectLookupException
  {
    return getSessionCheckboxInternal(field, false);
  }

  /**
   * @param field String
   * @return String
   * @throws ObjectLookupException
   */
  public String getSessionCheckbox(String field) throws ObjectLookupException
  {
    return getSessionCheckboxInternal(field, true);
  }

  /**
   * @param field String
   * @param editable boolean
   * @return String
   * @throws ObjectLookupException
   */
  private String getSessionCheckboxInternal(String field, boolean editable)
      throws ObjectLookupException
  {
    final MonetarySessionDisplayer disp = (MonetarySessionDisplayer) getCurrentRowObject();
    final String uniqueId = disp.getSessionId().toPlainString();

    final StringBuffer sb = new StringBuffer();

    // Only the Label variant disables the checkbox; both variants still show its checked state.
    String enabledStr = "";
    if (!editable)
      enabledStr = " DISABLED ";

    // Prepared sessions cannot be flagged as new, and rows with no status cannot be selected; both
    // show a red N/A instead of a checkbox.
    if (disp.getSessionStatus() != null &&
        disp.getSessionStatus().equalsIgnoreCase("Prepared") &&
        field.equals("newSession"))
    {
      sb.append("<b class=\"redText\">N/A</b>");
    }
    else if (disp.getSessionStatus() == null && field.equals("selected"))
    {
      sb.append("<b class=\"redText\">N/A</b>");
    }
    else
    {
      // The property must hold a Boolean, and its value sets the checked attribute.
      final boolean checked = ((Boolean) LookupUtil.getBeanProperty(disp, field)).booleanValue();
      String checkedStr = "";
      if (checked)
       checkedStr = "checked";

      sb.append("<input type=\"checkbox\" onclick=\"javascript:updateCheckbox(this");
      sb.append(",");
      sb.append(uniqueId);
      sb.append(",");
      sb.append("'");
      sb.append(field);
      sb.append("')");
      sb.append("\" name=\"");
      sb.append(field);
      sb.append("\"");
      sb.append("id=\"");
      sb.append(disp.getMonetaryRepository().getRepositoryName());
      sb.append("\"");
      sb.append(" ");
      sb.append(enabledStr);
      sb.append(" ");
      sb.append(checkedStr);
      sb.append(">");
    }

    return sb.toString();
  }

  /**
   * Renders the session id, or an empty text for the negative dummy ids.
   *
   * @param field String
   * @return String
   * @throws ObjectLookupException
   */
  public String getSessionIdForRow(String field) throws ObjectLookupException
  {
    final MonetarySessionDisplayer disp = (MonetarySessionDisplayer) getCurrentRowObject();
    // The property must hold a BigDecimal; negative values are the dummy ids (-1, -2, ...) that
    // RetrieveInactiveMRAction gives to displayers built from repositories, so those cells render
    // blank, while 0 has signum 0 and is shown.
    final BigDecimal val = (BigDecimal) LookupUtil.getBeanProperty(disp, field);
    String htmlToReturn = null;
    if(val.signum() == -1)
    {
      htmlToReturn = getText("");
    }
    else
    {
      htmlToReturn = getText(val.toPlainString());
    }
    return htmlToReturn;
  }

  /**
   * Issue float for session.
   *
   * @param fieldName String
   * @return String
   * @throws ObjectLookupException
   */
  public String getIssueFloatForSession(String fieldName) throws ObjectLookupException
  {
    final MonetarySessionDisplayer disp = (MonetarySessionDisplayer) getCurrentRowObject();
    disp.getSessionId().toPlainString();

    final String money = getFormattedMoney(fieldName);

    final StringBuffer sb = new StringBuffer();

    // A null status yields an empty cell; any other status shows the formatted amount as plain
    // text.
    if (disp.getSessionStatus() == null)
    {
      sb.append("");
    }
    else
    {
      sb.append(money);
    }

    return sb.toString();
  }

  /**
   * Escapes the HTML special characters of the given value.
   *
   * @param value Object
   * @return String
   */
  private static String escapeHtml(Object value)
  {
    // String.valueOf turns null into the text null; as an example, a<b & "c" comes out as a&lt;b
    // &amp; &quot;c&quot;.
    final String text = String.valueOf(value);
    final StringBuffer escaped = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      final char c = text.charAt(i);
      switch (c)
      {
        case '&': escaped.append("&amp;"); break;
        case '<': escaped.append("&lt;"); break;
        case '>': escaped.append("&gt;"); break;
        case '"': escaped.append("&quot;"); break;
        case '\'': escaped.append("&#39;"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }

  /**
   * Escapes the given value for use inside a single-quoted script string.
   *
   * @param value Object
   * @return String
   */
  private static String escapeJs(Object value)
  {
    final String text = String.valueOf(value);
    final StringBuffer escaped = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      final char c = text.charAt(i);
      // A backslash is put before each backslash and single quote, so a'b becomes a\'b and a\b
      // becomes a\\b.
      if (c == '\\' || c == '\'')
        escaped.append('\\');
      escaped.append(c);
    }
    return escaped.toString();
  }

}
