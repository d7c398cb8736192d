package com.cytelin.v21.star2.application.maintenance.tags;

import com.cytelin.v21.star2.application.common.tags.navigation.ProcessBarBaseTag;
import com.cytelin.v21.star2.application.common.util.SessionStore;
import com.cytelin.v21.star2.application.maintenance.displayer.promotion.PromotionDisplayer;
import com.cytelin.v21.star2.application.maintenance.displayer.promotion.PromotionRuleDisplayer;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * Custom Tag which renders a tab bar with one tab for each rule of the
 * promotion held in the session.
 *
 */
public class SetsTag extends ProcessBarBaseTag {
	
  /**
   * CSS class names are written into the markup exactly as set. One left unset is concatenated as
   * the text "null".
   */
  private String tabBarClass = null;
  private String tabLeftClass = null;

  private String tabSelectedLeftClass = null;

  private String tabCenterClass = null;

  private String tabSelectedCenterClass = null;

  private String tabRightClass = null;

  private String tabSelectedRightClass = null;

  private String tabEmptyClass = null;
	
  private String tabOptionClass = null;
	
  private String scope;
  
  private String command;

  public String getScope() {
    // A missing or empty scope means "TEMP".
    if (scope == null || "".equals(scope)) {
      return "TEMP";
    }
    return scope;
  }

  public void setScope(String scope) {
    this.scope = scope;
  }

  /**
   * Set the tab bar CSS style class name for the tab bar.
   * 
   * @param s -
   *          The css style class name for the tab bar
   */
  public void setTabBarClass(String s) {
    this.tabBarClass = s;
  }

  /**
   * Set the tab bar CSS style class name for the table cell on the left hand
   * side of the tab label.
   * 
   * @param s -
   *          The css style class name for left hand side of non-selected tabs
   */
  public void setTabLeftClass(String s) {
    this.tabLeftClass = s;
  }

  /**
   * Set the tab bar CSS style class name for the selected table cell on the
   * left hand side of the tab label.
   * 
   * @param s -
   *          The css style class name for left hand side of selected tabs
   */
  public void setTabSelectedLeftClass(String s) {
    this.tabSelectedLeftClass = s;
  }

  /**
   * Set the tab bar CSS style class name for the table cell containing the
   * text of the tab.
   * 
   * @param s -
   *          The css style class name for non-selected tabs
   */
  public void setTabCenterClass(String s) {
    this.tabCenterClass = s;
  }

  /**
   * Set the tab bar CSS style class name for the selected table cell
   * containing the text of the tab.
   * 
   * @param s -
   *          The css style class name for selected tabs
   */
  public void setTabSelectedCenterClass(String s) {
    this.tabSelectedCenterClass = s;
  }

  /**
   * Set the tab bar CSS style class name for the table cell on the right hand
   * side of the tab label.
   * 
   * @param s -
   *          The css style class name for right hand side of non-selected tabs
   */
  public void setTabRightClass(String s) {
    this.tabRightClass = s;
  }
  
	/**
	 * Set the tab CSS style class name for the option.
	 * 
	 * @param s -
	 *            The css style class name for the link of each tab
	 */
  public void setTabOptionClass(String s) {
	this.tabOptionClass = s;
  }

  /**
   * Set the tab bar CSS style class name for the selected table cell on the
   * right hand side of the tab label.
   * 
   * @param s -
   *          The css style class name for right hand side of selected tabs
   */
  public void setTabSelectedRightClass(String s) {
    this.tabSelectedRightClass = s;
  }

  /**
   * Set the tab bar CSS style class name for the table cell next to the tab
   * bar on which the tab bar should 'rest'.
   * 
   * @param s -
   *          The css style class name for the 'resting' place next to the tab
   */
  public void setTabEmptyClass(String s) {
    this.tabEmptyClass = s;
  }

