/*
 * Form for the template find screen. It adds a search key and a firstTime flag that starts true,
 * so the first request lists all templates. Setting the flag also turns validation on.
 */
package com.cytelin.v21.star.maintenance.application.inventory;

import com.cytelin.v21.star.framework.application.BaseFindView;

public class TemplateFindView extends BaseFindView {

	private String searchKey;
	private boolean firstTime = true;
	
	public TemplateFindView() {
		super();
	}
	
	public String getSearchKey() {
		return searchKey;
	}

	public void setSearchKey(String inSearchKey) {
		this.searchKey = inSearchKey;
	}

	public boolean isFirstTime() {
		return firstTime;
	}

	public void setFirstTime(boolean inFirstTime) {
		this.firstTime = inFirstTime;
		setValidate(true);
	}
}
