/*
 * Renders a row of tabs from the Tab steps that nested TabBarTabTag tags collect. Once the body
 * has run, doAfterBody walks the steps in order. Each tab must pass a visibility test on its
 * condition object, then a read-permission check keyed by the session's form bean name and the
 * tab's text, and it must have a non-blank link or forward. A tab that passes is drawn as left,
 * center and right cells, with selected styles chosen by isOnTab against the current index. Its
 * label becomes a link only when it is enabled, update-permitted and not the current tab.
 */
package com.cytelin.v21.star.framework.presentation.tags.navigation;

import com.cytelin.v21.star.framework.application.AccessPermissions;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.accesspoint.AccessPermission;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.util.ResponseUtils;

public class TabBarTag extends ProcessBarBaseTag
{
    /**
     * tabCenterClass and tabSelectedCenterClass must be set before rendering, since the center
     * cell calls equals on whichever one it picks.
     */
    private String tabBarClass;
    private String tabLeftClass;
    private String tabSelectedLeftClass;
    private String tabCenterClass;
    private String tabSelectedCenterClass;
    private String tabRightClass;
    private String tabSelectedRightClass;
    private String tabEmptyClass;
    private String tabOptionClass;
    /**
     * Scope in which condition and enable objects are looked up; getScope turns null or empty into
     * "TEMP".
     */
    private String scope;
    
    public String getScope() {
    	if (this.scope != null && !"".equals(this.scope)) {
    		return this.scope;
    	} else {
    		// default scope to temp
    		return "TEMP";
    	}
    }

    public void setScope(String scope) {
    	this.scope = scope;
    }
    
    public void setTabBarClass(String value)
    {
        tabBarClass = value;
    }
    
    public void setTabLeftClass(String value)
    {
        tabLeftClass = value;
    }
    public void setTabSelectedLeftClass(String value)
    {
        tabSelectedLeftClass = value;
    }   
    public void setTabCenterClass(String value)
    {
        tabCenterClass = value;
    }
    public void setTabSelectedCenterClass(String value)
    {
        tabSelectedCenterClass = value;
    }   
    public void setTabRightClass(String value)
    {
        tabRightClass = value;
    }
    public void setTabOptionClass(String value)
    {
        tabOptionClass = value;
    }   
    public void setTabSelectedRightClass(String value)
    {
        tabSelectedRightClass = value;
    }   
    public void setTabEmptyClass(String value)
    {
        tabEmptyClass = value;
    }   
    
