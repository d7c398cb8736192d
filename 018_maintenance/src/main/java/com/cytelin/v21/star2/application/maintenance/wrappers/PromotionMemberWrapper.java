/*
 * Renders cells for promotion rule member rows. getFieldText and getNotionallyBlue take the cell
 * text from the inherited getString(column), choose a CSS class from the row's flags and build an
 * id of the form column_memberId. getFieldText also emits a hidden input holding the same text
 * under that id, so page script can read it. getInput renders an editable box whose blur calls
 * updateEntry with the new value, the member id and "input_" plus the field name. memberId is
 * derived again on every call from the current row.
 */
package com.cytelin.v21.star2.application.maintenance.wrappers;

import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;
import com.cytelin.v21.star2.application.maintenance.displayer.promotion.RuleMemberDisplayer;

import org.apache.commons.beanutils.BeanUtils;
import org.displaytag.exception.ObjectLookupException;

public class PromotionMemberWrapper extends BaseWrapper
{

    public PromotionMemberWrapper()
    {
        super();
    }

    public String getFieldText(String column) throws ObjectLookupException
    {
        RuleMemberDisplayer displayer = (RuleMemberDisplayer) getCurrentRowObject();
        String cellText = getString(column);
        String cssClass = "";
        if (displayer.getExistingMember())
        {
            cssClass = "form_validatorError";
        }
        // For column price and member id M1 the id is price_M1, and the hidden input uses it.
        String id = column + "_" + memberId();
        String hidden = ("<input type=\"hidden\" id=\"" +
                id + "\"" +
                " value=\"" +
                cellText +
                "\">");
        return ("<span class=\"" +
                cssClass +
                "\">" +
                cellText +
                "</span>" + 
                hidden);
    }

    public String getNotionallyBlue(String column) throws ObjectLookupException
    {
        RuleMemberDisplayer displayer = (RuleMemberDisplayer) getCurrentRowObject();
        String cellText = getString(column);
        String cssClass = "";
        // An existing member takes precedence, so a row that is both existing and notional gets
        // form_validatorError.
        if (displayer.getExistingMember())
        {
            cssClass = "form_validatorError";
        }
        else if (displayer.isNotionalMargin())
        {
            cssClass="notional";
        }
        String id = column + "_" + memberId();
        return ("<span class=\"" +
                cssClass +
                "\" " +
                "id=\"" + id + "\">" +
                cellText +
        "</span>");
    }
    
    public String getInput(String field) throws ObjectLookupException
    {
        RuleMemberDisplayer displayer = (RuleMemberDisplayer) getCurrentRowObject();

        try
        {
            // BeanUtils returns the property converted to a String; a null result becomes an empty
            // value.
            String beanValue = BeanUtils.getProperty(displayer, field);
            String property = beanValue != null ? escapeHtml(beanValue) : "";
            String id = memberId();
            StringBuffer sb = new StringBuffer(500);


            // The element id follows the same column_memberId pattern as the other cells, while
            // name is the bare field name.
            sb.append(" <input type=\"text\" id=\"" + field + "_" + id + "\"  name=\"" + field + "\"  ");
            sb.append(" value=\"" + property + "\" maxlength=\"20\" size=\"20\" ");
            sb.append(" onBlur=\"updateEntry(this.value, '" + id + "', 'input_" + field + "')   \" />");

            return sb.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads the id from the member held by the current row, so all cells of one row share the same
     * suffix.
     */
    private String memberId()
    {
        final RuleMemberDisplayer displayer = (RuleMemberDisplayer) getCurrentRowObject();
        return displayer.getMember().getId();
    }

    /**
     * Replaces the five HTML-special characters with entities; text must be non-null, which
     * getInput checks first.
     */
    private static String escapeHtml(String text)
    {
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray())
        {
            switch (c)
            {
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
