/*
 * Carries one menu button's text values, article number, label, colour, image description, item
 * action and id, plus a disabled flag, with plain accessors and no logic.
 */
package com.cytelin.v21.star.maintenance.application.hospitalitymenu;

/**
 * Holds the values that its callers read and set.
 */
public class MenuButtonBean {

    private String articleNumber;

    private String label;

    private String color;

    private String imageDescription;

    /**
     * Plain text; nothing here checks it against a fixed list of actions.
     */
    private String itemAction;

    private String id;

    /**
     * False on a new instance, so isDisabled and getDisabled return false until setDisabled(true)
     * is called.
     */
    private boolean disabled;

    public String getArticleNumber() {
        return articleNumber;
    }

    public void setArticleNumber(String articleNumber) {
        this.articleNumber = articleNumber;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getImageDescription() {
        return imageDescription;
    }

    public void setImageDescription(String imageDescription) {
        this.imageDescription = imageDescription;
    }

    public String getItemAction() {
        return itemAction;
    }

    public void setItemAction(String itemAction) {
        this.itemAction = itemAction;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /**
     * A second accessor over the same field as isDisabled, with the get prefix; both always return
     * the same value.
     */
    public boolean getDisabled() {
        return disabled;
    }
}
