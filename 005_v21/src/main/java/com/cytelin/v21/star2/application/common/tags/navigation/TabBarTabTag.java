package com.cytelin.v21.star2.application.common.tags.navigation;

import com.cytelin.v21.star2.application.common.util.MessageFactory;
import com.cytelin.v21.star2.application.common.util.SessionStore;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * @jsp.tag name="tab" bodycontent="JSP" description="Allows a tab to be added to the TabNavigation">
 */

public class TabBarTabTag extends ProcessStepTag {

	/**
	 * Kept apart from the inherited forward, which stays null for tabs. This value reaches the Tab
	 * through its constructor.
	 */
	private String forward = null;

	/**
	 * Defaults to "true". It is stored on the Tab but not read by evalCondition.
	 */
	private String enable = "true";

	private String keyIfEnableObjectIsHashMap = null;

	/**
	 * flag to force the tab display
	 */
	private String forceDisplay = null;

	/** only show tab if criteria exists in status bean */
	private String condition = null;

	private String conditionField = null;
	
	private String conditionScope = null;

	/** only shows tab if object in status bean is 
	 *  a HashMap and key exists */
	private String keyIfConditionObjectIsHashMap = null;
	
	/**
	 * tab text key which is resolved with MessageFactory to the label placed in the tab.
	 */
	private String text = null;

	/**
	 * 
	 * @jsp.attribute required="false" rtexprvalue="true" deferredValue = "false" description = "the forward value to invoke when the tab is invoked"
	 */
	public void setForward(String forward) {
		this.forward = forward;
	}

	/**
	 * 
	 * @jsp.attribute required="false" rtexprvalue="true" deferredValue = "false" description =
	 *                "a key in the session store to enable the tab if  it exists in the status bean"
	 */
	public void setEnable(String enable) {
		this.enable = enable;
	}

	/**
	 * 
	 * @jsp.attribute required="false" rtexprvalue="true" deferredValue = "false" description =
	 *                "a key in the status bean which if is a hash map checks for the presense of the key in the hash map"
	 */
	public void setKeyIfEnableObjectIsHashMap(String keyIfEnableObjectIsHashMap) {
		this.keyIfEnableObjectIsHashMap = keyIfEnableObjectIsHashMap;
	}

	/**
	 * 
	 * @jsp.attribute required="false" rtexprvalue="true" deferredValue = "false" deferredMethod = "false" description =
	 *                "A key in the status bean. If specified, the tab will only be rendered if
	 * the key is found in the status bean."
	 */
	public void setCondition(String condition) {
		this.condition = condition;
	}
	/**
	 * 
	 * @jsp.attribute required="false" rtexprvalue="true" deferredValue = "false" deferredMethod = "false" description =
	 *                "A key in the status bean. If the object's value is a HashMap object, specifies 
	 *                the key in the hash map. Ignored otherwise. If specified the tab is rendered if 
	 *                the hash map (or top-level object) contains the key" 
	 */
	public void setKeyIfConditionObjectIsHashMap(String keyIfConditionObjectIsHashMap) {
		this.keyIfConditionObjectIsHashMap = keyIfConditionObjectIsHashMap;
	}

	/**
	 * @jsp.attribute required="false" rtexprvalue="true" deferredValue = "false" deferredMethod = "false" description = "tab text (which is resolved with MessageFactory)"
	 */
	public void setText(String text) {
		this.text = text;
	}

	public String getText(){
		return this.text;
	}
	
	public String getForceDisplay() {
		return forceDisplay;
	}

	/**
	 * 
	 * @jsp.attribute required="false" rtexprvalue="true" deferredValue = "false"
	 * description = "flag to force the tab display"
	 */
	public void setForceDisplay(String forceDisplay) {
		this.forceDisplay = forceDisplay;
	}
	
	public String getConditionField() {
		return conditionField;
	}

