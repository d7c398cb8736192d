package com.cytelin.v21.star2.application.common.tags.navigation;

import com.cytelin.v21.star2.inf.util.StringUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.log4j.Logger;

/**
 * A tag that renders the images as well as the HTML code for a process bar.
 * 
 * @web.tag name="proBar" bodycontent="JSP"
 *          description="Paint an SSR process bar with highlighted steps"
 */

public class ProcessBarTag extends ProcessBarBaseTag {

	/**
	 * Hides the base class field. Both loggers are named after the concrete class.
	 */
	protected Logger log = Logger.getLogger(getClass());

	/**
	 * The HTML/CSS class used for the table displaying the process bar.
	 */
	private String processBarClass;

	private String leftPadding = null;

	private String middlePadding = null;

	private String rightPadding = null;

	private String leftClass = "";

	private String middleClass = "";

	private String rightClass = "";

	private String doneClass = "";

	private String onClass = "";

	private String todoClass = "";

	private boolean convertSpaceToNoBreak = false;

	/** The context-relative padding image, null until set. */
	private String paddingImage = null;

	/**
	 * This is true only if allLinks = "true"
	 */
	private boolean allLinks = false;

	/**
	 * True if we should autonumber the step as part of the label.
	 */
	private boolean autoNumber = false;

	/**
	 * The current step number, starting at 1.
	 */
	private int stepNumber = 1;

	/**
	 * @jsp:attribute required="false" rtexprvalue="false" description="Set as
	 *                true iff you want all links displayed."
	 */
	public void setAllLinks(String allLinks) {
		this.allLinks = "true".equals(allLinks);
	}

	/**
	 * @jsp:attribute required="true" rtexprvalue="false" description="The
	 *                HTML/CSS class used for the table displaying the process
	 *                bar."
	 */
	public void setProcessBarClass(String processBarClass) {
		this.processBarClass = processBarClass;
	}

	/**
	 * @jsp:attribute required="false" rtexprvalue="false" description="If not
	 *                null, the amount of padding before the &quot;first&quot;
	 *                step."
	 */
	public void setLeftPadding(String leftPadding) {
		this.leftPadding = leftPadding;
	}

	/**
	 * @jsp:attribute required="false" rtexprvalue="false" description="If not
	 *                null, the amount of padding between each step."
	 */
	public void setMiddlePadding(String middlePadding) {
		this.middlePadding = middlePadding;
	}

	/**
	 * @jsp:attribute required="false" rtexprvalue="false" description="If not
	 *                null, the amount of padding after the &quot;last&quot;
	 *                step."
	 */
	public void setRightPadding(String rightPadding) {
		this.rightPadding = rightPadding;
	}

	/**
	 * @jsp:attribute required="false" rtexprvalue="false" description="The
	 *                HTML/CSS class used for leftPadding cells"
	 */
	public void setLeftClass(String leftClass) {
		this.leftClass = leftClass;
	}

	/**
	 * @jsp:attribute required="false" rtexprvalue="false" description="The
	 *                HTML/CSS class used for middlePadding cells"
	 */
	public void setMiddleClass(String middleClass) {
		this.middleClass = middleClass;
	}

	/**
	 * @jsp:attribute required="false" rtexprvalue="false" description="The
	 *                HTML/CSS class used for rightPadding cells"
	 */
	public void setRightClass(String rightClass) {
		this.rightClass = rightClass;
	}

	/**
	 * @jsp:attribute required="false" rtexprvalue="false" description="The
	 *                HTML/CSS class used for done steps, if any."
	 */
	public void setDoneClass(String doneClass) {
		this.doneClass = doneClass;
	}

	/**
	 * @jsp:attribute required="false" rtexprvalue="false" description="The
	 *                HTML/CSS class used for the on step, if any."
	 */
	public void setOnClass(String onClass) {
		this.onClass = onClass;
	}

	/**
	 * @jsp:attribute required="false" rtexprvalue="false" description="The
	 *                HTML/CSS class used for the todo steps, if any."
	 */
	public void setTodoClass(String todoClass) {
		this.todoClass = todoClass;
	}

