package com.cytelin.v21.star.framework.presentation.tags.buttons;

import com.cytelin.v21.star.framework.common.util.MessageUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * This is the hybrid installed on pages that need a Calendar button. The tag 
 * is called at the begining of the page and adds all required javascript 
 * code to the page to correctly generate the calendar once the button has been pressed.
 * The calendar buttons are rendered as follows by the copcalendarbutton tag:
 * <img src="calendar.gif" border="0" id="buttonName" 
 * onMouseDown="down = true;this.src='calendar-pressed.gif' "
 * onMouseUp="this.src='calendar.gif';down=true"
 * onMouseOver="this.src='calendar-pressed.gif';down=true" 
 * onMouseOut="this.src='calendar.gif';down=true"/>
 *  
 * <script type="text/javascript">
 * var formUsed = document.forms[viewUsed];
 * if (!formUsed.elements[propertyName].disabled){
 * Calendar.setup({ 
 *      inputField  : "propertyName",
 *      ifFormat : "dateFormat",
 *      showsTime : false,
 *      button : "buttonId",
 *      singleClick : true
 *  }); 
 *  }}
 *  setupCalendars();
 *  </script>
 *  
 * The bold parts of the above get substitited from the tag parameters.
 */
public class COPCalendarButtonTag extends ButtonBaseTag implements IButton {

	private String imageName = null; //Ignored
	private String buttonName; // Id and name used for the button	
	private String property = null;     // Associated form property

	/**
	 * Format used by calendar tool to render date - this can be overriden
	 * if a differnet mask is used. If user not set then date format is obtained
	 * from the application properties.
	*/
	private String format = null;
	
	/**
	 * Style used by the calendar button.
	 */
	private String style;  
	  
	/**
	 * Alignment of calendar relative to button  - currently ignored
	 */
	private String align = null;
	
	
    /**
     * Access point passed by user, to check whether a button should be 
     * enabled or not. If no access point is passed in then the property
     * is assumed to be the access point.
     */
    private String accessPoint = null;
	
	/** view form name used with the button (e.g. wizardForm) **/
	private String viewUsed;

	/************************************************/
	// Standard accessors 
	
