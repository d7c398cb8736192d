package com.cytelin.v21.star2.application.common.tags.buttons;

import com.cytelin.v21.star2.application.common.util.MessageFactory;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * This class defines a button that brings up a pop up calendar.
 * 
 */
public class CalendarButtonTag extends ButtonBaseTag implements IButton
{
	private String imageName = null;
	private String buttonName = "calButton";
	private String property = null;
	private String format = null;
	private String style = "calendarButton";
	private String align = null;
	private String accessPoint = null;
	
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
	public String getButtonName()
	{
		return buttonName;
	}

	public void setButtonName(String buttonName)
	{
		this.buttonName = buttonName;
	}

	/**
	 * @jsp:attribute required="true" rtexprvalue="false"
	 */
	public String getProperty()
	{
		return property;
	}

	public void setProperty(String property)
	{
		this.property = property;
	}

	/**
	 * @jsp:attribute required="false" rtexprvalue="false"
	 */
	public String getFormat()
	{
		return format;
	}

	public void setFormat(String format)
	{
		this.format = format;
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
	public String getAlign()
	{
		return align;
	}

    public void setAlign(String align)
	{
		this.align = align;
	}

    /**
	 * @return the accessControlKey of this form
	 */
	public String getAccessPoint()
	{
		// When no access point is set, the property is used.
		if (accessPoint == null) return property;
		return accessPoint;
	}

	/**
	 * Sets the accessControlKey for this form
	 */
	public void setAccessPoint(String accessPoint)
	{
		this.accessPoint = accessPoint;
	}

    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star2.application.common.tags.buttons.IButton#addParameter(javax.servlet.http.HttpServletRequest,
     *      java.lang.String, java.lang.String)
     */
	public void addParameter(HttpServletRequest request, String paramName, String paramValue) throws JspException
	{
	}

	public void outputIncludeJavascript() throws JspException 
	{
		// the following javascript code must be included for every page on which this particular button type is used
		// in order to initialise code for the calendar. A request attribute is used to ensure that the code is
		// is included only once on the page. Existence of this attribute on the request indicates that popcalendar
		// javascript initialisation code has already been included on the page.
		StringBuffer sbr = new StringBuffer();
		HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();

		// A missing attribute means the calendar script has not yet been written in this request.
		Boolean doneObj = (Boolean) req.getAttribute("INCLUDED_CALENDAR_JAVASCRIPT_CODE");
		boolean done = doneObj == null ? false : doneObj.booleanValue();
		if (!done)
		{
			sbr.append("<script language=\"JavaScript\"  src=\"");
			sbr.append(req.getContextPath());
			sbr.append("/js/popcalendar.js\">"+"\n"+"</script>"+"\n");
			sbr.append("<script language=\"JavaScript\"> var down = false; </script>"+"\n");
		}

		// This is set on every call, so the script tags are written only once per request. Later
		// calls print just an empty line.
		req.setAttribute("INCLUDED_CALENDAR_JAVASCRIPT_CODE", new Boolean(true));
		try {
			pageContext.getOut().println(sbr.toString());
		}
		catch (IOException ioe)
		{
			throw new JspException("Error writing button group tag ", ioe);
		}
	}

    public int doStartTag() throws JspException
    {
		// check access permissions for this button
		if (!enabledByAccessPoint(getAccessPoint()))
		{
			insertDisabledButton();
			return EVAL_BODY_INCLUDE;
		}

		// a date format given in the button tag overrides the format from the message resources
		if (format == null || format.length() == 0)
		{
			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			format = MessageFactory.getInstance().getText("format.date.popCalender");
			log.debug("Using Format from Application.properties: " + format);
		}
		else 
		{
			log.debug("Using user defined format: " + format);
		}

		// This must come before the img tag, because its handlers call popUpCalendar and use the
		// page-level "down" flag.
		outputIncludeJavascript();

		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
    	StringBuffer buf = new StringBuffer();

		// The image path is prefix + name + suffix. For example, "img/", "cal" and ".gif" give
		// "img/cal.gif". The pressed image uses pressedSuffix instead.
		String prefix = getImageName(request, "prefix");
		String suffix = getImageName(request, "suffix");
		String pressedSuffix = getImageName(request, "pressedSuffix");
		String imgName = getImageName(request, imageName);
		String image = prefix+imgName+suffix;
		String pressedImage = prefix+imgName+pressedSuffix;

		// The calendar opens only on a mouse-up after a mouse-down on this image, and mouse-out
		// resets both the image and "down". The property is emitted unquoted as script, while
		// format and align are quoted, so a null align becomes 'null'.
		buf.append("<img src=\"").append(image).append("\" name=\"").append(buttonName).
		append("\" class=\"").append(style).
		append("\" onMouseDown=\"down = true;this.src='").append(pressedImage).
		append("'\" onMouseUp=\"if (down) {popUpCalendar(this,").
		append(property+",").
		append("'"+format+"'").
		append(",'"+align+"')} down = false;").
		append("\" onMouseOut=\"this.src='").append(image).append("'; down = false; ").
		append("\" border='0'>");


		try {
			pageContext.getOut().println(buf.toString());
		}
		catch (IOException ioe)
		{
			throw new JspException("Error writing button tag: "+imageName, ioe);
		}
        return EVAL_BODY_INCLUDE;
    }

    /**
     * Uses disabledSuffix and writes no name or handlers, so the image cannot be clicked.
     */
    protected void insertDisabledButton() throws JspException
    {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
    	StringBuffer buf = new StringBuffer();

		String prefix = this.getImageName(request, "prefix");
		String disabledSuffix = this.getImageName(request, "disabledSuffix");
		String imgName = this.getImageName(request, imageName);
		String image = prefix+imgName+disabledSuffix;

		buf.append("<img src=\"").append(image).
		append("\" class=\"").append(style);
		buf.append("\" />");

		try {
			 pageContext.getOut().println(buf.toString());
		}
		catch (IOException ioe)
		{
			throw new JspException("Error writing button tag: "+imageName, ioe);
		}

    }
}
