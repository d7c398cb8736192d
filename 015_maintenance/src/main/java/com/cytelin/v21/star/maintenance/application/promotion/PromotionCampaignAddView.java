package com.cytelin.v21.star.maintenance.application.promotion;

/**
 * <p>
 * Title: PROMOTION CAMPAIGN ADD VIEW
 * </p>
 */
public class PromotionCampaignAddView extends PromotionCampaignFindView{

	/**
	 * The action is 2 for add, 3 for save and -1 after clearButtons. isAddPressed and
	 * isSavePressed read this value.
	 */
	private int action;
	private String code;

	public String getCode() {
		return (this.code);
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getAction() {
		return action;
	}

	public void setAddAction() {
		action = 2;
	}

	public void setSaveAction() {
		action = 3;
	}

	public boolean isAddPressed() {
		return (getAction() == 2);
	}
	
	public boolean isSavePressed() {
		return (getAction() == 3);
	}
	
	/**
	 * sets the button(action) to -1(default)
	 * and then calls super clearButtons method
	 * 
	 */
	public void clearButtons(){
	    action = -1;
	    
	    super.clearButtons();
	}
}
