package com.cytelin.v21.star.framework.presentation.tags.buttons;

import com.cytelin.v21.star.framework.application.AccessPermissions;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.accesspoint.AccessPermission;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.MessageUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Shared rendering for the button tags. Subclasses supply the access point name. An active button
 * is drawn only when read permission for that name is granted and the enabled attribute allows it;
 * otherwise the disabled image is drawn instead.
 */
public abstract class ButtonBaseTag extends TagSupport {

    // ----------------------------------------------------- Instance Variables

    protected static ILog log = LogFactory.getLog(ButtonBaseTag.class);
    /**
     * The static block below sets this to false when the class loads. As a result,
     * insertImageButton always writes the anchor-and-submit form and never writes input
     * type="image".
     */
    protected static boolean foundCompatibleJDK = true;
    private String enabled = null;

    // --------------------------------------------------------- Static Code

    static {
        // The input type="image" form is switched off; image buttons are always
        // rendered as links.
        foundCompatibleJDK = false;
    }

    // --------------------------------------------------------- Public Methods

    /**
     * Get the name of the image to display in the button from the resource
     * bundle. Defaults to the Button name unless overwritten by the imageName
     * attribute
     */
    public String getImageName(HttpServletRequest request, String buttonName) {
        // Image names are resource keys of the form "buttonImages.<name>", for example
        // "buttonImages.save". The fallback is "buttonImages.missing" and then the empty string,
        // so the result is never null and is always trimmed.
        String key = "buttonImages." + buttonName;
        String result = MessageUtils.message(request, null, key, null);

        if (result == null) {
            result = MessageUtils.message(request, null, "buttonImages.missing", null);
        }

        if (result == null) {
            result = "";
        }

        return result.trim();
    }

    /**
     * Get the alternative text for the button
     *
     * @param altKey name of key from resource bundle for specific button
     */
    public String getAltString(HttpServletRequest request, String altKey, String theButtonName, String theImageName) {
        // Lookup order is the explicit altKey, then "buttonImages.altText.<buttonName>", then
        // "buttonImages.altText.<imageName>". The result may be null, and callers then leave out
        // the alt attribute.
        String result = null;

        if (altKey != null) {
            result = MessageUtils.message(request, null, altKey, null);
        }

        if (result == null && theButtonName != null) {
            result = MessageUtils.message(request, null, "buttonImages.altText." + theButtonName, null);
        }

        if (result == null && theImageName != null) {
            result = MessageUtils.message(request, null, "buttonImages.altText." + theImageName, null);
        }

        return result;
    }

    protected void insertImageLink(String buttonName, String target) throws JspException {
        // Short form: the image name is the button name and the style is "generalButton".
        insertImageLink(buttonName, buttonName, target, "generalButton", null);
    }

    /**
     * utility method to render an image link
     */
    protected void insertImageLink(String buttonName, String imageName, String target, String style, String altKey) throws JspException {
        // Only render button if it is Access Point allowed and this is allowed to be rendered.
        if (!enabledByAccessPoint(getAccessPoint()) || !isImageEnabled()) {
            // A button that is refused is drawn with the disabledSuffix image and gets no link.
            insertDisabledButton(buttonName, style);
        } else {
            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
            StringBuffer output = new StringBuffer();

            // Generate the link
            //   e.g., <a href="javascript:void()"><img onMouseDown ...></a>
            if (imageName == null) {
                imageName = buttonName;
            }

            String imagePrefix = getImageName(request, "prefix");
            String imageSuffix = getImageName(request, "suffix");
            String pressedSuffix = getImageName(request, "pressedSuffix");
            String middlePart = getImageName(request, imageName);
            // Example: prefix "img/", middle "save", suffix ".gif" and pressedSuffix "_p.gif" give
            // "img/save.gif" and "img/save_p.gif". Because getImageName never returns null, "null"
            // cannot appear in a URL.
            String imageSrc = imagePrefix + middlePart + imageSuffix;
            String imageSrcPressed = imagePrefix + middlePart + pressedSuffix;
            String altText = getAltString(request, altKey, buttonName, imageName);

            // Values are appended without escaping. A double quote in the target, a name or a text
            // would end the attribute early.
            output.append("<a href=\"").append(target).append("\">");
            output.append("<img id=\"").append(buttonName).append("\" class=\"").append(style).append("\" src=\"").append(imageSrc);
            // The onClick handler is written only inside this branch, so a link without alt text
            // gets no showModalLayer call.
            if (altText != null) {
                output.append("\" onClick=\"showModalLayer()\" alt=\"").append(altText);
            }
            output.append("\" onMouseDown=\"this.src='").append(imageSrcPressed).append("'\" onMouseOut=\"this.src='").append(imageSrc).append("'\"");
            output.append(" /></a>");

            try {
                pageContext.getOut().println(output.toString());
            } catch (IOException e) {
                throw new JspException("Error writing button tag: " + buttonName, e);
            }

            // Add the preload of the roll over image
            addPreload(imageSrcPressed);
        }
    }

