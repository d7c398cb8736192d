package com.cytelin.v21.star.framework.presentation.tags.buttons;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * Renders one button from the state an earlier status tag stored under its name in the request map
 * BUTTON_CONTAINER. A String entry becomes a link target, TRUE becomes an active image button and
 * FALSE becomes the disabled image.
 */
public class ButtonBarButtonTag extends ButtonBaseTag {

    // ----------------------------------------------------- Instance Variables

    private String name = null;
    private String style = null;

    // ------------------------------------------------------------- Properties

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * returns the name of the button (formatted in the proper case for use with
     * the AccessPoints class.  If this return value matches that of the AccessPoint
     * token then no further work is needed.
     *
     * @return String the String name of the button.
     */
    public String getAccessPoint() {
        return name;
    }

    // --------------------------------------------------------- Public Methods

    /**
     * Default processing of the start tag, returning SKIP_BODY.
     *
     * @exception JspException if a JSP exception has occurred
     */
    public int doStartTag() throws JspException {
        // get the current ButtonContainer instance (i.e. the collection of buttons)
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        HashMap container = (HashMap) request.getAttribute("BUTTON_CONTAINER");

        // Retrieve the button target out of the container
        Object target = null;
        if (container != null) {
            target = container.get(name);
        }

        // Nothing at all is written if the map is absent, has no entry for this name, or holds
        // some other type.
        if (target instanceof String) {
            insertImageLink(name, (String) target);
        } else if (target instanceof Boolean && ((Boolean) target).booleanValue() == true) {
            insertImageButton(name);
        } else if (target instanceof Boolean && ((Boolean) target).booleanValue() == false) {
            insertDisabledButton(name);
        }
        
        return (SKIP_BODY);
    }
}
