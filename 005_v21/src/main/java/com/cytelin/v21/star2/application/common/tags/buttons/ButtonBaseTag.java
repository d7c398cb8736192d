/*
 * Base for image button tags: it turns a button name into image paths via buttonImages message
 * keys, then writes a link wrapping an image, an image submit input, or a disabled image. Enabled
 * buttons register their pressed image for preloading with the nearest enclosing ButtonGroupTag,
 * or output it at once when there is none. Subclasses supply getAccessPoint; enabledByAccessPoint
 * always returns true here, so the enabled attribute alone decides between the active and disabled
 * forms.
 */
package com.cytelin.v21.star2.application.common.tags.buttons;

import com.cytelin.v21.star2.application.common.util.MessageFactory;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.log4j.Logger;

public abstract class ButtonBaseTag extends TagSupport {
	protected static Logger log = Logger.getLogger(ButtonBaseTag.class);

	/**
	 * Looks up buttonImages.<name>, falling back to buttonImages.missing and then to "", and trims
	 * the result.
	 */
	public String getImageName(HttpServletRequest hr, String name) {
		String tRef = MessageFactory.getInstance().getText("buttonImages." + name);
		if (tRef == null)
			tRef = MessageFactory.getInstance().getText("buttonImages.missing");
		if (tRef == null)
			tRef = "";

		return tRef.trim();
	}

	/**
	 * Tries the explicit alt key, then buttonImages.altText.<apName>, then
	 * buttonImages.altText.<name>; returns null if every lookup yields null, in which case callers
	 * omit the alt attribute.
	 */
	public String getAltString(HttpServletRequest hr, String alt, String apName, String name) {
		String tRef = null;

		if (alt != null)
			tRef = MessageFactory.getInstance().getText(alt);

		if (tRef == null && apName != null)
			tRef = MessageFactory.getInstance().getText("buttonImages.altText." + apName);

		if (tRef == null && name != null)
			tRef = MessageFactory.getInstance().getText("buttonImages.altText." + name);

		return tRef;
	}

	private String enabled = null;

	protected void insertImageLink(String apName, String url) throws JspException {
		insertImageLink(apName, apName, url, "generalButton", null);
	}

	/**
	 * When disabled, falls back to the disabled image with the same apName and cssClass.
	 */
	protected void insertImageLink(String apName, String name, String url, String cssClass, String alt) throws JspException {
		if (enabledByAccessPoint(getAccessPoint()) && isImageEnabled()) {
			HttpServletRequest hr = (HttpServletRequest) pageContext.getRequest();

			StringBuffer sb = new StringBuffer();
			if (name == null)
				name = apName;

			String lImagePrefix = getImageName(hr, "prefix");
			String lImageNextSuffix = getImageName(hr, "suffix");
			String lImagePressedSuffix = getImageName(hr, "pressedSuffix");

			// E.g. with prefix "img/", buttonImages.save = "save", suffix ".gif" and pressedSuffix
			// "_p.gif", name save gives img/save.gif and img/save_p.gif.
			String image_no_suffix = lImagePrefix + getImageName(hr, name);
			String image_next = image_no_suffix + lImageNextSuffix;
			String image_pressed = image_no_suffix + lImagePressedSuffix;

			// Retrieves the alt text from properties
			String altString = getAltString(hr, alt, apName, name);

			sb.append("<a href=\"");
			sb.append(url);
			sb.append("\"><img id=\"");
			sb.append(apName);
			sb.append("\" class=\"");
			sb.append(cssClass);
			sb.append("\" src=\"");
			sb.append(image_next);

			// If ALT attribute exists add the onClick call.
			if (altString != null) {
				sb.append("\" onClick=\"showModalLayer()\"");
				sb.append(" alt=\"");
				sb.append(altString);
			}

			// Pressing swaps in the pressed image and leaving restores the normal one; the pressed
			// image is the one that gets preloaded.
			sb.append("\" onMouseDown=\"this.src='");
			sb.append(image_pressed);
			sb.append("'\" onMouseOut=\"this.src='");
			sb.append(image_next);
			sb.append("'\" /></a>");

			try {
				pageContext.getOut().println(sb.toString());
			} catch (IOException ie) {
				throw new JspException("Error writing button tag: " + apName, ie);
			}
			addPreload(image_pressed);
		} else {
			insertDisabledButton(apName, cssClass);
		}
	}

	protected void insertImageButton(String apName) throws JspException {
		insertImageButton(apName, apName, "generalButton", null);
	}

