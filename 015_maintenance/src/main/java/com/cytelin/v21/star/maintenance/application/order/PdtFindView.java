/*
 * Form bean for a product find screen that adds a few flags on top of the base find view: whether
 * products were added, whether a line was invalid along with the collection of such lines, a
 * first-time flag that starts true, and whether processed files are shown.
 */
package com.cytelin.v21.star.maintenance.application.order;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.ArrayList;
import java.util.Collection;

public class PdtFindView extends BaseFindView {
	
	
	
	/**
	 * Package-private, unlike the other fields, so classes in this package can read it without the
	 * getter.
	 */
	boolean productsAdded = false;
	/**
	 * Starts as an empty list rather than null, so it can be iterated before any setter call;
	 * setInvalidPdtLines replaces the whole collection.
	 */
	private Collection invalidPdtLines = new ArrayList();
	private boolean invalidPdtLine = false;
	private boolean firstTime = true;
	private boolean displayProcessedFiles = false;


	
	public boolean isFirstTime() {
		return firstTime;
	}

	public void setFirstTime(boolean firstTime) {
		this.firstTime = firstTime;
	}

	public boolean isInvalidPdtLine() {
		return invalidPdtLine;
	}

	public void setInvalidPdtLine(boolean invalidPdtLine) {
		this.invalidPdtLine = invalidPdtLine;
	}

	public Collection getInvalidPdtLines() {
		return invalidPdtLines;
	}

	public void setInvalidPdtLines(Collection invalidPdtLines) {
		this.invalidPdtLines = invalidPdtLines;
	}

	public boolean isProductsAdded() {
		return productsAdded;
	}

	public void setProductsAdded(boolean productsAdded) {
		this.productsAdded = productsAdded;
	}

	public boolean isDisplayProcessedFiles() {
		return displayProcessedFiles;
	}

	public void setDisplayProcessedFiles(boolean displayProcessedFiles) {
		this.displayProcessedFiles = displayProcessedFiles;
	}
	

}