    protected void insertImageButton(String buttonName) throws JspException {
        insertImageButton(buttonName, buttonName, "generalButton", null);
    }

    /**
     * utility method to render an image button
     */
    protected void insertImageButton(String buttonName, String imageName, String style, String altKey) throws JspException {
        // Only render button if it is Access Point allowed and this is allowed to be rendered.
        if (!enabledByAccessPoint(getAccessPoint()) || !isImageEnabled()) {
            // The disabled form is drawn without the caller's altKey, so alt text comes only from
            // the name-based keys.
            insertDisabledButton(buttonName, imageName, style, null);
        } else {
            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
            StringBuffer output = new StringBuffer();

            // Generate the link
            //   e.g., <a href="javascript:void()"><img onMouseDown ...></a>
            if (imageName == null) {
                imageName = buttonName;
            }

            String imagePrefix = getImageName(request, "prefix");
            String imageSuffix = getImageName(request, "suffix");
            String pressedSuffix = getImageName(request, "pressedSuffix");
            String middlePart = getImageName(request, imageName);
            String imageSrc = imagePrefix + middlePart + imageSuffix;
            String imageSrcPressed = imagePrefix + middlePart + pressedSuffix;
            String altText = getAltString(request, altKey, buttonName, imageName);

            if (foundCompatibleJDK) {
                output.append("<input type=\"image\" name=\"").append(buttonName).append("\" class=\"").append(style).append("\" src=\"").append(imageSrc);
                if (altText != null) {
                    output.append("\" alt=\"");
                    output.append(altText);
                }
                output.append("\" onMouseDown=\"this.src='").append(imageSrcPressed).append("'\" onMouseOut=\"this.src='").append(imageSrc).append("'\"");
                output.append(" />");
            } else {
                output.append("<a href=\"");
                // The form posts to its current action with "?<buttonName>=true" appended, which
                // tells the server which button was pressed. This expects the action to have no
                // query string yet.
                output.append("javascript:showModalLayer();document.forms[0].action=document.forms[0].action+'?");
                output.append(buttonName);
                output.append("=true'; document.forms[0].submit()");
                output.append("\"><img id=\"").append(buttonName).append("\" class=\"").append(style).append("\" src=\"").append(imageSrc);
                if (altText != null) {
                    output.append("\" alt=\"");
                    output.append(altText);
                }
                output.append("\" onMouseDown=\"this.src='").append(imageSrcPressed).append("'\" onMouseOut=\"this.src='").append(imageSrc).append("'\"");
                output.append(" /></a>");
            }

            try {
                pageContext.getOut().println(output.toString());
            } catch (IOException e) {
                throw new JspException("Error writing button tag: " + buttonName, e);
            }

            // Add the preload of the roll over image
            addPreload(imageSrcPressed);
        }
    }

    /**
     * Adds the preload image to one of two places depending if the button tag
     * is within a button group
     */
    public void addPreload(String preload) throws JspException {
        // Check if we are inside a button group
        Tag bg = this;
        // The whole ancestor chain is searched, not just the direct parent. A button nested in
        // other tags inside a group still hands its image to that group. Outside any group, it
        // writes its own one-image script at once.
        while (bg != null) {
            bg = bg.getParent();
            if (bg instanceof ButtonGroupTag) {
                ((ButtonGroupTag) bg).addPreload(preload);
                return;
            }
        }

        Vector toLoad = new Vector();
        toLoad.add(preload);
        outputButtonPreloaders(toLoad);
    }

