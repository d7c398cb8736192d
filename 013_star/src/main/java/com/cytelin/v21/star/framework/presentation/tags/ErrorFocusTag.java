/*
 * Writes a script that moves focus to a field of the page's first form whose name matches a
 * property carrying a Struts error. doStartTag reads the ActionErrors stored under
 * Globals.ERROR_KEY and copies their property names into an array. It then emits one loop over the
 * form's elements, with a name test per property. With no errors it prints an empty string, and
 * the body is always skipped.
 */
package com.cytelin.v21.star.framework.presentation.tags;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionErrors;

/**
 * The ErrorFocusTag tag is used below the closing form_table tag to
 * output Javascript that will locate the first error that had been touched
 * by the user and put the focus  on that field.
 */
public class ErrorFocusTag
        extends TagSupport
{
    /**
     * Reset at the start of each doStartTag, so output from an earlier use of the handler is not
     * repeated.
     */
    private StringBuffer buffer;

    
    
    
    public int doStartTag()
            throws JspException
    {
        buffer = new StringBuffer();

        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

        ActionErrors errors = (ActionErrors) request.getAttribute(Globals.ERROR_KEY);

        String[] errs = null;

        if ((errors != null) && (!errors.isEmpty()))
        {
            errs = new String[errors.size()];

            // properties() yields the names of properties that have errors. They fill errs in
            // iteration order, starting at index 0.
            Iterator it = errors.properties();
            int x = 0;

            while (it.hasNext())
            {
                errs[x] = (String) it.next();
                x++;
            }
        }

        if ((errors != null) && (!errors.isEmpty()))
        {
            buffer.append("\n<script language=\"Javascript\">\n");
            buffer.append("theForm = document.forms[0];\n");
            buffer.append("for (var i=0; i < theForm.elements.length; i++)\n");
            buffer.append("{\n");

            if ((errors != null) && (!errors.isEmpty()))
            {
                // Every property adds an if block inside the same loop over form elements, and
                // break leaves that loop. Focus therefore lands on the earliest matching element
                // in form order, not on the first error listed. With fields a then b and errors on
                // b and a, a gets focus.
                for (int j = 0; j < errs.length; j++)
                {
                    String errorField = errs[j];

                    buffer.append("  compareName = \"" + errorField + "\";\n");
                    buffer.append("  componentName = theForm.elements[i].name;\n");
                    buffer.append("  if (componentName == compareName)\n");
                    buffer.append("  {\n");
                    buffer.append("    theForm.elements[i].focus();\n");
                    buffer.append("    break;\n");
                    buffer.append("  }\n");
                }
            }

            buffer.append("}\n");
            buffer.append("</script>");
        }

        try
        {
            pageContext.getOut().print(buffer.toString());
        }
        catch (IOException ioe)
        {
            throw new JspException("Error writing ErrorFocusTag", ioe);
        }

        return (SKIP_BODY);
    }
}
