/*
 * Writes one table cell holding a radio button named selection, preceded by HTML comments showing
 * the request URI. The value attribute becomes the button's value, and the label attribute is
 * resolved as a message key. The button starts checked when value equals the selection property of
 * the bean called name. Attributes arrive through the setters or Radio, and doStartTag produces
 * all of the output.
 */
package com.cytelin.v21.star.framework.presentation.tags;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.taglib.TagUtils;

public class RadioTag
    extends TagSupport
{
    
    protected ILog log = LogFactory.getLog(this.getClass());
      
    
    private String   name;
    private String   value;
    private String   label;



    //--------------------------------------------------
    // Getters and Setters
    //--------------------------------------------------
    
    /**
     * Sets the name.
     * @param name The name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Sets the value.
     * @param value The value to set
     */
    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * Sets the label.
     * @param label The label to set
     */
    public void setLabel(String label)
    {
        this.label = label;
    }

    
    /**
     * @see javax.servlet.jsp.tagext.IterationTag#doAfterBody()
     */
    public int doAfterBody()
        throws JspException
    {
        // 0 is SKIP_BODY, so the body is never evaluated a second time.
        return 0;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag()
        throws JspException
    {
        StringBuffer buffer = new StringBuffer();
                 
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        
        String uri = request.getRequestURI();
        buffer.append("<!-- uri          = ").append(uri).append(" -->\n");
               
        buffer.append("<!-- RadioTag   ").append(" -->\n");
        // Plain HTML: JSP tags written to the output would not be evaluated by the container.
        Object selection = TagUtils.getInstance().lookup(pageContext, name, "selection", null);
        // lookup searches every scope for the bean, because the scope argument is null. The
        // comparison uses the raw value and the markup uses its HTML-filtered form. For example,
        // value 3 with selection Integer 3 renders checked.
        buffer.append("<td align='left' width='10%'>&nbsp;&nbsp;<input type='radio' name='selection' "
                + "value='" + TagUtils.getInstance().filter(value) + "'"
                + (value != null && value.equals(String.valueOf(selection)) ? " checked='checked'" : "") + ">");
        // A null bundle and a null locale key select the default message resources and the locale
        // stored for the user.
        buffer.append(TagUtils.getInstance().message(pageContext, null, null, label));
        buffer.append("</input>\n</td>\n");
        
        try
        {
            pageContext.getOut().print(buffer.toString());
        }
        catch (IOException e)
        {
            throw new JspException(e.getMessage());
        }
        
        
        // 0 is SKIP_BODY, so the body is not evaluated.
        return 0;
    }

    /**
     * Assigns all three fields in one call, the same ones the individual setters fill.
     */
    public void Radio(String name, String value, String label)
    {
        this.name = name;
        this.value = value;
        this.label = label;
    }
}