    public int doAfterBody() throws JspException
    {
        try
        {
            // initialize a few variables...    
            StringBuffer sb = new StringBuffer();
            HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
            String uri = request.getRequestURI();
            // Index of the current step; it picks the selected styling through isOnTab and keeps
            // the current tab from becoming a link.
            int onIndex = getOnIndex();
            String selectedForward = null;
            
            // create the tab bar table...  
            sb.append("<!-- uri          = ").append(ResponseUtils.filter(uri)).append(" -->").append("\n");
            sb.append("<!-- onIndex      = ").append(onIndex).append(" -->").append("\n");
            sb.append("<!-- steps.length = ").append(steps.size()).append(" -->").append("\n");
            sb.append("<table ");
            sb.append(" width='100%' ");
            sb.append(" class='").append(tabBarClass).append("'");
            sb.append(" border='0' cellpadding='0' cellspacing='0'>").append("\n");
            sb.append("  <tr>").append("\n");
        
            // in case no steps, simply display an empty tab at the left (with proper color)...
            if(steps.size() == 0)
            {
                sb.append("    <td");
                sb.append(" class='").append("").append("'");
                sb.append(">");
                sb.append("&nbsp;");
                sb.append("</td>").append("\n");
            }
            else
            {
            // Tabs that fail the condition, have neither link nor forward, or lack read permission
            // produce no cells at all, so the remaining tabs close up with no gap.
            for(int i=0; i<steps.size(); i++)
            {
                // now write the left side of the tab...
                boolean isOnIndex = isOnTab(i, onIndex);
            
                TabBarTabTag.Tab tab = (TabBarTabTag.Tab)steps.elementAt(i);              
                String label = tab.getLabel();
                String forward = tab.getForward();
                String link = tab.getLink();
                String enable = tab.getEnable();
                String enableItemKey = tab.getKeyIfEnableObjectIsHashMap();
                String condition = tab.getCondition();
                String conditionItemKey = tab.getKeyIfConditionObjectIsHashMap();
                String text = tab.getText();
                
                sb.append("<!-- tab=").append(tab).append(" -->").append("\n");
                
                // A tab shows when it has no condition, or when the named scoped object exists; if
                // that object is a HashMap and a key is given, the key must also be present. For
                // example, condition "orders" holding {a=1} with key "b" hides the tab.
                boolean showTab = false;
                if(condition == null)
                	showTab = true;
                else if(SessionObject.retrieve(condition, this.getScope(), request) != null) {
                	showTab = true;
                	Object conditionObj = SessionObject.retrieve(condition, this.getScope(), request);
                	if (conditionObj instanceof java.util.HashMap) {
                		java.util.HashMap hashMap = (java.util.HashMap) conditionObj;
                		if (conditionItemKey == null) {
                			showTab = true;
                		} else if (hashMap.containsKey(conditionItemKey) ) {
                			showTab = true;
                		} else {
                			showTab = false;
                		}
                	} else {
                		showTab = true;
                	}
                }
              
				if(showTab)
				{
					// Access permission text passed to the tab
					String permGroupName = (String) SessionObject.retrieve("FORM_BEAN_NAME", request);

					// Check the access permission for the Privilege name
					String privilegeName = permGroupName;
                    // The privilege group is the form bean name kept in the session, and the token
                    // is the tab's raw text key, not its localized label.
                    String privilegeToken = text;
                    AccessPermission perm = AccessPermissions.getPermission(request, privilegeName, privilegeToken);
                    
                    // Blank here means null or whitespace only; a tab whose link and forward are
                    // both blank is skipped even when the condition shows it.
                    if( (link != null && link.trim().compareTo("") != 0) || (forward != null && forward.trim().compareTo("") != 0))
					{
						// Check for read permission...
                       	if(perm.getRead())
                       	{

                            	sb.append("    <td align='right'");
                            	if(isOnIndex)
									sb.append(" class=\"").append(tabSelectedLeftClass).append("\">");
                            	else
									sb.append(" class=\"").append(tabLeftClass).append("\">");
								sb.append("</td>").append("\n");
                            	
								// Now write the center...
                            	String cls = tabCenterClass;
                            	// Same test as isOnIndex; every selected tab with a forward
                            	// overwrites selectedForward, so the last one in order wins.
                            	if(isOnTab(i, onIndex))
                            	{
                                	cls = tabSelectedCenterClass;
                                	if(forward != null)
                                    	selectedForward = forward;
                            	}

                            	sb.append("    <td align='center'");
                            	if(!cls.equals(""))
                                	sb.append(" class='").append(cls).append("'");
                            	sb.append(">");
                          
								// For an option (or link) on the tab, we need to check if 
								// it allows the editing and then display it...
								boolean enabled = false;
								// enable is either the literal "true" or "false", or the name of a
								// scoped object tested like condition: it must exist and, for a
								// HashMap with a key, contain that key. Any other outcome leaves
								// the tab disabled.
								if("true".equals(enable))
									enabled = true;
								else if("false".equals(enable))
									enabled = false;
								else if(SessionObject.retrieve(enable, this.getScope(), request) != null) {
									Object enableObj = SessionObject.retrieve(enable, this.getScope(), request);
									if (enableObj instanceof java.util.HashMap) {
										java.util.HashMap enableMap = (java.util.HashMap) enableObj;
										if (enableItemKey == null) {
											enabled = true;
										} else if (enableMap.containsKey(enableItemKey) ) {
											enabled = true;
										} else {
											enabled = false;
										}
									} else {
										enabled = true;
									}							
								}
                            	
							// Update permission is also required, so read permission alone shows
							// the label as plain text.
							if(enabled)
							{
								// Check for update permission...
								enabled = perm.getUpdate();
							}   
                            	// forward takes precedence over link. The script appends
                            	// "?forward=<name>" to the action of the page's first form and
                            	// submits it, so the form's fields go along with the tab switch.
                            	// The i != onIndex test blocks only the current tab, so an earlier
                            	// tab that isOnTab draws as selected still gets a link.
                            	if(forward != null && enabled && i != onIndex)
                            	{	
                                	sb.append("<a href=\"javascript:showModalLayer()" +
										";document.forms[0].action=document.forms[0].action+'?forward=");
                                	sb.append(forward).append("'; document.forms[0].submit()").append("\"");
                                	sb.append(" class='").append(tabOptionClass).append("'");
                                	sb.append(">").append(label).append("</a>");
                            	}
                            	else if(link != null && enabled && i != onIndex)
                            	{
                                	sb.append("<a href='").append(link).append("'");
                                	sb.append(" onclick=\"showModalLayer()\" class='").append(tabOptionClass).append("'");
                                	sb.append(">").append(label).append("</a>");
                            	}
                            	else
                            	{
                                	sb.append(label);
                            	}
                            	sb.append("</td>").append("\n");

								// Now write the right side of the tab...
                            	sb.append("    <td align='left'");
                            	if(isOnIndex)
                            		sb.append(" class=\"").append(tabSelectedRightClass).append("\">");
                            	else	
	                            	sb.append(" class=\"").append(tabRightClass).append("\">");
	                            sb.append("</td>").append("\n");
                       	}
                    }
                }
            }
            
            // paint the rest of the table...
            sb.append("    <td colspan='5' align='left'");
            // Trailing filler cell that closes the row after the last drawn tab.
            sb.append(" class=\"").append(tabEmptyClass).append("\">");
            sb.append("</td>").append("\n");
            }
            sb.append("  </tr>").append("\n");
            sb.append("</table>").append("\n");
            

			// This hidden field will contain the value of the selected tab
			if(selectedForward != null) {
				// The hidden field is posted with the surrounding form and carries the selected
				// tab's forward; it is left out when no selected tab has a forward.
				sb.append("<input type=\"hidden\" name=\"selectedTab\" value=\"" + selectedForward + "\" />");
			}
            
            // In doAfterBody the page output is the enclosing writer, so the table goes there; the
            // buffered body content itself is not copied out.
            bodyContent.getEnclosingWriter().println(sb.toString());                    
        }
        catch(IOException ioe)
        {
            throw new JspException(ioe);
        }   
        return SKIP_BODY;
    }
    