	/**
	 * @jsp:attribute required="false" rtexprvalue="false" description="If true,
	 *                we convert all spaces to &amp;nbsp;"
	 */
	public void setConvertSpaceToNoBreak(boolean convertSpaceToNoBreak) {
		this.convertSpaceToNoBreak = convertSpaceToNoBreak;
	}

	/**
	 * @jsp:attribute required="false" rtexprvalue="false" description="The
	 *                context-relative value we pass into the &lt;img&gt; tag's
	 *                src attribute."
	 */
	public void setPaddingImage(String paddingImage) {
		HttpServletRequest request = (HttpServletRequest) pageContext
				.getRequest();
		// The context path is prepended once, when the attribute is set, so "/img/pad.gif" becomes
		// "/app/img/pad.gif". This needs pageContext, which the container supplies before
		// attribute setters run.
		this.paddingImage = request.getContextPath() + paddingImage;
	}

	/**
	 * Looks for the step whose href matches the uri. If that step has a blank
	 * label, the nearest preceding step with a non-blank label is returned.
	 */
	protected int findStep(String uri) {
		// Replaces the base lookup. The whole href, context path included, must equal the uri;
		// braces and query strings are not handled here.
		for (int i = 0; i < steps.size(); i++) {
			ProcessStepTag.Step step = (ProcessStepTag.Step) steps.elementAt(i);

			if (!step.getHref().equals(uri)) {
				continue;
			}

			// The matching step is usable if its label is non-blank.
			if (!StringUtils.replace(step.getLabel().trim(), "\n", "")
					.equals("")) {
				// Blank steps are not painted, so an on index pointing at one would highlight
				// nothing. A blank match therefore hands the index back to the nearest painted
				// step before it.
				return i;
			}

			// If the current one is not non-blank, look backwards until
			// we find one that is.
			for (int j = i - 1; j >= 0; j--) {
				ProcessStepTag.Step checkStep = (ProcessStepTag.Step) steps
						.elementAt(j);
				if (!StringUtils
						.replace(checkStep.getLabel().trim(), "\n", "")
						.equals("")) {
					return j;
				}
			}
		}

		// Also reached when a blank match has no non-blank step before it. In that case the scan
		// goes on to later matches first.
		return -1;
	}