	/**
	 * @return Returns the imageName.
	 */
	public String getImageName() {
		return imageName;
	}
	/**
	 * @param imageName The imageName to set.
	 */
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
	/**
	 * @return Returns the buttonName.
	 */
	public String getButtonName() {
		return buttonName;
	}
	/**
	 * @param buttonName The buttonName to set.
	 */
	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}
	/**
	 * @return Returns the property.
	 */
	public String getProperty() {
		return property;
	}
	/**
	 * @param property The property to set.
	 */
	public void setProperty(String property) {
		this.property = property;
	}
	/**
	 * @return Returns the format.
	 */
	public String getFormat() {
		return format;
	}
	/**
	 * @param format The format to set.
	 */
	public void setFormat(String format) {
		this.format = format;
	}
	/**
	 * @return Returns the style.
	 */
	public String getStyle() {
		return style;
	}
	/**
	 * @param style The style to set.
	 */
	public void setStyle(String style) {
		this.style = style;
	}
	/**
	 * @return Returns the align.
	 */
	public String getAlign() {
		return align;
	}
	/**
	 * @param align The align to set.
	 */
	public void setAlign(String align) {
		this.align = align;
	}

	/**
	 * @return Returns the viewUsed.
	 */
	public String getViewUsed() {
		return viewUsed;
	}
	/**
	 * @param viewUsed The viewUsed to set.
	 */
	public void setViewUsed(String viewUsed) {
		this.viewUsed = viewUsed;
	}

	/**
      * get the access point 
      * If not set it defaults to the property.
      */
     public String getAccessPoint() {
       // Only null falls back to the property; an empty access point is returned unchanged.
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

	/***************************************************************************/
    //Not required
    public void addParameter(HttpServletRequest request, String name, String value) throws JspException {
    	// Parameters are discarded because this tag renders no URL that could carry them.
    	return; 
    }
    
    /**
     * Inserts Java script required by the button tag.
     *
     */
    public void outputIncludeJavascript() throws JspException{
    	// Writes the whole calendar widget: the button image, then a script that binds the
    	// calendar to the form field. The access point is not checked here, so the image is always
    	// rendered. Only the field's disabled state decides whether the calendar is attached.
    	StringBuffer buffer = new StringBuffer();
    	HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    	//Retrieve format from application properties - if not set by tag attribute
    	if (getFormat() == null || getFormat().equals("")){
	    	// A null or empty format is replaced from the calendar.dateFormat message and stored
	    	// on the tag, so later calls on this instance skip the lookup.
	    	String format = MessageUtils.message(request, null, "calendar.dateFormat", null) ;
	    	setFormat(format);
    	}
    	
    		buffer.append("\n <!-- ---------------- J a v a s c r i p t    S e c t i o n ---------------- --> \n");
    		buffer.append("<!-- -------------- Small bit of Java script setting variable needed for next section ---------------- -->\n\n");
    		buffer.append("<script language=\"Javascript\">var down = false;</script>\n\n");
    		buffer.append("<!-- -------------- Section dealing with button presses ---------------- -->\n\n");
    		// The img id must equal the button option passed to Calendar.setup below; both come
    		// from getButtonName(). These image paths are absolute and are not prefixed with the
    		// context path.
    		buffer.append("<img src=\"/cop/jsp/images/calendar.gif\" border=\"0\" id = \""+getButtonName() +"\" \n");
    		buffer.append("onMouseDown=\"down = true;this.src='/cop/jsp/images/calendar-pressed.gif' \"\n");
    		buffer.append("onMouseUp=\"this.src='/cop/jsp/images/calendar.gif';down=true\"\n" );
    		buffer.append("onMouseOver=\"this.src='/cop/jsp/images/calendar-pressed.gif';down=true\"\n");
    		buffer.append("onMouseOut=\"this.src='/cop/jsp/images/calendar.gif';down=true\"/>\n\n");
    		buffer.append("<!-- -------------- Main part of Javascript - setting up calendar ---------------- -->\n\n");
    		buffer.append("<script type=\"text/javascript\"> \n" );
    		buffer.append("function setupCalendars() { \n");
        
        /** Check if the calendar may be rendered or not ( ie the field is enable)
         *  before adding JS code to populate this calendar.
         */
        buffer.append("var formUsed = document.forms[\""+getViewUsed()+"\"]; \n");
        // The field name sits inside a single-quoted literal and the form name inside a
        // double-quoted one, so neither value may contain its own quote character.
        buffer.append("if (!formUsed.elements['"+getProperty()+"'].disabled){\n");
    		buffer.append("Calendar.setup({ \n");		  
    		buffer.append("inputField  : ");
                buffer.append("\"" +getProperty() + "\" ,\n");
    		buffer.append("ifFormat :");
    			buffer.append("\"" + getFormat() + "\" ,\n");
    		buffer.append("showsTime : false, \n");
    		buffer.append("button : ");
    			buffer.append("\"" + getButtonName() +"\" ,\n");
    		buffer.append("singleClick : true \n");
    		buffer.append("}); \n} \n" );
    		buffer.append("}");
    		// setupCalendars() runs as soon as this script is parsed. The disabled check therefore
    		// sees the field's state at that moment, not any later change.
    		buffer.append("setupCalendars(); \n");
    		buffer.append("</script>\n\n");
    		buffer.append("<!-- -------------- E N D    O F    S E C T I O N ---------------------- -->\n\n");
    		// This request flag is shared with CalendarButtonTag. Once it is set, that tag skips
    		// writing its own calendar script include for the rest of the request.
    		request.setAttribute("INCLUDED_CALENDAR_JAVASCRIPT_CODE", new Boolean(true) );

    	try {
			pageContext.getOut().println(buffer.toString());
		} catch (IOException ioe) {
			throw new JspException("Error writing button tag ", ioe);
		}    		
    }
    
    /**
     * Output required HTML such that a Calendar is displayed. 
     */
    public int doStartTag() throws JspException {
    	//Output any Java script needed
    	 outputIncludeJavascript();    	
    	// Any tag body is written after the calendar markup.
    	return EVAL_BODY_INCLUDE;
 	}

}
