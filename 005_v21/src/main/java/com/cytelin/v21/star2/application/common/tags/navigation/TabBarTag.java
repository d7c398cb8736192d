package com.cytelin.v21.star2.application.common.tags.navigation;

import com.cytelin.v21.star2.application.common.util.SessionStore;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * Renders one table row of tabs from the steps gathered by the base tag. Each shown tab takes
 * three cells (left edge, label, right edge), and a filler cell after the last tab takes the rest
 * of the row.
 */
public class TabBarTag extends ProcessBarBaseTag {

	private String tabBarClass; // table
	
	private String tabLeftClass; // Style attribute for the td before the link
	private String tabSelectedLeftClass; // The st of the td before the link that is currently on
	private String tabCenterClass;
	private String tabSelectedCenterClass;
	private String tabRightClass; // Style attribute for the td after the link
	private String tabSelectedRightClass; //The st of the td afer the link that is currently on
	private String tabEmptyClass; // Empty space after the tab bar

	private String tabOptionClass;

	private String scope;

	/**
	 * A missing or empty scope falls back to "TEMP", so session lookups for tab conditions and
	 * enable keys always get a scope name.
	 */
	public String getScope() {
		if (scope == null || "".equals(scope))
			return "TEMP";
		else
			return scope;
	}

	public void setScope(final String scope) {
		this.scope = scope;
	}

	/**
	 * @param tabBarClass
	 *            The tabBarClass to set.
	 */
	public void setTabBarClass(final String tabBarClass) {
		this.tabBarClass = tabBarClass;
	}

	/**
	 * @param tabLeftClass
	 *            The tabLeftClass to set.
	 */
	public void setTabLeftClass(final String tabLeftClass) {
		this.tabLeftClass = tabLeftClass;
	}

	/**
	 * @param tabSelectedLeftClass
	 *            The tabSelectedLeftClass to set.
	 */
	public void setTabSelectedLeftClass(final String tabSelectedLeftClass) {
		this.tabSelectedLeftClass = tabSelectedLeftClass;
	}

	/**
	 * @param tabCenterClass
	 *            The tabCenterClass to set.
	 */
	public void setTabCenterClass(final String tabCenterClass) {
		this.tabCenterClass = tabCenterClass;
	}

	/**
	 * @param tabSelectedCenterClass
	 *            The tabSelectedCenterClass to set.
	 */
	public void setTabSelectedCenterClass(final String tabSelectedCenterClass) {
		this.tabSelectedCenterClass = tabSelectedCenterClass;
	}

	/**
	 * @param tabRightClass
	 *            The tabRightClass to set.
	 */
	public void setTabRightClass(final String tabRightClass) {
		this.tabRightClass = tabRightClass;
	}

	public void setTabOptionClass(final String tabOptionClass) {
		this.tabOptionClass = tabOptionClass;
	}

	/**
	 * @param tabSelectedRightClass
	 *            The tabSelectedRightClass to set.
	 */
	public void setTabSelectedRightClass(final String tabSelectedRightClass) {
		this.tabSelectedRightClass = tabSelectedRightClass;
	}

	public void setTabEmptyClass(final String tabEmptyClass) {
		this.tabEmptyClass = tabEmptyClass;
	}