	/**
	 * The real runtime method that paints the HTML for the process bar.
	 */
	public int doAfterBody() throws JspException {
		try {
			StringBuffer buffer = new StringBuffer();

			HttpServletRequest request = (HttpServletRequest) pageContext
					.getRequest();
			String uri = request.getRequestURI();
			int onIndex = getOnIndex();
			resetStepNumber();

			// Write comments that tell us information about the process bar.
			buffer.append("<!-- uri          = ").append(uri).append(" -->\n");
			buffer.append("<!-- onIndex      = ").append(onIndex)
					.append(" -->\n");
			buffer.append("<!-- steps.length = ").append(steps.size()).append(
					" -->\n");

			buffer.append("<table ");
			buffer.append(" class='").append(this.processBarClass).append("'");
			buffer
					.append(" border='0' cellpadding='0' cellspacing='0'>\n");

			buffer.append("  <tr>\n");

			// An empty bar still gets one cell so the row is not empty. Left padding is skipped
			// here, but right padding is still painted below.
			if (steps.size() == 0) {
				buffer.append("    <td");
				buffer.append(" class='").append(this.middleClass).append("'");
				buffer.append(">");
				buffer.append("&nbsp;");
				buffer.append("</td>\n");
			} else {
				padding(buffer, this.leftPadding, this.leftClass);

				for (int i = 0; i < steps.size(); i++) {

					ProcessStepTag.Step step = (ProcessStepTag.Step) steps
							.elementAt(i);

					String label = step.getLabel();

					String link = step.getLink();
					String forward = step.getForward();

					// Blank steps will be ignored. The effect will be that
					// the link from a "previous" step will continue.
					if (StringUtils.replace(label.trim(), "\n", "").equals("")) {
						continue;
					}

					// add number to label if autoNumber is true
					label = addNumber(label);

					// Paint the padding for this step (it doesn't apply to the
					// first
					// step (which got padded with leftPadding)).
					if (i > 0) {
						// We don't use the middleClass for the first step
						padding(buffer, this.middlePadding, this.middleClass);
					}

					// Does this link get displayed?
					boolean displayLink = (allLinks && i != onIndex)
							|| (i < onIndex);
					// Now write the cell for the current step
					String css2Class = this.doneClass;
					if (i == onIndex) {
						css2Class = this.onClass;
					} else if (i > onIndex && !displayLink) {
						css2Class = this.todoClass;
					}

					buffer.append("    <td");
					// An empty class value leaves the attribute out entirely.
					if (!css2Class.equals("")) {
						buffer.append(" class='").append(css2Class).append(
								"'");
					}
					buffer.append(">");

					// link wins when both link and forward are set. A forward is appended to the
					// first form's action as "?forward=value", and that form is then submitted.
					if (displayLink && link != null) {
						// Create a hyperlink.
						buffer.append("<a href='").append(link).append("'");
						if (!css2Class.equals("")) {
							buffer.append(" class='").append(css2Class)
									.append("'");
						}
						buffer.append(">").append(noBreakSpace(label)).append(
								"</a>");

					} else if (displayLink && forward != null) {
						// Create a forward link.
						buffer
								.append(
										"<a href=\"javascript: document.forms[0].action=document.forms[0].action+'?forward=")
								.append(forward)
								.append(
										"'; document.forms[0].submit()")
								.append("\"");
						if (!css2Class.equals("")) {
							buffer.append(" class='").append(css2Class)
									.append("'");
						}
						buffer.append(">").append(noBreakSpace(label)).append(
								"</a>");

					} else {
						// Create the a single cell.
						buffer.append(noBreakSpace(label));
					}

					buffer.append("</td>\n");
				}
			}

			// Paint the right-hand side padding.
			padding(buffer, this.rightPadding, this.rightClass);

			buffer.append("  </tr>\n");
			buffer.append("</table>\n");
			// Only the painted table reaches the enclosing writer; the buffered body from the step
			// tags is not copied out.
			bodyContent.getEnclosingWriter().println(buffer.toString());
		} catch (IOException ioe) {
			throw new JspException(ioe);
		}

		// The body is evaluated once, so the bar is painted once per use.
		return SKIP_BODY;
	}

	/**
	 * Possibly convert spaces to &amp;nbsp;
	 */
	private String noBreakSpace(String label) {
		if (convertSpaceToNoBreak) {
			// Trims first, then turns each remaining space into &nbsp;, so " Step one " becomes
			// "Step&nbsp;one".
			return StringUtils.replace(label.trim(), " ", "&nbsp;");
		}
		return label;
	}

	/**
	 * Add a number to the label if required.
	 */
	private String addNumber(String label) {
		if (autoNumber) {
			// The counter grows with every call and returns to 1 at the start of each render and
			// in setAutoNumber.
			label = stepNumber + ". " + label;
			stepNumber++;
		}
		return label;
	}

	/**
	 * Adds the padding to the buffer. The method simple plugs the width value
	 * into the width attribute. No units are added.
	 */
	protected void padding(StringBuffer buffer, String padding,
			String paddingClass) {
		// Only if the padding value is non-null will any of this code execute.
		if (padding != null) {
			// And a cell for the step encompasses the &lt;img&gt; tag.
			buffer.append("    <td");
			if (!paddingClass.equals("")) {
				buffer.append(" class='").append(paddingClass).append("'");
			}
			// The width is written raw, with no units: "10" gives width='10' on both the cell and
			// the image.
			buffer.append(" width='").append(padding).append("'>");

			// The &lt;img&gt; tag just forces a specific width.
			buffer.append("<img src='").append(this.paddingImage).append(
					"' height='1' width='").append(padding).append("'/>");

			buffer.append("</td>\n");
		}
	}

	/**
	 * Sets whether we should add a number to the label.
	 * 
	 * @jsp:attribute required="false" rtexprvalue="false" 
	 *                description="Set to true if we should add a number to the label."
	 */
	public void setAutoNumber(boolean autoNumber) {
		this.autoNumber = autoNumber;
		// Numbering restarts at 1 each time the attribute is applied.
		resetStepNumber();
	}

	/**
	 * Resets the step number to 1.
	 */
	private void resetStepNumber() {
		this.stepNumber = 1;
	}
}
