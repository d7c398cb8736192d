/*
 * Builds HTML input fragments for each row of a display table whose rows are
 * MonetarySessionDisplayer objects. Each method casts the current row object, takes a row id and
 * writes it into an inline JavaScript call next to the field name. For a row with id 7 and field
 * float, that call is update(this,7,'float'). The page can then send each edit back with its row
 * and field. Some methods take the id from the monetary repository and others from the session id.
 * A method therefore suits only tables whose rows fill in that id.
 */
package com.cytelin.v21.star2.application.cashoffice.wrappers;

import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class MonetarySessionWrapper extends BaseWrapper {

    /**
     * The money text comes from getFormattedMoney. The input name equals the field name. The id is
     * written without quotes and the field name inside single quotes. The '-10.2' argument is
     * passed to format exactly as written.
     */
    public String getMonetaryTextField(String fieldName) throws ObjectLookupException {
        MonetarySessionDisplayer disp = (MonetarySessionDisplayer) this.getCurrentRowObject();
        String uniqueId = disp.getMonetaryRepository().getId();
        String money = getFormattedMoney(fieldName);
        StringBuffer sb = new StringBuffer();
        sb.append("<input type=\"text\" style=\"text-align: right;\" " +
                "onkeyup=\"format(this, '-10.2');\" " +
                "onclick=\"highlight(this);\" " +
                "onblur=\"javascript:update(this");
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
     * A null property becomes an empty text box. The input is always named comments, and only the
     * update call carries the real field name. Updates fire on change, not on blur.
     */
    public String getCommentsField(String field) throws ObjectLookupException {
    	MonetarySessionDisplayer disp = (MonetarySessionDisplayer) this.getCurrentRowObject();
        String uniqueId = disp.getMonetaryRepository().getId();
        Object val = LookupUtil.getBeanProperty(disp, field);
        if(val==null){
        	val = "";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("<input type=\"text\" " +
                "onchange=\"javascript:update(this");
        sb.append(",");
        sb.append(uniqueId);
        sb.append(",");
        sb.append("'");
        sb.append(field);
        sb.append("')");
        sb.append("\" name=\"comments");
        sb.append("\" value=\"");
        sb.append(escapeHtml(val.toString()));
        sb.append("\" maxlength=\"1000\">");
        return sb.toString();
    }

    /**
     * The property must be a non-null Boolean even when nothing is drawn, because it is cast
     * before the type is checked. Checkbox type 0 or 2 returns early. Any other value draws a live
     * checkbox, with the checked attribute set when the property is true.
     */
    public String getCheckbox(String field) throws ObjectLookupException {
    	MonetarySessionDisplayer disp = (MonetarySessionDisplayer) this.getCurrentRowObject();
        String uniqueId = disp.getMonetaryRepository().getId();
        boolean checked = ((Boolean) LookupUtil.getBeanProperty(disp, field)).booleanValue();
        String checkedStr = "";
        if(checked){
            checkedStr = "checked";
        }
        StringBuffer sb = new StringBuffer();
        // type 0: nothing is rendered
        if(disp.getCheckboxtype()==0){
        	return sb.toString();
        }
        // type 2: a red cross instead of a checkbox
        if(disp.getCheckboxtype()==2){
        	sb.append("<b class=\"redText\">" + "X" + "</b>");
        	return sb.toString();
        }
        sb.append("<input type=\"checkbox\" " +
                "onclick=\"javascript:updateCheckbox(this");
        sb.append(",");
        sb.append(uniqueId);
        sb.append(",");
        sb.append("'");
        sb.append(field);
        sb.append("')");
        sb.append("\" name=\"");
        sb.append(field);
        sb.append("\"");
        sb.append(" ");
        sb.append(checkedStr);
        sb.append(">");
        return sb.toString();
    }
    
    /**
     * Works like getCommentsField but is keyed by the plain string form of the session id, and
     * sends its update on blur.
     */
    public String getCommentsFieldForSession(String field) throws ObjectLookupException {
        MonetarySessionDisplayer disp = (MonetarySessionDisplayer) this.getCurrentRowObject();
        String uniqueId = disp.getSessionId().toPlainString();
        StringBuffer sb = new StringBuffer();
        Object val = LookupUtil.getBeanProperty(disp, field);
        if(val==null){
        	val = "";
        }
        sb.append("<input type=\"text\" onblur=\"javascript:update(this");
        sb.append(",");
        sb.append(uniqueId);
        sb.append(",");
        sb.append("'");
        sb.append(field);
        sb.append("')");
        sb.append("\" name=\"comments");
        sb.append("\" value=\"");
        sb.append(escapeHtml(val.toString()));
        sb.append("\" maxlength=\"1000\">");
        return sb.toString();
    }
    
    /**
     * Works like getMonetaryTextField but is keyed by the session id. It suits rows that have a
     * session but may have no repository.
     */
    public String getMonetaryFieldForSession(String fieldName) throws ObjectLookupException {
        MonetarySessionDisplayer disp = (MonetarySessionDisplayer) this.getCurrentRowObject();
        String uniqueId = disp.getSessionId().toPlainString();
        String money = getFormattedMoney(fieldName);
        StringBuffer sb = new StringBuffer();
        sb.append("<input type=\"text\" style=\"text-align: right;\" " +
                "onkeyup=\"format(this, '-10.2');\" " +
                "onclick=\"highlight(this);\" " +
                "onblur=\"javascript:update(this");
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
     * For the field selected, this always shows the red X and never reads the property. Any other
     * field draws a checkbox keyed by session id, and its property must be a non-null Boolean.
     */
    public String getSessionCheckbox(String field) throws ObjectLookupException {
    	MonetarySessionDisplayer disp = (MonetarySessionDisplayer) this.getCurrentRowObject();
        String uniqueId = disp.getSessionId().toPlainString();
        StringBuffer sb = new StringBuffer();
        String enabledStr = "";
        if(field.equals("selected")){
        	sb.append("<b class=\"redText\">" + "X" + "</b>");
        	return sb.toString();
        }
        boolean checked = ((Boolean) LookupUtil.getBeanProperty(disp, field)).booleanValue();
        String checkedStr = "";
        if(checked){
            checkedStr = "checked";
        }
        sb.append("<input type=\"checkbox\" " +
                "onclick=\"javascript:updateCheckbox(this");
        sb.append(",");
        sb.append(uniqueId);
        sb.append(",");
        sb.append("'");
        sb.append(field);
        sb.append("')");
        sb.append("\" name=\"");
        sb.append(field);
        sb.append("\"");
        sb.append(" ");
        sb.append(enabledStr);
        sb.append(" ");
        sb.append(checkedStr);
        sb.append(">");
        return sb.toString();
    }

    // Escapes text for use inside a double-quoted HTML attribute
    private static String escapeHtml(String text) {
        // "&" is replaced first so that entities made by the later replacements are not escaped
        // again. For example, a quote becomes &quot;, not &amp;quot;.
        return text.replace("&", "&amp;").replace("\"", "&quot;")
                .replace("<", "&lt;").replace(">", "&gt;");
    }

}
