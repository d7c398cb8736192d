/*
 * Tab tag that collects its attributes through setters and turns them into a Tab step when
 * processed. In doAfterBody it looks up the label from the text key, combines it with the href and
 * link fields inherited from ProcessStepTag, and passes the new Tab to the enclosing tag's
 * addStep; the enclosing tag must be a SetsTag or the cast fails. createTab builds the same kind
 * of Tab without registering it, which is how SetsTag makes one tab per promotion rule in code.
 */
package com.cytelin.v21.star2.application.maintenance.tags;

import com.cytelin.v21.star2.application.common.tags.navigation.ProcessStepTag;
import com.cytelin.v21.star2.application.common.util.MessageFactory;

/**
 * Tab for SetsTag
 */
public class SetsTagTabTag extends ProcessStepTag {

	private String forward = null;
	/**
	 * Held as a string, not a boolean: a tag that never sets enable passes "true" to its Tab.
	 */
	private String enable = "true";
	private String keyIfEnableObjectIsHashMap = null;
	private String condition = null;
	private String keyIfConditionObjectIsHashMap = null;
	private String text = null;
	
	/**
	 * Set the forward name
	 */
	public void setForward(String s) {
		this.forward = s;
	}

	/**
	 * Set the enabled status.
	 */
	public void setEnable(String b) {
		this.enable = b;
	}

	public void setKeyIfEnableObjectIsHashMap(String s) {
		this.keyIfEnableObjectIsHashMap = s;
	}
	
	public void setCondition(String c) {
		this.condition = c;
	}

	public void setKeyIfConditionObjectIsHashMap(String k) {
		this.keyIfConditionObjectIsHashMap = k;
	} 
	
	/**
	 * Set the text label key.  The tab label is looked up from the message factory using this key.
	 */
	public void setText(String s) {
		this.text = s;
	}
	
	/**
	 * Get the text label key.
	 */
	public String getText() {
		return text;
	}
	
	/**
	 * Stores the data out of this tag as a tab in the enclosing tag
	 */
	public int doAfterBody() {
		// text is a message key, not display text: the looked-up value becomes the Tab's label,
		// while the raw key is also kept as the Tab's text.
		String tabName = MessageFactory.getInstance().getText(text);
		
		((SetsTag)getParent()).addStep(new Tab(href, forward, link, tabName, enable, keyIfEnableObjectIsHashMap, condition, keyIfConditionObjectIsHashMap, text));
		// Returning SKIP_BODY stops the body from being evaluated again, so each tag adds exactly
		// one Tab.
		return SKIP_BODY;
	}
	
	
	/**
	 * Tab is a non-static inner class, so it needs an enclosing instance; SetsTag calls new
	 * SetsTagTabTag().createTab(...) for that reason, and the tab is never added to any parent.
	 */
	public Tab createTab(String href, String forward, String link,
			String label, String enable, String keyIfEnableObjectIsHashMap,
			String condition, String keyIfConditionObjectIsHashMap, String text) {
		return new Tab(href, forward, link, label, enable, keyIfEnableObjectIsHashMap, condition, keyIfConditionObjectIsHashMap, text);
	}



	public class Tab extends ProcessStepTag.Step {
		
		private String forward = null;
		
		private String text = null;
		
		private String enable = null;
		
		private String keyIfEnableObjectIsHashMap = null;
		
		private String condition = null;
		
		private String keyIfConditionObjectIsHashMap = null;

		public Tab(String href, String forward, String link, String label, String enable, String keyIfEnableObjectIsHashMap, String condition, String keyIfConditionObjectIsHashMap, String text) {
			super(href, link, label, forward);
			// forward goes to the superclass and is also kept here; getForward returns this copy.
			this.forward = forward;
			this.enable = enable;
			this.keyIfEnableObjectIsHashMap = keyIfEnableObjectIsHashMap;
			this.condition = condition;
			this.keyIfConditionObjectIsHashMap = keyIfConditionObjectIsHashMap;
			this.text = text;
		}
		
		public String getForward() {
			return this.forward;
		}

		public String getText() {
			return this.text;
		}
		
		public String getEnable() {
			return this.enable;
		}
		
		public String getKeyIfEnableObjectIsHashMap() {
			return this.keyIfEnableObjectIsHashMap;
		}

		public String getCondition() {
			return this.condition;
		}
		
		public String getKeyIfConditionObjectIsHashMap() {
			return this.keyIfConditionObjectIsHashMap;
		}

		/**
		 * The text key is left out; SetsTag writes this string into an HTML comment before each
		 * tab.
		 */
		public String toString() {
			String s = "SetsTagTabTag.Tab";
			s = s + " href=" + getHref();
			s = s + " forward=" + getForward();
			s = s + " link=" + getLink();
			s = s + " label=" + getLabel();
			s = s + " enable=" + getEnable();
			s = s + " keyIfEnableObjectIsHashMap=" + getKeyIfEnableObjectIsHashMap();
			s = s + " condition=" + getCondition();
			s = s + " keyIfConditionObjectIsHashMap=" + getKeyIfConditionObjectIsHashMap();			
			return s;
		}
	}
}
