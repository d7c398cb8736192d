package com.cytelin.v21.star.framework.presentation.tags.buttons;

import com.cytelin.v21.star.framework.common.util.MessageUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * This is the hybrid installed on pages that need a Calendar button. The tag is called at the begining of
 * the page and adds all required javascript code in to the page to correctly generate the correct calendar.
 */
public class CalendarButtonTag extends ButtonBaseTag implements IButton {

	private String imageName = null;
	private String buttonName = "calButton"; // Used for the button field - leave with default value 
	private String property = null;     // Associated form property
	private String format = null;        // Format to display date string
	private String style = "calendarButton";       // Display style of button
	private String align = null;        // Alignment of calendar relative to button
	
    /**
     * Access point passed by user, to check whether a button should be 
     * enabled or not. If no access point is passed in then the property
     * is assumed to be the access point.
     */
    private String accessPoint = null;
	
	public String getImageName() {
		return imageName;
	}
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
	public String getButtonName() {
		return buttonName;
	}
	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}
	public String getProperty() {
		return property;
	}
	public void setProperty(String property) {
		this.property = property;
	}
	public String getFormat() {
		return format;
	}
	public void setFormat(String format) {
		this.format = format;
	}
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public String getAlign() {
		return align;
	}
	public void setAlign(String align) {
		this.align = align;
	}
   /**
    * get the access point 
    * If not set it defaults to the property.
    */
   public String getAccessPoint() {
     if (accessPoint == null){
       return this.property;
     }
     return accessPoint;
   }
   /**
    * set the access point
    */
   public void setAccessPoint(String accessPoint) {
     this.accessPoint = accessPoint;
   }

	//Not required
    public void addParameter(HttpServletRequest request, String name, String value) throws JspException {
    	return; 
    }
    
    /**
     * Inserts Java script required by the button tag. This code should only be 
     * inserted once but there may be multiple dateTime tags on a screen.
     *
     */
    public void outputIncludeJavascript() throws JspException{
    	StringBuffer buffer = new StringBuffer();
    	HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    	// The flag lives in the request, so it covers every calendar tag rendered for this
    	// request. A missing attribute counts as not yet included.
    	Boolean doneObj = (Boolean)request.getAttribute("INCLUDED_CALENDAR_JAVASCRIPT_CODE");
    	boolean done = (doneObj == null ? false:doneObj.booleanValue()); 
    	if(!done){
   		    buffer.append("<script language=\"JavaScript\"  src=\"");
   		    buffer.append(request.getContextPath());
   		    buffer.append("/jsp/js/popcalendar.js");
   		    buffer.append("\">\n</script>\n");
  		    buffer.append("<script language=\"JavaScript\"> var down = false; </script>\n"); //For pop calendar
    	}
    	// Set even when the script was already written, so only the first call per request emits
    	// the include; later calls print just an empty line.
    	request.setAttribute("INCLUDED_CALENDAR_JAVASCRIPT_CODE", new Boolean(true) );
    	try {
			pageContext.getOut().println(buffer.toString());
		} catch (IOException ioe) {
			throw new JspException("Error writing button group tag ", ioe);
		}    		
    }
    
    /**
     * Output required HTML such that a Calendar is displayed. In this case it drops the
     * OPCalendar. Tag should not be reproduced on same page as copCalendarButton.
     */
    public int doStartTag() throws JspException {
    	
        // The access check comes first, so a disabled button writes no script at all. If the first
        // calendar on the page is disabled, the include is written by the first enabled one
        // instead.
        if (!enabledByAccessPoint(getAccessPoint())) {
           insertDisabledButton();
          return EVAL_BODY_INCLUDE;
        }

    	// The looked-up format is kept in the field, so a reused instance keeps that format rather
    	// than looking it up again.
    	if  (format == null || format.length() == 0){
    			 HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    			format = MessageUtils.message(request,null, "format.date.popCalender", null);
    			log.debug("Using Format from Application.properties: " + format);
    	}else{
    		log.debug("Using user defined format: " + format);
    	}
    	//Output any Java script needed - only outputted once
    	 outputIncludeJavascript();  
    	 
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		
		StringBuffer buffer = new StringBuffer();
    	String prefix = getImageName(request, "prefix");
    	String suffix = getImageName(request, "suffix");
    	String pressedSuffix = getImageName(request, "pressedSuffix");
    	String imageBase = getImageName(request, imageName);
    	// Image paths are plain concatenations, e.g. prefix "/img/", base "cal" and suffix ".gif"
    	// give "/img/cal.gif"; the pressed image uses pressedSuffix in place of suffix.
    	String image = prefix + imageBase + suffix;
    	String pressedImage = prefix + imageBase + pressedSuffix;
    	buffer.append("<img src=\"");
    	buffer.append(image);
    	buffer.append("\" name=\"");
    	buffer.append(buttonName);
    	buffer.append("\" class=\"");
    	buffer.append(style);
    	buffer.append("\" onMouseDown=\"down = true;this.src='");
    	buffer.append(pressedImage);
    	// The popup opens on mouse-up only while down is true. Mouse-out resets down, so a press
    	// that leaves the image does not open it. The property is written unquoted, as a script
    	// expression, while format and align are quoted strings; a null align becomes the text
    	// null.
    	buffer.append("'\" onMouseUp=\"if (down) {popUpCalendar(this,");
    	buffer.append(property + ",");
    	buffer.append("'"+format+"'" );
    	buffer.append(",'"+align+"')} down = false;");
    	buffer.append("\" onMouseOut=\"this.src='");
    	buffer.append(image);
    	buffer.append("'; down = false; ");
    	buffer.append("\" border='0'>");
    	
    	try {
			pageContext.getOut().println(buffer.toString());
		} catch (IOException ioe) {
			throw new JspException("Error writing button tag: " + imageName, ioe);
		}

        return (EVAL_BODY_INCLUDE);
 	}

    /**
     * Generates a button image for the button element that is disabled.
     *
     * @throws JspException if the image cannot be written
     */
    protected void insertDisabledButton() throws JspException {
        // The disabled image has no name and no mouse handlers, so it cannot open the calendar.
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        StringBuffer buffer = new StringBuffer();
        String prefix = getImageName(request, "prefix");
        String disabledSuffix = getImageName(request, "disabledSuffix");
        String imageBase = getImageName(request, imageName);
        String disabledImage = prefix + imageBase + disabledSuffix;
        buffer.append("<img src=\"");
        buffer.append(disabledImage);
        buffer.append("\" class=\"");
        buffer.append(style);
        buffer.append("\" />");
        try {
            pageContext.getOut().println(buffer.toString());
        } catch (IOException ioe) {
            throw new JspException("Error writing button tag: " + imageName, ioe);
        }
    }
    
}
