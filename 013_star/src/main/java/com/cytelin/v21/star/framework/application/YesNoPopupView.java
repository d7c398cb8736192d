package com.cytelin.v21.star.framework.application;


/**
 * Form of the yes/no popup: its title and the screen that asked for it.
 */
public class YesNoPopupView extends BaseValidatorView {

    private String popupTitle;
    private String screenName;

    public String getPopupTitle() {
        return popupTitle;
    }

    public void setPopupTitle(String popupTitle) {
        this.popupTitle = popupTitle;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

}