  /* (non-Javadoc)
 * @see javax.servlet.jsp.tagext.BodyTagSupport#doAfterBody()
 */
public int doAfterBody() throws JspException {
    // Builds the whole tab bar in a buffer and writes it once to the enclosing writer. SKIP_BODY
    // means the body is not evaluated again.
    try {
      SessionStore session = super.getSessionStore();
      HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
      
      // The promotion and the currently selected rule are both read from the session store under
      // this tag's scope.
      PromotionDisplayer promotion = (PromotionDisplayer) session.retrieve("promotion", getScope());
      PromotionRuleDisplayer selectedRule = (PromotionRuleDisplayer) session.retrieve("promotion_rule", getScope());
      String selectedRuleId = selectedRule == null ? null : selectedRule.getId();
      
      StringBuffer sb = new StringBuffer();
      String selectedForward = null;

      if (command == null) {
    	  // When no command was set, tab links point at the promotion members action. The field
    	  // keeps this value afterwards.
    	  command = "/getPromotionMembers.action";
      }
      
      sb.append("<table ");
      sb.append(" width='100%' ");
      sb.append(" class='" +  this.tabBarClass + "'");
      sb.append(" border='0' cellpadding='0' cellspacing='0'>\n");
      sb.append("  <tr>\n");
      
      // With no promotion or no rules, the row holds only the filler cell, so the table is still
      // complete.
      if (promotion != null) {
    	  Collection c = promotion.getRules();
          
    	  if (c != null) {
    		  Iterator i = c.iterator();
        
    		  // Tabs are numbered from 1 in the collection's iteration order, e.g. the third rule
    		  // is labelled "Rule 3" whatever its id.
    		  int counter = 0;
    		  while(i.hasNext()) {
    			  counter++;
    			  PromotionRuleDisplayer rule = (PromotionRuleDisplayer) i.next();
    			  String id = rule.getId();
          		
    			  // Selection is by id equality. Every rule whose id matches is drawn with the
    			  // selected classes.
    			  boolean isOnIndex = selectedRuleId != null && selectedRuleId.equals(id);
    			  
    			  // Tab is an inner class, so a SetsTagTabTag instance is needed to create one.
    			  // The link is the context path plus command plus the rule id, e.g.
    			  // "/app/getPromotionMembers.action?selectedObjectId=42". Forward is passed as
    			  // null, so selectedForward is never set here.
    			  SetsTagTabTag.Tab tab = new SetsTagTabTag().createTab(
    					  null, null, 
    					  req.getContextPath() + command + "?" + "selectedObjectId=" + id, 
    					  "Rule " + counter, "true", 
    					  null, null, null,
    					  "Success"
					  );
    			  
    			  String label = tab.getLabel();
          
    			  String forward = tab.getForward();
    			  String link = tab.getLink();          
          
    			  // Each tab's toString is emitted as an HTML comment ahead of its cells.
    			  sb.append("<!-- tab=").append(tab).append(" -->\n");
          
    			  // Each tab is three cells: a left spacer, the label, and a right spacer. Each
    			  // uses its selected or unselected class.
    			  sb.append("    <td align='right'");
          
    			  // TABSPACE CLASS
    			  if (isOnIndex) {
    				  sb.append(" class=\"" + this.tabSelectedLeftClass + "\">");
    			  } else {
            		  sb.append(" class=\"" + this.tabLeftClass + "\">");
    			  }
          
    			  sb.append("</td>\n");
          
    			  String cssClass = this.tabCenterClass;
          
    			  if (isOnIndex) {
    				  cssClass = this.tabSelectedCenterClass;
				
    				  if (forward != null) {
    					  selectedForward = forward;
    				  }
    			  }
          
    			  // TABLABEL CLASS
    			  sb.append("    <td align='center'");
			
    			  // The class attribute is left off only when the class is exactly the empty
    			  // string.
    			  if (!"".equals(cssClass)) {
    				  sb.append(" class='" + cssClass + "'");
    			  }
			
    			  sb.append(">");
			
    			  sb.append("<a href='" + link + "'");
    			  // The page must define showModalLayer(), which runs before the link is followed.
    			  sb.append(" onclick=\"showModalLayer()\"");
    			  sb.append(" class='" + this.tabOptionClass + "'");
    			  sb.append(">");

    			  sb.append(label);
    			  sb.append("</a>");

    			  sb.append("</td>\n");
          
    			  sb.append("    <td align='left'");
          
    			  // TABSPACE CLASS
    			  if (isOnIndex) {
    				  sb.append(" class=\"" + this.tabSelectedRightClass + "\">");
    			  } else {
            		  sb.append(" class=\"" + this.tabRightClass + "\">");
    			  }
          
    			  sb.append("</td>\n");
    		  }
    	  }
      }
      
      // The filler cell after the last tab takes the remaining width, styled by tabEmptyClass.
      sb.append("    <td colspan='5' align='left'");      
      sb.append(" class=\"" + this.tabEmptyClass + "\">");      
      sb.append("</td>\n");
      
      sb.append("  </tr>\n");
      sb.append("</table>\n");
      
      // The hidden field is written only when a selected tab carried a forward.
      if (selectedForward != null) {
    	  sb.append("<input type=\"hidden\" name=\"selectedTab\" value=\"" + selectedForward + "\" />");
      }
      
      bodyContent.getEnclosingWriter().println(sb.toString());
      return SKIP_BODY;
    } catch (IOException ioe) {
      // Write failures are surfaced as JSP errors.
      throw new JspException(ioe);
    }
  }
  
  public void setCommand(String command) {
	this.command = command;
  }
}
