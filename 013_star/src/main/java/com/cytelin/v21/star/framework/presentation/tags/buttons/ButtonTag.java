package com.cytelin.v21.star.framework.presentation.tags.buttons;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.commons.validator.GenericValidator;

/**
 * Renders in doEndTag rather than doStartTag, so tags nested in the body can call addParameter
 * before the href is built.
 */
public class ButtonTag extends ButtonBaseTag implements IButton {

    // ----------------------------------------------------- Instance Variables

    private String name = null;
    private String accessPoint = null;
    private String imageName = null;
    private String javascript = null;
    private String target = null;
    private String targetModule = null;
    private String submit = null;
    /**
     * The default style here is "bodyButton", whereas the short base helpers use "generalButton".
     */
    private String style = "bodyButton";
    private String altKey = null;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getJavascript() {
        return javascript;
    }

    public void setJavascript(String javascript) {
        this.javascript = javascript;
    }

    /**
     * This is the name of the button. It is also used as the name of the
     * button. If no imageName parameter is specified then the button filename
     * is also given by this name attribute
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * returns the name of the button (formatted in the proper case for use with
     * the AccessPoints class. If this return value matches that of the
     * AccessPoint token then no further work is needed.
     * @return String the String name of the button.
     */
    public String getAccessPoint() {
        // With no explicit access point, the button's name is checked for permission.
        return this.accessPoint == null ? name : accessPoint;
    }

    public void setAccessPoint(String s) {
        this.accessPoint = s;
    }

    /**
     * The rendered link target attribute. If not specified, then the button
     * will be rendered as a submit. If the target is specified, then the button
     * will create a link, which transfers to the target specified.
     */
    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * The name of the module /in which the target resides, renders a complete
     * path from the contex root.
     */
    public String getTargetModule() {
        return targetModule;
    }

    public void setTargetModule(String targetModule) {
        this.targetModule = targetModule;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getSubmit() {
        return submit;
    }

    public void setSubmit(String submit) {
        this.submit = submit;
    }

    public String getAltKey() {
        return altKey;
    }

    public void setAltKey(String altKey) {
        this.altKey = altKey;
    }

    public void addParameter(HttpServletRequest request /* unused */, String key, String value)
            throws JspException {
        if (target != null) {
            // "&" is always used, so the target needs to carry its own query string already.
            // Without any target, the call fails.
            target = target + "&" + key + "=" + value;
        } else {
            throw new JspException("Target attribute not specified to button");
        }
    }

    // --------------------------------------------------------- Public Methods
    /**
     * Default processing of the start tag, returning EVAL_BODY_INCLUDE.
     *
     * @exception JspException if a JSP exception has occurred
     */
    public int doStartTag() throws JspException {
        return (EVAL_BODY_INCLUDE);
    }

    /**
     * Renders the button at the end of the tag, returning EVAL_PAGE.
     *
     * @exception JspException if a JSP exception has occurred
     */
    public int doEndTag() throws JspException {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

        // There are three modes: a module link when target is set, a script link when javascript
        // is set, and a submitting image button when neither is set.
        if ((target != null) && (javascript != null)) {
            throw new JspException(
                    "The target and javascript attributes are mutually exclusive.");

        } else if (target != null) {
            boolean isSubmit = false;
            if (submit != null) {
                isSubmit = new Boolean(submit).booleanValue();
            }

            StringBuffer href = new StringBuffer();
            if (isSubmit) {
                // With submit="true", the link sets the form action to the module URL and submits,
                // so the form fields are posted there. Otherwise the link simply navigates. The
                // URL is quoted in single quotes, so the target cannot contain one.
                href.append("javascript:showModalLayer();document.forms[0].action=");
                href.append("'");
            }
            href.append(request.getContextPath());
            // Example: context "/app", module "sales" and target "list.do" give
            // "/app/toModule.do?prefix=sales&page=/list.do".
            href.append("/toModule.do?prefix=" + (GenericValidator.isBlankOrNull(targetModule) ? "" : targetModule) + "&page=");

            if (!target.startsWith("/")) {
                href.append("/");
            }
            href.append(target);
            if (isSubmit) {
                href.append("'; document.forms[0].submit()");
            }
            insertImageLink(name, imageName, href.toString(), style, altKey);

        } else if (javascript != null) {
            // The check is case-sensitive. "JavaScript:foo()" therefore gets a second "javascript:
            // " prefix.
            if (!javascript.startsWith("javascript:")) {
                javascript = "javascript: " + javascript;
            }
            insertImageLink(name, imageName, javascript, style, altKey);
        } else {
            // With neither target nor javascript, the button submits the form with "<name>=true"
            // appended to the action.
            insertImageButton(name, imageName, style, altKey);
        }

        return (EVAL_PAGE);
    }
}
