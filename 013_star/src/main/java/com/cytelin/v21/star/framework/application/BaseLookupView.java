/*
 * Extends the finder view with the path and module that a lookup returns to. Both are plain values
 * with no default.
 */
package com.cytelin.v21.star.framework.application;

public class BaseLookupView extends BaseFindView {

	private String returnPath;
	
	private String returnModule; 
	
    public String getReturnPath() {
		return returnPath;
	}
	public void setReturnPath(String returnPath) {
		this.returnPath = returnPath;
	}

    public String getReturnModule() {
		return returnModule;
	}
	public void setReturnModule(String returnModule) {
		this.returnModule = returnModule;
	}	
	
}