	/**
	 * 
	 * @jsp.attribute required="false" rtexprvalue="true" deferredValue = "false" description =
	 *                "the name of a boolean method found in the object pointed to by the condition.
	*                 The tab will only be rendered if this method exists and returns true."
	 */
	public void setConditionField(String conditionField) {
		this.conditionField = conditionField;
	}
	
	public String getConditionScope() {
		return conditionScope;
	}
	
	/**
     * @jsp.attribute required="false" rtexprvalue="false" description="overrides the default scope of the tag"
     */
    public void setConditionScope(String conditionScope) {
		this.conditionScope = conditionScope;
	}	

	/**
	 * Called by the container to handle a particular tag instance.
	 * 
	 * @return SKIP_BODY
	 */
	public int doAfterBody() {

		// The tab label comes from resolving text, not from the body content.
		String tabName = MessageFactory.getInstance().getText(text);
				

		// The arguments go in the order href, forward, link, label, which differs from Step's
		// order of href, link, label, forward.
		Tab s = new Tab(super.href, forward, link, tabName, enable,
				keyIfEnableObjectIsHashMap, forceDisplay, condition, conditionField, 
				conditionScope, keyIfConditionObjectIsHashMap, text);
		// This tag must sit directly inside a TabBarTag; any other parent fails the cast.
		TabBarTag parent = ((TabBarTag) getParent());

		boolean active = s.evalCondition(parent.getSessionStore(), parent.getScope());

		// A tab that fails its condition is never added, so it takes no index and cannot become
		// the on step.
		if (active) {
			parent.addStep(s);
		}

		return SKIP_BODY;

	}
	
	/**
	 * This class holds the data (label, link) for a single tab.
	 */
	public static class Tab extends ProcessStepTag.Step {

		/** The forward value to use if no link value is present. */
		private String forward = null;
		private String text = null;
		private String enable = null;
		private String keyIfEnableObjectIsHashMap = null;
		private String forceDisplay = null;
		private String condition = null;
		private String conditionField=null;
		private String conditionScope = null;
		private String keyIfConditionObjectIsHashMap = null;
		
		public Tab(String href, String forward, String link, String label,
				String enable, String keyIfEnableObjectIsHashMap,
				String forceDisplay, String condition, String conditionField,
				String conditionScope, String keyIfConditionObjectIsHashMap, 
				String text) {
			// Both this class and Step hold the forward value; getForward here returns this
			// class's copy.
			super(href, link, label, forward);
			this.forward = forward;
			this.enable = enable;
			this.keyIfEnableObjectIsHashMap = keyIfEnableObjectIsHashMap;
			this.forceDisplay = forceDisplay;
			this.condition = condition;
			this.conditionField = conditionField;
			this.conditionScope = conditionScope;
			this.keyIfConditionObjectIsHashMap = keyIfConditionObjectIsHashMap;
			this.text = text;
		}


		public String getForward() {
			return forward;
		}

		public String getText(){
			return this.text;
		}
		public String getEnable() {
			return enable;
		}

		public String getForceDisplay() {
			return forceDisplay;
		}
		
		public void setForceDisplay(String forceDisplay) {
			this.forceDisplay = forceDisplay;
		}

		public String getKeyIfEnableObjectIsHashMap() {
			return keyIfEnableObjectIsHashMap;
		}

		public String getCondition() {
			return condition;
		}

		public String getKeyIfConditionObjectIsHashMap() {
			return keyIfConditionObjectIsHashMap;
		}		
		
		public String getConditionField() {
			return conditionField;
		}
		/**
		 * @param conditionField the conditionField to set
		 */
		public void setConditionField(String conditionField) {
			this.conditionField = conditionField;
		}


		public String getConditionScope() {
			return conditionScope;
		}

		public void setConditionScope(String conditionScope) {
			this.conditionScope = conditionScope;
		}

