/*
 * Describes one tab of a tab bar: when its body has been evaluated, the tag packs its attributes
 * into a Tab value and hands it to the enclosing TabBarTag, which renders every collected tab. The
 * label is resolved through MessageUtils from the text attribute at that moment. The raw text is
 * kept as well, because TabBarTag uses it as the privilege token in its permission check. The
 * enable and condition attributes are stored unevaluated; TabBarTag interprets them at render time
 * against objects in its scope.
 */
package com.cytelin.v21.star.framework.presentation.tags.navigation;

import com.cytelin.v21.star.framework.common.util.MessageUtils;

import javax.servlet.http.HttpServletRequest;

public class TabBarTabTag extends ProcessStepTag
{
    /*****************
    INSTANCE MEMBERS
    ******************/
    private String forward = null;
    /**
     * Defaults to "true", so a tab without this attribute is enabled, subject only to update
     * permission.
     */
    private String enable = "true";
    /**
     * Consulted only when the object named by enable is a HashMap; that map must then contain this
     * key.
     */
    private String keyIfEnableObjectIsHashMap = null;
    /**
     * Names a scoped object that must exist for the tab to show; null means the tab always passes
     * this test.
     */
    private String condition = null;
    private String keyIfConditionObjectIsHashMap = null;
    private String text = null;

        
    /*****************
    INNER DEFS
    ******************/
    static public class Tab extends ProcessStepTag.Step
    {
        /**
         * Tab keeps its own copy of forward beside the one passed to the Step constructor, and
         * getForward returns this copy.
         */
        private String forward = null;
        private String text = null;
        private String enable = null;
        private String keyIfEnableObjectIsHashMap = null;
        private String condition = null;
        private String keyIfConditionObjectIsHashMap = null;

        /**
         * The argument order differs from the super constructor, which receives href, link, label,
         * forward in that order.
         */
        public Tab(String href, String forward, String link, String label, String enable, String keyIfEnableObjectIsHashMap, String condition, String keyIfConditionObjectIsHashMap, String text)
        {
            super(href, link, label, forward);
            this.forward = forward;
            this.enable = enable;
            this.keyIfEnableObjectIsHashMap = keyIfEnableObjectIsHashMap;
            this.condition = condition;
            this.keyIfConditionObjectIsHashMap = keyIfConditionObjectIsHashMap;
            this.text = text;
        }
        public String getForward()
        {
            return forward;
        }
        public String getText()
        {
            return text;
        }
        public String getEnable()
        {
            return enable;
        }
        public String getKeyIfEnableObjectIsHashMap()
        {
            return keyIfEnableObjectIsHashMap;
        }
        public String getCondition()
        {
            return condition;
        }
        public String getKeyIfConditionObjectIsHashMap()
        {
            return keyIfConditionObjectIsHashMap;
        }
        public String toString()    
        {
            // Printed inside the HTML comment that TabBarTag writes before each tab.
            String str = "TabBarTabTag.Tab";
            str += " href=" + getHref();
            str += " forward=" + getForward();
            str += " link=" + getLink();
            str += " label=" + getLabel();
            str += " enable=" + getEnable();
            str += " keyIfEnableObjectIsHashMap" + getKeyIfEnableObjectIsHashMap();
            str += " condition=" + getCondition();
            str += " keyIfConditionObjectIsHashMap" + getKeyIfConditionObjectIsHashMap();
            return str;
        }
    }
    
        
    /****************
    ACCESSOR METHODS
    *****************/
    public void setForward(String value)    
    {
        forward = value;
    }
    
    public void setEnable(String value)
    {
        enable = value;
    }
    
    public void setKeyIfEnableObjectIsHashMap(String value)
    {
        keyIfEnableObjectIsHashMap = value;
    }   
    
    public void setCondition(String value)
    {
        condition = value;
    }
    
    public void setKeyIfConditionObjectIsHashMap(String value)
    {
        keyIfConditionObjectIsHashMap = value;
    }
    
    public void setText(String value)
    {
        text = value;
    }   
    public String getText()
    {
        return text;
    }
    
    /**
     * The parent must be a TabBarTag, or the cast throws ClassCastException; each call contributes
     * exactly one Tab through addStep.
     */
    public int doAfterBody() 
    {   
        // The label is localized here, while this.text travels on unchanged so it can serve later
        // as the permission token.
        String tabName = MessageUtils.message((HttpServletRequest)pageContext.getRequest(), null, this.text, null);
        ((TabBarTag)getParent()).addStep(new Tab(href, forward, link, tabName, 
                                                enable, keyIfEnableObjectIsHashMap, 
                                                condition, keyIfConditionObjectIsHashMap, this.text));
        return SKIP_BODY;
    }
}
