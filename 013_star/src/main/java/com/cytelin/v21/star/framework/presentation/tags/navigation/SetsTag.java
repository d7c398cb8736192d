/*
 * Renders a JSP tab bar as a one-row HTML table and writes it to the enclosing writer. doAfterBody
 * builds one tab for each promotion set in the session's promotion data whose action is not 1.
 * doAfterBody_1 instead renders the steps that nested SetsTagTabTag tags register. In doAfterBody,
 * the selected set key is worked out first and stored in selectedTabID, which isOnTab compares
 * against for each tab. Each tab is then gated three ways: by a condition object looked up in the
 * scope store, by the access permission for the form bean name and tab text, and by its enable
 * value.
 */
package com.cytelin.v21.star.framework.presentation.tags.navigation;

import com.cytelin.v21.star.framework.application.AccessPermissions;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.accesspoint.AccessPermission;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDTO;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

/**
 * Reads the steps vector, getOnIndex and bodyContent from ProcessBarBaseTag. Nested SetsTagTabTag
 * tags call addStep on this tag to register their tabs.
 */
public class SetsTag extends ProcessBarBaseTag {
    /**
     * CSS class of the outer table. It is appended without escaping, and appears as the text
     * "null" when never set.
     */
    private String tabBarClass;
    
    /**
     * Must be set before doAfterBody runs, because equalsIgnoreCase is called on it there to
     * choose the validation command.
     */
    private String promoType;

    /**
     * The left, center and right cell classes come in plain and selected pairs. The selected
     * member of each pair is used for the tab whose set key matches selectedTabID.
     */
    private String tabLeftClass;

    private String tabSelectedLeftClass;

    private String tabCenterClass;

    private String tabSelectedCenterClass;

    private String tabRightClass;

    private String tabSelectedRightClass;

    private String tabEmptyClass;

    /**
     * Class put on the anchor when a tab's label is rendered as a link rather than plain text.
     */
    private String tabOptionClass;

    /**
     * Store name passed to SessionObject.retrieve for condition and enable lookups. Always read
     * through getScope so an unset value gets the default.
     */
    private String scope;

    /**
     * Written near the start of doAfterBody and read by isOnTab for every tab rendered afterwards.
     */
    private String selectedTabID;

    /**
     * Validation action path chosen from promoType in doAfterBody. It is placed between the
     * context path and the setID query in each tab link.
     */
    private String command;