	public int doAfterBody() throws JspException {
		try {
			final StringBuffer buffer = new StringBuffer();
			final HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			final SessionStore session = getSessionStore();
			final String uri = request.getRequestURI();
			final int onIndex = getOnIndex();
			String selectedForward = null;			
			// The URI is written inside an HTML comment, so it is escaped first. Otherwise a ">"
			// in it could end the comment early.
			buffer.append("<!-- uri          = ").append(escapeHtml(uri)).append(" -->\n");
			buffer.append("<!-- onIndex      = ").append(onIndex).append(" -->\n");
			buffer.append("<!-- steps.length = ").append(steps.size()).append(" -->\n");
			
			// Start the table
			buffer.append("<table ");
			//
			// This width stretches the tab bar to use the available width.
			//
			buffer.append(" width='100%' ");
			buffer.append(" class='").append(tabBarClass).append("'");
			buffer.append(" border='0' cellpadding='0' cellspacing='0'>\n");

			// Start the row
			buffer.append("  <tr>\n");

			// With no steps the row still gets one empty cell, so the table stays well formed.
			if (steps.size() == 0) {
				buffer.append("    <td");
				buffer.append(" class='").append("").append("'");
				buffer.append(">");
				buffer.append("&nbsp;");
				buffer.append("</td>\n");
			} else {

				// For each tab
				for (int i = 0; i < steps.size(); i++) {

					// True for the on index itself, and for an earlier tab when no tab after it,
					// up to the on index, has a forward or link.
					boolean isOnIndex = isOnTab(i, onIndex);

					final TabBarTabTag.Tab tab = (TabBarTabTag.Tab) steps.elementAt(i);
					final String label = tab.getLabel();
					final String forward = tab.getForward();
					final String link = tab.getLink();
					String enable = tab.getEnable();
					final String enableItemKey = tab.getKeyIfEnableObjectIsHashMap();
					String forceDisplay = tab.getForceDisplay();
	
					
					// A missing forceDisplay reads as "false". Only the exact string "true" draws
					// the tab with the selected styles.
					if (forceDisplay == null) {
						forceDisplay = "false";
					}
					
					buffer.append("<!-- tab=").append(tab).append(" -->\n");
					
					// A tab is left out entirely when its condition fails, or when it has neither
					// a non-blank link nor a non-blank forward.
					boolean showTab = tab.evalCondition(getSessionStore(), getScope());
					
					if (showTab && ((link != null && link.trim().compareTo("") != 0)
							            || (forward != null && forward.trim().compareTo("") != 0))) {

						// Create the tab then the name
						// Tab is before everything else.
						buffer.append("    <td align='right'");
						if (isOnIndex || forceDisplay.equals("true")) {
							buffer.append(" class=\"").append(tabSelectedLeftClass).append("\">");
						} else {
							buffer.append(" class=\"").append(tabLeftClass).append("\">");
						}
						buffer.append("</td>\n");

						String tmpTabStyle = tabCenterClass;
						if (isOnTab(i, onIndex)|| forceDisplay.equals("true")) {
							tmpTabStyle = tabSelectedCenterClass;
							// Only the last selected tab that has a forward is kept. It is written
							// after the table as the hidden selectedTab field.
							if(forward != null) selectedForward=forward;
						}

						buffer.append("    <td align='center'");
						// The chosen center class must not be null. An empty one leaves out the
						// class attribute.
						if(!tmpTabStyle.equals("")) {
							buffer.append(" class='").append(tmpTabStyle).append("'");	
						}
						buffer.append(">");
						
						// enable is "true", "false" or a session key in this tag's scope. A stored
						// HashMap enables the tab when no item key is given or the map holds that
						// key. Any other stored object enables it, and a missing value leaves it
						// disabled.
						boolean enabled = false;
						if ("true".equals(enable)) {
							enabled = true;
						} else if ("false".equals(enable)) {
							enabled = false;
						} else if (session.retrieve(enable, getScope()) != null) {
							Object obj = session.retrieve(enable, getScope());
							if(obj instanceof HashMap) {
								if (enableItemKey == null) {
									enabled = true;
								} else if (((HashMap) obj).containsKey(enableItemKey)) {
									enabled = true;
								} else {
									enabled = false;
								}
							}
							else {
								enabled=true;
							}
						}

						if (enabled) {
							enabled = true;
						}

						// Create the label. This is just the text to display.
						if (forward != null && enabled && i != onIndex) {
							buffer.append("<a href=\"javascript:showModalLayer();document.forms[0].action=document.forms[0].action+'?forward=").append(forward).append("'; document.forms[0].submit()").append("\"");
							buffer.append(" class='").append(tabOptionClass).append("'");
							buffer.append(">").append(label).append("</a>");
						} else if (link != null && enabled && i != onIndex) {
							buffer.append("<a href='").append(link).append("'");
							buffer.append(" onclick=\"showModalLayer()\" class='").append(tabOptionClass).append("'");
							buffer.append(">").append(label).append("</a>");
						} else {
							buffer.append(label);
						}
						// Finish of the current tab and step
						buffer.append("</td>\n");
						
						// Create the tab.
						buffer.append("    <td align='left'");
						if (isOnIndex  || forceDisplay.equals("true")) {
							buffer.append(" class=\"").append(tabSelectedRightClass).append("\">");
						} else {
							buffer.append(" class=\"").append(tabRightClass).append("\">");
						}
						buffer.append("</td>\n");	
					
					} // end if for if this tab is enabled.
				}
				
				//fill up the remaining space
				buffer.append("    <td colspan='5' align='left'");
				buffer.append(" class=\"").append(tabEmptyClass).append("\">");
				buffer.append("</td>\n");
						
			}
			buffer.append("  </tr>\n");
			buffer.append("</table>\n");
			if(selectedForward!=null){
				buffer.append("<input type=\"hidden\" name=\"selectedTab\" value=\""+selectedForward+"\" />");
			}
			// The markup goes to the enclosing writer, not the body content. SKIP_BODY then stops
			// any further body evaluation.
			bodyContent.getEnclosingWriter().println(buffer.toString());

			
			return SKIP_BODY;
		} catch (IOException ioe) {
			throw new JspException(ioe);
		}
	}

	/**
	 * Replaces the five HTML special characters with entities, and null stays null. Example: a<b&c
	 * becomes a&lt;b&amp;c.
	 */
	private static String escapeHtml(final String value) {
		if (value == null) {
			return null;
		}
		final StringBuffer out = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			final char c = value.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			case '\'': out.append("&#39;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	/*
	 * Check if all the controls on this tab are ON
	 */
	private boolean isOnTab(int i, int onIndex) {
		// If this tab is greater then on index then it must be off
		if (i > onIndex) {
			return false;
		} else if (i == onIndex) {
			return true;
		}
		
		// Only null counts as "no action" here, so a blank forward or link still counts as an
		// action, unlike in the rendering loop. Example: with on index 3, tab 1 with a link is on
		// when tabs 2 and 3 have neither a forward nor a link.
		TabBarTabTag.Tab tab = (TabBarTabTag.Tab) steps.elementAt(i);
		
		//All tabs without a forward or a link action are off
		if (tab.getForward() == null && tab.getLink() == null) {
			return false;
		}
		else {
			//Check that all following tabs up to the on index have no action
			while (i < onIndex) {
				i++;
				tab = (TabBarTabTag.Tab) steps.elementAt(i);					
				if (tab.getForward() != null || tab.getLink() != null) {
					return false;
				}
			}
		}
		
		tab = (TabBarTabTag.Tab) steps.elementAt(i);					
		if (tab.getForward() != null || tab.getLink() != null) {
			return false;
		} 
		
		return true;
	}
	
}
