package com.cytelin.v21.star2.application.common.tags.buttons;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.commons.validator.GenericValidator;

/**
 * This class defines a button.  There are three different types...
 * - For javascript buttons, the name of the button refers to the name of the image 
 * used to display the button and the javascript attribute is a javascript method
 * to execute when the button is pressed
 * - For hyperlink buttons, the name of the button refers to the name of the image used to
 * display the button, the imageName attribute refers to the image_name image used in 
 * linking and the target attribute is the page to be included in the module
 * 
 */
public class ButtonTag extends ButtonBaseTag implements IButton
{
	private String name = null;
	private String accessPoint = null;
	private String imageName = null;
	private String javascript = null;
	private String target = null;
	private String targetModule = null;
	private String submit = null;
	private String style = "bodyButton";
	private String altKey = null;

	/**
	 * @jsp:attribute required="false" rtexprvalue="true"
	 */
	public String getImageName()
	{
		return imageName;
	}

	public void setImageName(String imageName)
	{
		this.imageName = imageName;
	}

	/**
	 * @jsp:attribute required="false" rtexprvalue="true"
	 */
	public String getJavascript()
	{
		return javascript;
	}

	public void setJavascript(String javascript)
	{
		this.javascript = javascript;
	}

	/**
	 * @jsp:attribute required="true" rtexprvalue="false"
	 */
	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * @return the accessControlKey of this form
	 */
	public String getAccessPoint()
	{
		// When no access point is set, the button name is used.
		if (accessPoint == null) return name;
		return accessPoint;
	}

	/**
	 * Sets the accessControlKey for this form
	 */
	public void setAccessPoint(String accessPoint)
	{
		this.accessPoint = accessPoint;
	}
	
	public String getTarget()
	{
		return target;
	}

    /**
     * @param target
     * @jsp:attribute required="false" rtexprvalue="false"
     */
    public void setTarget(String target)
	{
		this.target = target;
	}
    
    public String getTargetModule()
    {
        return targetModule;
    }

    /**
     * @param String target module tiles definition
     * @jsp:attribute required="false" rtexprvalue="false"
     */
    public void setTargetModule(String targetModule)
	{
		this.targetModule = targetModule;
	}

    /**
     * @jsp:attribute required="false" rtexprvalue="true"
     */
    public String getStyle()
	{
		return style;
	}

    public void setStyle(String style)
	{
		this.style = style;
	}

    /**
     * @jsp:attribute required="false" rtexprvalue="false"
     */
    public String getSubmit()
    {
        return submit;
    }

    public void setSubmit(String submit)
    {
        this.submit = submit;
    }

    public String getAltKey()
    {
		return altKey;
	}

	public void setAltKey(String altKey)
	{
		this.altKey = altKey;
	}

    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star2.application.common.tags.buttons.IButton#addParameter(javax.servlet.http.HttpServletRequest,
     *      java.lang.String, java.lang.String)
     */
    public void addParameter(HttpServletRequest request, String paramName, String paramValue)
            throws JspException
	{
        // This always joins with '&' because doEndTag puts the target after "?prefix=...&page=".
        // For example, "list.do" plus ("id","5") ends as "page=/list.do&id=5". A null target is an
        // error.
        if (target != null)
        {
            target = target + '&' + paramName + '='+ paramValue;
        }
        else
        {
            throw new JspException("Target attribute not specified to button");
        }
	}

    public int doStartTag() throws JspException
    {
        return EVAL_BODY_INCLUDE;
    }
    
    public int doEndTag() throws JspException
    {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        
        // There are three modes: a target link, a javascript link, or a plain image button when
        // neither attribute is set.
        if (target!= null && javascript!=null) 
        {
            throw new JspException("The target and javascript attributes are mutually exclusive.");
        }
        else if (target!= null)
        {
            boolean isSubmit = false;
            // Only "true", in any case, makes the button a submit.
            if (submit != null) isSubmit = (new Boolean(submit)).booleanValue();
            StringBuffer sb = new StringBuffer();
            // A submit shows the modal layer, points the first form's action at the module URL and
            // submits that form. For example, context "/app", module "admin" and target "save.do"
            // give
            // javascript:showModalLayer();document.forms[0].action='/app/toModule.do?prefix=admin&page=/save.do';
            // document.forms[0].submit()
            if (isSubmit)
            {
                sb.append("javascript:showModalLayer();");
                sb.append("document.forms[0].action='");
            }
            sb.append(request.getContextPath());
            // A null or blank module gives an empty prefix value.
            sb.append("/toModule.do?prefix=" + (GenericValidator.isBlankOrNull(targetModule) ? "" : targetModule) + "&page=");
            if (!target.startsWith("/")) sb.append("/");
            sb.append(target);
            if (isSubmit)
            {	
                sb.append("'; ");
                sb.append("document.forms[0].submit()");
            }
            this.insertImageLink(name, imageName, sb.toString(), style, altKey);
        }
        else if (this.javascript != null)
        {
            // This test is case-sensitive, so "JavaScript:..." gets a second prefix.
            if (!this.javascript.startsWith("javascript:"))
            {
                this.javascript = "javascript: " + this.javascript;
            }
 			this.insertImageLink(name, imageName, this.javascript, style, altKey);
        }
        else
            this.insertImageButton(name, imageName, style, altKey);
        
        return EVAL_PAGE;
    }
}