    /**
     * Falls back to "TEMP" when scope is null or empty, so condition and enable lookups always
     * name some store.
     */
    public String getScope() {
        if (scope != null && !"".equals(scope)) {
            return scope;
        } else {
            return "TEMP";
        }
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * Sets the Class used for the Tab Bar.
     */
    public void setTabBarClass(String className) {
        tabBarClass = className;
    }

    /**
     * Sets the Class used for the output for a tab on the left side.
     */
    public void setTabLeftClass(String className) {
        tabLeftClass = className;
    }

    /**
     * Sets the Class used for the output for a tab on the left side which is selected.
     */
    public void setTabSelectedLeftClass(String className) {
        tabSelectedLeftClass = className;
    }

    /**
     * Sets the Class used for the output for a tab in the centre.
     */
    public void setTabCenterClass(String className) {
        tabCenterClass = className;
    }

    /**
     * Sets the Class used for the output for a tab in the centre which is selected.
     */
    public void setTabSelectedCenterClass(String className) {
        tabSelectedCenterClass = className;
    }

    /**
     * Sets the Class used for the output for a tab on the right side.
     */
    public void setTabRightClass(String className) {
        tabRightClass = className;
    }

    /**
     * Sets the Class used for the output for a tab option.
     */
    public void setTabOptionClass(String className) {
        tabOptionClass = className;
    }

    /**
     * Sets the Class used for the output for a tab on the right side which is selected.
     */
    public void setTabSelectedRightClass(String className) {
        tabSelectedRightClass = className;
    }

    /**
     * Sets the Class used for the empty cell that follows the tabs.
     */
    public void setTabEmptyClass(String className) {
        tabEmptyClass = className;
    }

    // Renders the tabs registered as steps by nested tab tags.
    public int doAfterBody_1() throws JspException {
        // An IOException from the writer is wrapped in a JspException below, so callers see only
        // the JSP exception type.
        try {
            StringBuffer buffer = new StringBuffer();
            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

            // The URI is escaped because it is echoed into an HTML comment in the page output.
            String uri = escapeHtml(request.getRequestURI());
            int onIndex = getOnIndex();
            String selectedForward = null;

            // These debug comments and the per-tab toString output let the page source show what
            // the tag saw.
            buffer.append("<!-- uri          = ").append(uri).append(" -->\n");
            buffer.append("<!-- onIndex      = ").append(onIndex).append(" -->\n");
            buffer.append("<!-- steps.length = ").append(steps.size()).append(" -->\n");

            buffer.append("<table ");
            buffer.append(" width='100%' ");
            buffer.append(" class='").append(tabBarClass).append("'");
            buffer.append(" border='0' cellpadding='0' cellspacing='0'>\n");

            buffer.append("  <tr>\n");

            // With no registered steps, a single blank cell classed borderItTop keeps the row from
            // being empty, and no trailing filler cell is added.
            if (steps.size() == 0) {

                buffer.append("    <td");
                buffer.append(" class='").append("borderItTop").append("'");

                buffer.append(">");
                buffer.append("&nbsp;");
                buffer.append("</td>\n");

            } else {

                for (int i = 0; i < steps.size(); i++) {
                    boolean isOnIndex = isOnTab(id);
                    SetsTagTabTag.Tab tab = (SetsTagTabTag.Tab) steps.elementAt(i);

                    String label = tab.getLabel();
                    String forward = tab.getForward();
                    String link = tab.getLink();
                    String enable = tab.getEnable();
                    String enableItemKey = tab.getKeyIfEnableObjectIsHashMap();
                    String condition = tab.getCondition();
                    String conditionItemKey = tab.getKeyIfConditionObjectIsHashMap();
                    String text = tab.getText();

                    buffer.append("<!-- tab=").append(tab).append(" -->\n");

                    boolean showTab = false;

                    // A tab with no condition always shows. Otherwise the named object must exist
                    // in the scope store. If it is a HashMap and a key is given, that key must
                    // also be present. Example: condition "x" naming a HashMap that lacks
                    // conditionItemKey hides the tab.
                    if (condition == null) {
                        showTab = true;
                    } else {
                        if (SessionObject.retrieve(condition, getScope(), request) != null) {
                            showTab = true;
                            Object obj = SessionObject.retrieve(condition, getScope(), request);
                            if (obj instanceof HashMap) {
                                if (conditionItemKey == null) {
                                    showTab = true;
                                } else {
                                    if (((HashMap) obj).containsKey(conditionItemKey)) {
                                        showTab = true;
                                    } else {
                                        showTab = false;
                                    }
                                }
                            } else {
                                showTab = true;
                            }
                        }
                    }

                    if (showTab) {

                        // The permission is looked up under the session's form bean name with the
                        // tab's text as token. Read rights decide whether the tab appears at all;
                        // update rights decide whether it is clickable.
                        String formBeanName = (String) SessionObject.retrieve("FORM_BEAN_NAME", request);
                        String accessPointSetName = formBeanName;
                        String accessPointToken = text;
                        AccessPermission permission = AccessPermissions.getPermission(request, accessPointSetName, accessPointToken);

                        // A tab with neither a non-blank link nor a non-blank forward produces no
                        // cells at all, and neither does one without read permission.
                        if (((link != null && link.trim().compareTo("") != 0) || (forward != null && forward.trim()
                                .compareTo("") != 0)) && permission.getRead()) {

                            buffer.append("    <td align='right'");
                            if (isOnIndex) {
                                buffer.append(" class=\"").append(tabSelectedLeftClass).append("\">");
                            } else {
                                buffer.append(" class=\"").append(tabLeftClass).append("\">");
                            }

                            buffer.append("</td>\n");

                            String cssClass = tabCenterClass;
                            if (isOnTab(id)) {
                                cssClass = tabSelectedCenterClass;
                                // Remembers the selected tab's forward so it can be posted back in
                                // a hidden selectedTab field after the table.
                                if (forward != null) {
                                    selectedForward = forward;
                                }
                            }

                            buffer.append("    <td align='center'");
                            // The chosen center class must not be null, since equals is called on
                            // it; an empty value simply leaves the class attribute out.
                            if (!cssClass.equals("")) {
                                buffer.append(" class='").append(cssClass).append("'");
                            }

                            buffer.append(">");

                            boolean enabled = false;

                            // enable is the literal "true" or "false", or else the name of a scope
                            // object judged like the condition above. Unlike the condition, a
                            // missing object leaves the tab disabled. Example: enable "flags"
                            // naming a HashMap that contains enableItemKey enables the tab.
                            if ("true".equals(enable)) {
                                enabled = true;
                            } else if ("false".equals(enable)) {
                                enabled = false;
                            } else {
                                if (SessionObject.retrieve(enable, getScope(), request) != null) {
                                    Object obj = SessionObject.retrieve(enable, getScope(), request);
                                    if (obj instanceof HashMap) {
                                        if (enableItemKey == null) {
                                            enabled = true;
                                        } else {
                                            if (((HashMap) obj).containsKey(enableItemKey)) {
                                                enabled = true;
                                            } else {
                                                enabled = false;
                                            }
                                        }
                                    } else {
                                        enabled = true;
                                    }
                                }
                            }
                            // An otherwise enabled tab still renders as plain text when the user
                            // lacks update permission.
                            if (enabled) {
                                enabled = permission.getUpdate();
                            }
                            // The tab at onIndex is never a link. A forward wins over a link:
                            // clicking shows the modal layer, appends ?forward=value to the first
                            // form's action and submits that form.
                            if (forward != null && enabled && i != onIndex) {
                                buffer.append(
                                "<a href=\"javascript:showModalLayer();document.forms[0].action=document.forms[0].action+'?forward=")
                                .append(forward).append("'; document.forms[0].submit()").append("\"");
                                buffer.append("\" class='").append(tabOptionClass).append("'");
                                buffer.append(">").append(label).append("</a>");
                            } else if (link != null && enabled && i != onIndex) {
                                buffer.append("<a href='").append(link).append("'");
                                buffer.append(" onclick=\"showModalLayer()\" class='").append(tabOptionClass)
                                .append("'");
                                buffer.append(">").append(label).append("</a>");
                            } else {
                                buffer.append(label);
                            }

                            buffer.append("</td>\n");

                            buffer.append("    <td align='left'");
                            if (isOnIndex) {
                                buffer.append(" class=\"").append(tabSelectedRightClass).append("\">");
                            } else {
                                buffer.append(" class=\"").append(tabRightClass).append("\">");
                            }
                            buffer.append("</td>\n");
                        }
                    }
                }

                // A trailing empty cell classed tabEmptyClass fills the remaining width of the row
                // after the tabs.
                buffer.append("    <td colspan='5' align='left'");
                buffer.append(" class=\"").append(tabEmptyClass).append("\">");
                buffer.append("</td>\n");
            }

            buffer.append("  </tr>\n");

            buffer.append("</table>\n");

            // Written only when the selected tab had a forward, so the submitted form carries that
            // forward as selectedTab.
            if (selectedForward != null) {
                buffer.append("<input type=\"hidden\" name=\"selectedTab\" value=\"" 
                        + selectedForward + 
                            "\" />");
            }

            // Output goes to the enclosing writer rather than the body content. SKIP_BODY then
            // stops any further body evaluation.
            bodyContent.getEnclosingWriter().println(buffer.toString());
        } catch (IOException ioe) {
            throw new JspException(ioe);
        }
        return SKIP_BODY;
    }

    /**
     * Builds the tabs from the session's promotion sets instead of nested tags. Each tab links to
     * the rules validation action, passing its set's primary key as setID.
     */
    @Override
    public int doAfterBody() throws JspException {
        try {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

        // Retrieve the selected Set Id
        PromotionData promotionData = (PromotionData) SessionObject.retrieve("PROMOTION_DATA",
                "PROMOTIONS_STORE", request);
        // A key stored in PROMOTIONS_STORE takes priority; the setID request parameter is read
        // only when the store holds none.
        String selectedTabID =(String) SessionObject.retrieve("setID", "PROMOTIONS_STORE", request);
        if(selectedTabID == null){
        	selectedTabID = request.getParameter("setID");
        }     
        
        // When neither source gives a non-empty key, the first set whose action is not 1 becomes
        // selected. Example: sets with actions 1, 0 and 0 select the second set's key.
        if((selectedTabID==null || selectedTabID.equals("")) && promotionData!=null) {
        	if(promotionData.getPromotionSets()!=null) {
        		Iterator it = promotionData.getPromotionSets().iterator();        		
        		while(it.hasNext()) {
        			PromotionSetDTO dto = (PromotionSetDTO)it.next();
        			if(dto.getAction() != 1) {
        				selectedTabID = dto.getPrimaryKey().getStringRepresentation();        				
        				break;
        			}        			
        		}
        	}
        }
        // Stored in the field so that isOnTab, called per tab below, sees this request's
        // selection.
        this.selectedTabID = selectedTabID;
        	
        	
        // Get All Sets for a Promotion
		int noOfSets = 0;
		Collection myCol = null;
		Iterator setIt= null;
		// noOfSets stays 0 when the promotion data or its set collection is absent, which sends
		// rendering to the single blank cell.
		if(promotionData != null) {
			myCol=promotionData.getPromotionSets();
			if(myCol!=null){
				noOfSets=myCol.size();
				setIt=myCol.iterator();
			}
		}
        	
            StringBuffer buffer = new StringBuffer();

            String uri = escapeHtml(request.getRequestURI());
            int onIndex = getOnIndex();
            String selectedForward = null;
            
            // "Local" in any letter case selects the local rules action; any other value selects
            // the general one.
            if(getPromoType().equalsIgnoreCase("Local")){
                command = "/validateLocalRulesInput.do";
            } else {
                command = "/validateRulesInput.do";
            }

            buffer.append("<!-- uri          = ").append(uri).append(" -->\n");
            buffer.append("<!-- onIndex      = ").append(onIndex).append(" -->\n");
            buffer.append("<!-- steps.length = ").append(steps.size()).append(" -->\n");

            buffer.append("<table ");
            buffer.append(" width='100%' ");
            buffer.append(" class='").append(tabBarClass).append("'");
            buffer.append(" border='0' cellpadding='0' cellspacing='0'>\n");

            buffer.append("  <tr>\n");

            // Unlike doAfterBody_1, the blank cell here gets an empty class attribute.
            if (noOfSets == 0) {

                buffer.append("    <td");
                buffer.append(" class='").append("").append("'");

                buffer.append(">");
                buffer.append("&nbsp;");
                buffer.append("</td>\n");

            } else {

                // The loop runs once per set in collection order, so i also counts the skipped
                // sets. Example: actions 0, 1 and 0 give tabs labelled Set 1 and Set 3. setIt is
                // non-null here because noOfSets is positive only when the collection exists.
                for (int i = 0; i < noOfSets; i++) {
                	
        			
        			PromotionSetDTO setDTO = (PromotionSetDTO)setIt.next();
        			// Sets with action 1 are skipped
        			if(setDTO.getAction() != 1) {
        				
                		String id = setDTO.getPrimaryKey().getStringRepresentation();                  
                        boolean isOnIndex = isOnTab(id); 
                        
                        SetsTagTabTag tagObj = new SetsTagTabTag();                                             
                        // Builds a Tab with no href, forward, condition or key filters, enable
                        // "true" and text "Success". Example: context /app, a Local promotion and
                        // key 42 give the link /app/validateLocalRulesInput.do?setID=42.
                        SetsTagTabTag.Tab tab = tagObj.createTab(null,null,request.getContextPath()
                        		+command+"?"+"setID"+"="+id,"Set "+(i+1),"true",null,null,null,"Success");
                        

                        String label = tab.getLabel();
                        String forward = tab.getForward();
                        String link = tab.getLink();
                        String enable = tab.getEnable();
                        String enableItemKey = tab.getKeyIfEnableObjectIsHashMap();
                        String condition = tab.getCondition();
                        String conditionItemKey = tab.getKeyIfConditionObjectIsHashMap();
                        String text = tab.getText();


                        buffer.append("<!-- tab=").append(tab).append(" -->\n");

                        boolean showTab = false;

                        // condition is null for every tab built above, so showTab is always true.
                        // Only the read permission and the link test below can hide a set's tab.
                        if (condition == null) {
                        	showTab = true;
                        } else {
                        	
                            if (SessionObject.retrieve(condition, getScope(), request) != null) {
                            	showTab = true;
                                Object obj = SessionObject.retrieve(condition, getScope(), request);
                                if (obj instanceof HashMap) {
                                    if (conditionItemKey == null) {
                                    	showTab = true;
                                    } else {
                                        if (((HashMap) obj).containsKey(conditionItemKey)) {
                                        	showTab = true;
                                        } else {
                                        	showTab = false;
                                        }
                                    }
                                } else {
                                	showTab = true;
                                }
                            }
                        }

                        if (showTab) {

                        	String formBeanName = (String) SessionObject.retrieve("FORM_BEAN_NAME", request);
                        	  String accessPointSetName = formBeanName;
                              String accessPointToken = text;
                              // The token is "Success" for every set tab, so all sets share one
                              // permission per form bean.
                              AccessPermission permission = AccessPermissions.getPermission(request, accessPointSetName, accessPointToken);

                            if (((link != null && link.trim().compareTo("") != 0) || (forward != null && forward.trim()
                                    .compareTo("") != 0)) && permission.getRead()) {

                                buffer.append("    <td align='right'");
                                if (isOnIndex) {
                                    buffer.append(" class=\"").append(tabSelectedLeftClass).append("\">");
                                } else {
                                    buffer.append(" class=\"").append(tabLeftClass).append("\">");
                                }

                                buffer.append("</td>\n");

                                String cssClass = tabCenterClass;
                                if (isOnTab(id)) {
                                    cssClass = tabSelectedCenterClass;
                                    if (forward!=null) {
                                    	selectedForward=forward;
                                    }
                                }

                                buffer.append("    <td align='center'");
                                if (!cssClass.equals("")) {
                                    buffer.append(" class='").append(cssClass).append("'");
                                }

                                buffer.append(">");

                                boolean enabled = false;

                                // With enable fixed at "true", enabled comes down to the update
                                // permission alone.
                                if ("true".equals(enable)) {
                                    enabled = true;
                                } else if ("false".equals(enable)) {
                                    enabled = false;
                                } else {
                                    if (SessionObject.retrieve(enable, getScope(), request) != null) {
                                        Object obj = SessionObject.retrieve(enable, getScope(), request);
                                        if (obj instanceof HashMap) {
                                            if (enableItemKey == null) {
                                                enabled =  true;
                                            } else {
                                                if (((HashMap) obj).containsKey(enableItemKey)) {
                                                    enabled =  true;
                                                } else {
                                                    enabled =  false;
                                                }
                                            }
                                        } else {
                                            enabled =  true;
                                        }
                                    }
                                }
                                if(enabled){
                                	enabled = permission.getUpdate();
                                }
                                // forward is null for these tabs, so a clickable tab takes the
                                // link branch below.
                                if (forward != null && enabled && i != onIndex) {
                                        buffer.append(
				                        "<a href=\"javascript:showModalLayer();document.forms[0].action=document.forms[0].action+'?forward=")
				                        .append(forward).append("'; document.forms[0].submit()").append("\"");
				                        buffer.append("\" class='").append(tabOptionClass).append("'");
				                        buffer.append(">").append(label).append("</a>");
  
                                } else if (link != null && enabled && i != onIndex) {
                                    buffer.append("<a href='").append(link).append("'");
                                    buffer.append(" onclick=\"showModalLayer()\" class='").append(tabOptionClass)
                                    .append("'");
                                    // getSetToolTip supplies the mouse handler attributes and also
                                    // the '>' that closes the opening anchor tag; the label
                                    // follows it.
                                    buffer.append(getSetToolTip(id, setDTO.getName(), request)).append(label)
                                    .append("</a>");
                                } else {
                                    buffer.append(label);
                                }

                                buffer.append("</td>\n");

                                buffer.append("    <td align='left'");
                                if (isOnIndex) {
                                    buffer.append(" class=\"").append(tabSelectedRightClass).append("\">");
                                } else {
                                    buffer.append(" class=\"").append(tabRightClass).append("\">");
                                }
                                buffer.append("</td>\n");
                            }
                        }
                    }
                }

                buffer.append("    <td colspan='5' align='left'");
                buffer.append(" class=\"").append(tabEmptyClass).append("\">");
                buffer.append("</td>\n");
            }

            buffer.append("  </tr>\n");

            buffer.append("</table>\n");
            
            if(selectedForward!=null) {
            	buffer.append("<input type=\"hidden\" name=\"selectedTab\" value=\"" 
            			+ selectedForward +  
            				"\" />");
            }

            bodyContent.getEnclosingWriter().println(buffer.toString());
        } catch (IOException ioe) {
            throw new JspException(ioe);
        }
        return SKIP_BODY;
    }
    
	/**
	 * Returns onMouseOver and onMouseOut attributes for a set's anchor, ending with the '>' that
	 * closes the tag. The list under the set key in the rulesDataMap of PROMOTIONS_STORE holds, in
	 * order, the values shown as Target Type, Target Value, Reward Type and Reward Value.
	 */
	private String getSetToolTip(String setID, String setName,
			HttpServletRequest request) {
    	StringBuffer onMouseOver = new StringBuffer("");
    	StringBuffer onMouseOut = new StringBuffer("");
    	// The empty defaults mean a set with no list still prints every line, each with nothing
    	// after the dash.
    	String targetName = "";
    	String targetValue = "";
    	String benefit = "";
    	String discount = "";
    	try {    		
        	// A missing map, or a list with fewer than four entries, throws and is caught below.
        	// Any values read before the failure are kept.
        	Map rulesMap = (Map)SessionObject.retrieve("rulesDataMap", "PROMOTIONS_STORE", request);           			
	       	List list =(List) rulesMap.get(setID);
	       	if(list!=null){
				targetName = (String) list.get(0);
				targetValue = (String) list.get(1);
				discount = (String) list.get(2);
				benefit = (String) list.get(3);
	       	}
    	}catch (Throwable t) {
			// rule details are optional; the tooltip falls back to empty values
		}
	       	// Every value passes through escapeTooltipText because it sits in a single-quoted
	       	// script string inside a double-quoted attribute.
	       	onMouseOver.append("onMouseOver=\"displaySetInfo('<font>");
	       	onMouseOver.append("Set Name - <i>"+escapeTooltipText(setName)+"</i><br>");
           // A null entry in the list leaves out its whole line, unlike an absent list, which
           // keeps the empty strings.
           if(targetName!=null)
            onMouseOver.append("Target Type - <i>"+escapeTooltipText(targetName)+"</i><br>");
           if(targetValue!=null)
            onMouseOver.append("Target Value - <i>"+escapeTooltipText(targetValue)+"</i><br>");
           if(discount!=null)
            onMouseOver.append("Reward Type - <i>"+escapeTooltipText(discount)+"</i><br>");
           if(benefit!=null)
            onMouseOver.append("Reward Value - <i>"+escapeTooltipText(benefit)+"</i><br>");
            
            onMouseOver.append("</font>','yellow', 200)\"");
            onMouseOut.append("onMouseOut='hidedisplaySetInfo()'>");
            
            
        return onMouseOver.toString() + onMouseOut.toString();
	}

	/**
	 * Replaces &, <, >, double quote and single quote with entities. & goes first so the entities
	 * added afterwards are not escaped again; for example, "a<b" becomes "a&lt;b". A null input is
	 * returned as null.
	 */
	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}

	private static String escapeTooltipText(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes and line breaks are escaped after the HTML step so the value stays a single
		// script string literal.
		String js = escapeHtml(value).replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n");
		// "&" is escaped a second time because the attribute value is entity-decoded once before
		// the script sees it. For example, "a<b" becomes "a&amp;lt;b", and the script receives
		// "a&lt;b".
		return js.replace("&", "&amp;");
	}

	/**
	 * Matches case-insensitively against selectedTabID. While nothing is selected it returns
	 * false, so no tab gets the selected classes.
	 */
	private boolean isOnTab(String id) {
        if(this.selectedTabID == null) {
            return false;
        }
        if (this.selectedTabID.equalsIgnoreCase(id)) {
            return true;
        } else {
            return false;
        }
    }

	public String getPromoType() {
		return promoType;
	}

	public void setPromoType(String promoType) {
		this.promoType = promoType;
	}
}