		/**
		 * Outputs the string representation of this object.
		 */
		public String toString() {
			String s = "TabBarTabTag.Tab";
			s = s + " href=" + getHref();
			s = s + " forward=" + getForward();
			s = s + " link=" + getLink();
			s = s + " label=" + getLabel();
			s = s + " enable=" + getEnable();
			s = s + " keyIfEnableObjectIsHashMap"
					+ getKeyIfEnableObjectIsHashMap();
			s = s + " foceDisplay=" + getForceDisplay();
			s = s + " condition=" + getCondition();
			s = s + " conditionField=" + getConditionField();
			s = s + " conditionScope=" + getConditionScope();
			s = s
					+ " keyIfConditionObjectIsHashMap"
					+ getKeyIfConditionObjectIsHashMap();
			return s;
		}
		
		/**
		 * Only condition, conditionField, conditionScope and keyIfConditionObjectIsHashMap decide
		 * the result. enable, forceDisplay and keyIfEnableObjectIsHashMap are not read here.
		 */
		public boolean evalCondition(SessionStore session, String tagScope){
			
			String condition = getCondition();
			String conditionField = getConditionField();
			String conditionScope = getConditionScope();
			String conditionItemKey = getKeyIfConditionObjectIsHashMap();

			boolean showTab = false;

			if (condition == null) {
				// no condition, always show
				showTab = true;
			} else {
				//condition set
				
				String scope = null;
				boolean test = false;
				
				// A scope set on the tab overrides the scope passed in from the parent tag.
				if(conditionScope != null){
					scope = conditionScope;
				}else{
					scope = tagScope;
				}
				
				// A leading '!' inverts the test: "!cart" shows the tab only when "cart" has no
				// value in that scope.
				if(condition != null && condition.startsWith("!")){
					String key = condition.substring(1);
					test = !session.hasValue(key, scope);
				}else{
					test = session.hasValue(condition, scope);
				}

				if (test) {
					showTab = true;
					// Only a HashMap or a subclass of it takes the key branch. Any other Map goes
					// to the method branch.
					Object obj = null;
					obj = session.retrieve(condition, scope);

					// is item a hash map?
					if (obj instanceof HashMap) {

						// item is hash map

						if (conditionItemKey == null) {
							// no key given, default to display  because hash map already positively checked
							showTab = true;
						} else {
							HashMap hMap = (HashMap) obj;
							// The key counts as present even when it maps to null.
							if (hMap.containsKey(conditionItemKey)) {
								showTab = true;
							} else {
								// does not contain key
								showTab = false;
							}
						}
					} else {

						// not a hash map

						if (conditionField != null && obj != null) {

							// Set before the reflective call. A missing or inaccessible method, or
							// an exception thrown by the method, hides the tab.
							showTab = true;
							try {

								Class c = obj.getClass();
								Class[] parameterTypes = new Class[] {};
								Object[] arguments = new Object[] {};

								// Only a public method with no parameters is found.
								Method conditionMethod = c.getMethod(
										conditionField, parameterTypes);

								// Both boolean and Boolean qualify, and any other return type
								// leaves the tab shown. The tab is hidden only when the result
								// is null or prints as "false", ignoring case.
								if (conditionMethod.getReturnType().getName()
										.equals("boolean")
										|| conditionMethod
												.getReturnType()
												.getName()
												.equals("java.lang.Boolean")) {
									// method signature is boolean

									Object result = conditionMethod.invoke(obj,
											arguments);

									if (result == null || result.toString().equalsIgnoreCase(
											"false")) {
										// suppress tab
										showTab = false;
									}

								}
							} catch (java.lang.NoSuchMethodException e) {
								// ignore noSuchmethod -> no show
								showTab = false;
							} catch (java.lang.IllegalAccessException e) {
								// ignore -> no show
								showTab = false;
							} catch (java.lang.reflect.InvocationTargetException e) {
								// ignore -> no show
								showTab = false;
							}

						} else {
							// no method specified so OK to show
							showTab = true;
						}
					}
				} // condition code
			}
			return showTab;
		}	
	}
}
