/*
 * Writes one img element for a product image. Its src is built from the web context path, an image
 * directory read from configuration, and the image attribute; doStartTag does all the work and
 * skips any body.
 */
package com.cytelin.v21.star.maintenance.presentation.tags;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class DisplayProductImageTag extends TagSupport {

	private String image = "";
	private String name = "";

	public DisplayProductImageTag() {
	}

	/**
	 * Method to get the image
	 * 
	 * @return
	 */
	public String getImage() {
		return image;
	}

	/**
	 * Method to set the image
	 * 
	 * @param image
	 */
	public void setImage(String image) {
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int doStartTag() throws JspException {

		String imageSource = getImage();
		String path = null;

		// A null image is replaced with an empty string so that the concatenation below never
		// produces the text null.
		if (imageSource == null) {
			imageSource = "";
		}

		try {
			// get the config
			Configuration config = ConfigManager.getInstance()
					.getConfiguration();
			// get the path for display images
			path = config.getString("productImage.imageDirectory");
		} catch (ConfigException ce) {
			throw new JspException(
					"Could not read productImage.imagedir from jack-config");
		}

		// The parts are joined with no separator, so the configured directory must carry its own
		// slashes: context /maintenance, directory /images/ and image p1.gif give
		// /maintenance/images/p1.gif. When path is null, src is the bare image value.
		if (path != null) {
			imageSource = ((HttpServletRequest) pageContext.getRequest())
					.getContextPath()
					+ path + imageSource;
		}

		try {
			pageContext.getOut().println(
					"<img src='" + imageSource
							+ "' border='0' id='productImage'/>");
		} catch (IOException io) {
			throw new JspException(io);
		}
		return SKIP_BODY;
	}

}
