/*
 * Describes one tab of the enclosing SetsTag and registers it as a step when the tag's body ends.
 * The label is the message resolved from the text key. The forward, link, enable and condition
 * settings pass unchanged into a Tab, which SetsTag reads through its getters while rendering.
 * createTab builds the same kind of Tab for SetsTag without a tag in the page.
 */
package com.cytelin.v21.star.framework.presentation.tags.navigation;

import com.cytelin.v21.star.framework.common.util.MessageUtils;

import javax.servlet.http.HttpServletRequest;

public class SetsTagTabTag extends ProcessStepTag {

    private String forward = null;

    /**
     * Defaults to "true", so a tab without the attribute is enabled, subject only to update
     * permission.
     */
    private String enable = "true";

    /**
     * Consulted only when the enable object found in scope is a HashMap; that map must then
     * contain this key.
     */
    private String keyIfEnableObjectIsHashMap = null;

    /**
     * Names a scope object that must exist for the tab to show; a null value shows the tab
     * unconditionally.
     */
    private String condition = null;

    private String keyIfConditionObjectIsHashMap = null;
    
    /**
     * Message key resolved to the label here. SetsTag also uses it as the access point token.
     */
    private String text = null;

    @Override
    public void setForward(String forward) {
        this.forward = forward;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setKeyIfEnableObjectIsHashMap(String keyIfEnableObjectIsHashMap) {
        this.keyIfEnableObjectIsHashMap = keyIfEnableObjectIsHashMap;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setKeyIfConditionObjectIsHashMap(String keyIfConditionObjectIsHashMap) {
        this.keyIfConditionObjectIsHashMap = keyIfConditionObjectIsHashMap;
    }
    
    public void setText(String text){
    	this.text = text;
    }
    
    public String getText(){
    	return text;
    }
    
    

    @Override
    public int doAfterBody() {
        // The label is resolved when the body ends. getParent is cast to SetsTag, so this tag must
        // sit directly inside one. href and link are inherited from ProcessStepTag.
        String tabName = MessageUtils.message((HttpServletRequest) pageContext.getRequest(), null, text, null);
        ((SetsTag) getParent()).addStep(new Tab(href, forward, link, tabName, enable, keyIfEnableObjectIsHashMap,
                condition, keyIfConditionObjectIsHashMap,text));
        return SKIP_BODY;
    }

    /**
     * Tab is an inner class, so creating one needs an enclosing tag instance; SetsTag creates a
     * fresh tag just to call this.
     */
    public Tab createTab(String href, String forward, String link, String label, String enable,
            String keyIfEnableObjectIsHashMap, String condition, String keyIfConditionObjectIsHashMap, String text) {
        return new Tab(href, forward, link, label, enable, keyIfEnableObjectIsHashMap, condition, keyIfConditionObjectIsHashMap,text);
    }

    /**
     * Keeps its own copy of forward alongside the one passed to the Step constructor, and
     * getForward returns that copy.
     */
    public class Tab extends ProcessStepTag.Step {

        private String forward = null;
        private String text = null;
        private String enable = null;

        private String keyIfEnableObjectIsHashMap = null;

        private String condition = null;

        private String keyIfConditionObjectIsHashMap = null;

        public Tab(String href, String forward, String link, String label, String enable,
                String keyIfEnableObjectIsHashMap, String condition, String keyIfConditionObjectIsHashMap,String text) {
            super(href, link, label, forward);
            this.forward = forward;
            this.enable = enable;
            this.keyIfEnableObjectIsHashMap = keyIfEnableObjectIsHashMap;
            this.condition = condition;
            this.keyIfConditionObjectIsHashMap = keyIfConditionObjectIsHashMap;
            this.text = text;
        }

        @Override
        public String getForward() {
            return forward;
        }
        
        public String getText(){
        	return text;
        }

        public String getEnable() {
            return enable;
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

        /**
         * Printed into the HTML debug comment before each tab; the text key is not included.
         */
        @Override
        public String toString() {
            String result = "SetsTagTabTag.Tab";
            result += " href=" + getHref();
            result += " forward=" + getForward();
            result += " link=" + getLink();
            result += " label=" + getLabel();
            result += " enable=" + getEnable();
            result += " keyIfEnableObjectIsHashMap=" + getKeyIfEnableObjectIsHashMap();
            result += " condition=" + getCondition();
            result += " keyIfConditionObjectIsHashMap=" + getKeyIfConditionObjectIsHashMap();
            return result;
        }
    }

}
