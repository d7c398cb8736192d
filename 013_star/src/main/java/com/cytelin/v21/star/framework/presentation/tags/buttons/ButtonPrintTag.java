package com.cytelin.v21.star.framework.presentation.tags.buttons;

import com.cytelin.v21.star.framework.common.util.MessageUtils;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * Writes a message text. The text is wrapped in a submit link only when read permission is granted
 * and the status map holds TRUE for this name. A String entry or FALSE gives plain text.
 */
public class ButtonPrintTag extends ButtonBaseTag {

    // ----------------------------------------------------- Instance Variables

    private String name = null;
    private String messageKey = null;
    private String linkStyle = null;

    // ------------------------------------------------------------- Properties
    public void setName(String name) {
        this.name = name;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public void setLinkStyle(String linkStyle) {
        this.linkStyle = linkStyle;
    }

    /**
     * returns the name of the button (formatted in the proper case for use with
     * the AccessPoints class. If this return value matches that of the
     * AccessPoint token then no further work is needed.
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

        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

        // Write out the message, wrapped in a submit link when enabled
        StringBuffer output = new StringBuffer();

        boolean addLink = false;

        // Check if this is enabled by access point

        if (enabledByAccessPoint(getAccessPoint())) {
            // get the current ButtonContainer instance (i.e. the collection of buttons)
            HashMap container = (HashMap) request.getAttribute("BUTTON_CONTAINER");

            // Retrieve the button target out of the container
            Object target = null;
            if (container != null) {
                target = container.get(name);
            }
            // Check the target is a boolean (i.e. is enabled)
            if (target instanceof Boolean && ((Boolean) target).booleanValue() == true) {
                addLink = true;
            }
        }

        // Create the link
        if (addLink) {
            output.append("<a href=\"");
            // Unlike the image buttons, this link calls no showModalLayer. It submits with
            // "?<name>=true" appended to the form action.
            output.append("javascript: document.forms[0].action=document.forms[0].action+'?");
            output.append(name);
            output.append("=true'; document.forms[0].submit()");
            if (linkStyle != null) {
                output.append("\" class=\"");
                output.append(linkStyle);
            }
            output.append("\">");
        }

        // The text is written in every case; the link only wraps it.
        output.append(MessageUtils.message(request, null, messageKey, null));

        if (addLink) {
            output.append("</a>");
        }

        try {
            // print, not println, so no newline follows and the text can sit inline.
            pageContext.getOut().print(output.toString());
        } catch (IOException e) {
            throw new JspException("Error writing start button tag: " + name, e);
        }

        return (SKIP_BODY);

    }
}