    protected void insertDisabledButton(String buttonName, String style) throws JspException {
        insertDisabledButton(buttonName, buttonName, style, null);
    }

    protected void insertDisabledButton(String buttonName) throws JspException {
        insertDisabledButton(buttonName, buttonName, "generalButton", null);
    }

    /**
     * utility method to render a disabled image button
     */
    protected void insertDisabledButton(String buttonName, String imageName, String style, String altKey) throws JspException {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        StringBuffer output = new StringBuffer();

        // Generate the plain image
        //   e.g., <img class="..." src="..." />
        if (imageName == null) {
            imageName = buttonName;
        }

        String imagePrefix = getImageName(request, "prefix");
        String imageSuffix = getImageName(request, "disabledSuffix");
        String middlePart = getImageName(request, imageName);
        String imageSrc = imagePrefix + middlePart + imageSuffix;
        String altText = getAltString(request, altKey, buttonName, imageName);

        output.append("<img class=\"").append(style).append("\" src=\"").append(imageSrc);
        if (altText != null) {
            output.append("\" alt=\"");
            output.append(altText);
        }
        output.append("\" />");

        try {
            pageContext.getOut().println(output.toString());
        } catch (IOException e) {
            throw new JspException("Error writing button tag: " + buttonName, e);
        }
    }

    /**
     * utility method to render the code needed to preload all the button roll
     * over images within a group
     * @param buttonsInGroup list of button parameters added from tags within a
     * button group
     * @throws JspException a standard Java exception
     */
    public void outputButtonPreloaders(Vector buttonsInGroup) throws JspException {
        StringBuffer preLoad = new StringBuffer();
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

        // A single counter per request keeps cache keys unique across all groups and lone buttons.
        // For example, two lone buttons and then a group of three give image1 to image5. The cache
        // object is declared only while no counter exists yet.
        Integer counter = (Integer) request.getAttribute("BUTTON_CONTAINER_PRECACHE_COUNTER");

        int imageCount = counter == null ? 0 : counter.intValue();

        if (buttonsInGroup.size() > 0) {

            Enumeration enumer = buttonsInGroup.elements();

            preLoad.append("<script language=\"JavaScript\">\n");
            if (counter == null) {
                preLoad.append("var buttonPreloadCache = new Object();\n");
            }
            while (enumer.hasMoreElements()) {
                String os = (String) enumer.nextElement();

                imageCount++;
                preLoad.append("buttonPreloadCache['image" + imageCount + "']=new Image;\n");
                preLoad.append("buttonPreloadCache['image" + imageCount + "'].src='" + os + "';\n");
            }

            preLoad.append("</script>\n");

        }

        // The counter is stored only once a script block has been written, so later blocks
        // continue the numbering.
        if (imageCount > 0) {
            request.setAttribute("BUTTON_CONTAINER_PRECACHE_COUNTER", new Integer(imageCount));
        }

        try {
            // An empty list still prints an empty line.
            pageContext.getOut().println(preLoad.toString());
        } catch (IOException e) {
            throw new JspException("Error writing button group tag ", e);
        }
    }

    /**
     * returns the name of the button (formatted in the proper case for use with
     * the AccessPoints class. If this return value matches that of the
     * AccessPoint token then no further work is needed.
     * @return String the String name of the button.
     */
    public abstract String getAccessPoint();

    /**
     * utility method to check if the button is enabled by AccessPoint or not.
     * @return boolean from AccessPoint class.
     */
    protected boolean enabledByAccessPoint(String buttonAP) {
        boolean rc = false;
        String set = null;
        String ap = null;

        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

        // The permission set is the form bean name held in the session object. Only the read flag
        // of the resulting permission decides whether the button is active.
        set = (String) SessionObject.retrieve("FORM_BEAN_NAME", request);
        ap = buttonAP;

        AccessPermission accessPermission = AccessPermissions.getPermission(request, set, ap);
        rc = accessPermission.getRead();

        return rc;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public boolean isImageEnabled() {
        if (enabled != null) {
            // Only "true", in any case, enables the button. Any other value, such as "yes",
            // disables it, and an absent attribute means enabled.
            return (new Boolean(enabled)).booleanValue();
        }
        return true;
    }
}