    /**
     * Marks a step as selected when it is onIndex itself, or when it is the last step at or before
     * onIndex that has a link or forward and every later step up to onIndex has neither. For
     * example, with onIndex 3 and links only on steps 0 and 1, step 1 is selected, while step 0 is
     * not because step 1 has a link.
     */
    private boolean isOnTab(int i, int onIndex) 
    {
        if(i > onIndex)     // not even up to yet...
            return false;
        if(i == onIndex)    // started directly on this...
            return true;
            
        // had been on it if:
        //  i - (n - 1):        have a link/forward and empty;
        //  i+1 to i + (n - 1): empty links/forwards...
        
        TabBarTabTag.Tab tab = (TabBarTabTag.Tab)steps.elementAt(i);
        // A step before onIndex with neither link nor forward is never selected.
        if(tab.getForward() == null && tab.getLink() == null)
        {
            return false;   // not yet there
        }
        
        // Any later step up to onIndex that has a link or forward takes the selection away from
        // step i.
        while(i < onIndex)
        {
            i++;
            tab = (TabBarTabTag.Tab)steps.elementAt(i);
            if(tab.getForward() != null || tab.getLink() != null)
                return false;
        }
        // At this point tab is step onIndex, which must itself have neither link nor forward.
        return tab.getForward() == null && tab.getLink() == null;
    }   
}
