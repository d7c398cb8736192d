package com.cytelin.v21.star2.application.common.tags.navigation;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Cooperates with the <code>ProcessBarTag</code> to provide a step
 * within the process bar.
 * 
 * <p>
 * A "link" attribute starting with "javascript" is used as is; any other
 * link gets the context path prepended.
 * 
 * @jsp:tag name="prostep" bodycontent="JSP"
 *          description="A link for a process bar"
 */

public class ProcessStepTag extends BodyTagSupport {

	/** The "href" attribute value. */
	protected String href = null;

	/** The "link" attribute value. */
	protected String link = null;

	/** The "forward" attribute value. */
	private String forward = null;

	/**
	 * @jsp:attribute required="true" rtexprvalue="false" description="The
	 *                sub-URL after the contextPath, excluding the '?...' part."
	 */
	public void setHref(String href) {
		HttpServletRequest request = (HttpServletRequest) pageContext
				.getRequest();
		// The context path is prepended here, so hrefs the bar compares already include it:
		// "/emp/E.d" becomes "/app/emp/E.d".
		this.href = request.getContextPath() + href;
	}

	/**
	 * @jsp:attribute required="false" rtexprvalue="false" description="The
	 *                sub-URL after the contextPath, excluding the '?...' part."
	 */
	public void setLink(String link) {
		// The value must be longer than ten characters and is matched ignoring case, so a bare
		// "javascript" still gets the context path. If the attribute is never given, link stays
		// null and no hyperlink is painted from it.
		if ((link != null) && (link.length() > 10)
				&& link.substring(0, 10).equalsIgnoreCase("javascript")) {
			// It's a JavaScript call. Don't muck with it.
			this.link = link;
		} else {
			HttpServletRequest request = (HttpServletRequest) pageContext
					.getRequest();
			this.link = request.getContextPath() + link;
		}
	}

	/**
	 * @jsp:attribute required="false" rtexprvalue="false" description="The
	 *                forward value to invoke when the tab is invoked."
	 */
	public void setForward(String forward) {
		this.forward = forward;
	}

	/**
	 * Called by the container to handle a particular tag instance.
	 * 
	 * @return SKIP_BODY
	 */
	public int doAfterBody() {

		BodyContent bodyContent = getBodyContent();
		String label = bodyContent.getString();
		// This tag must sit directly inside a proBar tag; any other parent fails the cast.
		ProcessBarTag parent = ((ProcessBarTag) getParent());

		// The body text becomes the label. Blank bodies still register a step, so indexes follow
		// the order of the tags in the page.
		Step s = new Step(href, link, label, forward);
		parent.addStep(s);

		return SKIP_BODY;

	}

	/**
	 * This class holds the data (label, link) for a single ProcessBar.step.
	 */
	public static class Step {

		/** The context-translated href referenced by this step */
		private String href = null;

		/** The context-translated link referenced by this step */
		private String link = null;

		/** The whitespace-normalized label for this step */
		private String label = null;

		/** The forward value to use if no link value is present. */
		private String forward = null;

		public Step(String href, String link, String label,
				String forward) {
			this.href = href;
			this.link = link;
			this.forward = forward;
			this.label = strip(label);
		}

		/**
		 * Replace tabs and line breaks with spaces and trim the result.
		 */
		private String strip(String label) {
			if (label == null) {
				return null;
			}

			StringBuffer sb = new StringBuffer(label);

			for (int i = 0; i < sb.length(); i++) {
				switch (sb.charAt(i)) {
				case '\n':
				case '\r':
				case '\t':
					// Each character is replaced one for one, so inner runs survive: "A\n\tB "
					// becomes "A  B".
					sb.setCharAt(i, ' ');
					break;
				default:
					break;
				}
			}

			return sb.toString().trim();
		}

		public String getHref() {
			return href;
		}

		public String getLink() {
			return link;
		}

		public String getForward() {
			return forward;
		}

		public String getLabel() {
			return label;
		}
	}

}
