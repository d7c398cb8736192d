/*
 * Holds the search inputs of a product-group-structure lookup as plain strings: a level, a parent
 * product group and five separate level names. Each has a getter and setter, and their names are
 * the property names that pages and actions use. Nothing here validates or converts a value, so
 * every field stays null until a request or action sets it.
 */
package com.cytelin.v21.star.maintenance.application.productgroupstructure;

import com.cytelin.v21.star.framework.application.BaseFindView;

/**
 * Form bean of the ProductGroupStructureAttachedProductsFind screens: the properties its actions and pages read and set.
 */
public class ProductGroupStructureAttachedProductsFindView extends BaseFindView {

    /**
     * Kept as text as entered and never parsed here, so any check that it names a real level
     * belongs to the caller.
     */
    private String level;

    private String parentProductGroup;

    /**
     * level1Name to level5Name are five independent slots, and nothing here ties any of them to
     * level; renaming one breaks whatever reads that property by name.
     */
    private String level1Name;

    private String level2Name;

    private String level3Name;

    private String level4Name;

    private String level5Name;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getParentProductGroup() {
        return parentProductGroup;
    }

    public void setParentProductGroup(String parentProductGroup) {
        this.parentProductGroup = parentProductGroup;
    }

    public String getLevel1Name() {
        return level1Name;
    }

    public void setLevel1Name(String level1Name) {
        this.level1Name = level1Name;
    }

    public String getLevel2Name() {
        return level2Name;
    }

    public void setLevel2Name(String level2Name) {
        this.level2Name = level2Name;
    }

    public String getLevel3Name() {
        return level3Name;
    }

    public void setLevel3Name(String level3Name) {
        this.level3Name = level3Name;
    }

    public String getLevel4Name() {
        return level4Name;
    }

    public void setLevel4Name(String level4Name) {
        this.level4Name = level4Name;
    }

    public String getLevel5Name() {
        return level5Name;
    }

    public void setLevel5Name(String level5Name) {
        this.level5Name = level5Name;
    }
}