	protected void insertImageButton(String apName, String name, String cssClass, String alt) throws JspException {
		if (enabledByAccessPoint(getAccessPoint()) && isImageEnabled()) {
			HttpServletRequest hr = (HttpServletRequest) pageContext.getRequest();

			StringBuffer sb = new StringBuffer();
			if (name == null)
				name = apName;

			String lImagePrefix = getImageName(hr, "prefix");
			String lImageNextSuffix = getImageName(hr, "suffix");
			String lImagePressedSuffix = getImageName(hr, "pressedSuffix");

			String image_no_suffix = lImagePrefix + getImageName(hr, name);
			String image_next = image_no_suffix + lImageNextSuffix;
			String image_pressed = image_no_suffix + lImagePressedSuffix;

			// Retrieves the alt text from properties
			String altString = getAltString(hr, alt, apName, name);

			sb.append("<input type=\"image\" name=\"");
			sb.append(apName);
			sb.append("\" value=\"");
			sb.append(apName);
			sb.append("\" class=\"");
			sb.append(cssClass);
			sb.append("\" src=\"");
			sb.append(image_next);
			if (altString != null) {
				sb.append("\" alt=\"");
				sb.append(altString);
			}

			sb.append("\" onMouseDown=\"this.src='");
			sb.append(image_pressed);
			sb.append("'\" onMouseOut=\"this.src='");
			sb.append(image_next);
			sb.append("'\" />");

			try {
				pageContext.getOut().println(sb.toString());
			} catch (IOException ie) {
				throw new JspException("Error writing button tag: " + apName, ie);
			}

			addPreload(image_pressed);
		} else {
			// The disabled form keeps name, so an image key that differs from apName still selects
			// the matching disabled image.
			insertDisabledButton(apName, name, cssClass, null);
		}
	}

	/**
	 * Walks up the parent chain; the first ButtonGroupTag found collects the image for output at
	 * its end tag, otherwise the image is output right away as a one-element list.
	 */
	public void addPreload(String image_pressed) throws JspException {
		Object obj = this;
		ButtonGroupTag bgt = null;

		while (obj != null) {
			obj = ((Tag) obj).getParent();
			if (obj instanceof ButtonGroupTag) {
				bgt = (ButtonGroupTag) obj;
				bgt.addPreload(image_pressed);
				return;
			}
		}

		Vector v_pressedList = new Vector();
		v_pressedList.add(image_pressed);

		outputButtonPreloaders(v_pressedList);

	}

	protected void insertDisabledButton(String apName, String cssClass) throws JspException {
		insertDisabledButton(apName, apName, cssClass, null);
	}

	protected void insertDisabledButton(String apName) throws JspException {
		insertDisabledButton(apName, apName, "generalButton", null);
	}

	protected void insertDisabledButton(String apName, String name, String cssClass, String alt) throws JspException {
		HttpServletRequest hr = (HttpServletRequest) pageContext.getRequest();

		StringBuffer sb = new StringBuffer();
		if (name == null)
			name = apName;

		String lImagePrefix = getImageName(hr, "prefix");
		String lImageDisabled = getImageName(hr, "disabledSuffix");

		// Built from prefix, the button's image name and disabledSuffix; disabled buttons get no
		// link, mouse handlers or preload.
		String image_disabled = lImagePrefix + getImageName(hr, name) + lImageDisabled;

		// Retrieves the alt text from properties
		String altString = getAltString(hr, alt, apName, name);

		sb.append("<img class=\"");
		sb.append(cssClass);
		sb.append("\" src=\"");
		sb.append(image_disabled);
		if (altString != null) {
			sb.append("\" alt=\"");
			sb.append(altString);
		}
		sb.append("\" />");

		try {
			pageContext.getOut().println(sb.toString());
		} catch (IOException ie) {
			throw new JspException("Error writing button tag: " + apName, ie);
		}

	}

	public void outputButtonPreloaders(Vector v_ImageList) throws JspException {
		StringBuffer sb = new StringBuffer();
		int num = 0;

		HttpServletRequest hr = (HttpServletRequest) pageContext.getRequest();
		// The counter lives in the request, so all button tags on one page share it; it is created
		// as 0 on first use.
		Integer i = (Integer) hr.getAttribute("BUTTON_CONTAINER_PRECACHE_COUNTER");
		if (i != null)
			num = i.intValue();

		hr.setAttribute("BUTTON_CONTAINER_PRECACHE_COUNTER", new Integer(num));

		try {
			pageContext.getOut().println(sb.toString());
		} catch (IOException ie) {
			throw new JspException("Error writing button group tag ", ie);
		}

	}

	public abstract String getAccessPoint();

	/**
	 * Hook for subclasses to disable buttons per access point; here every button passes.
	 */
	protected boolean enabledByAccessPoint(String ap) {
		return true;
	}

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	/**
	 * Boolean parsing is case-insensitive: "TRUE" enables, "no" or "yes" disables; a missing
	 * attribute enables.
	 */
	public boolean isImageEnabled() {
		if (enabled != null)
			return new Boolean(enabled).booleanValue();

		return true;
	}
}
