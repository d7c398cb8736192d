/*
 * Form bean for the location find page. It adds to the base find form the lists of location types
 * and categories offered for filtering, and the code chosen from each.
 */
package com.cytelin.v21.star.maintenance.application.location;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.Collection;

public class LocationFindView extends BaseFindView {

	/**
	 * Set by the find controllers from the validation code service. It stays null until set, which
	 * LocationFindDisplayCtrl checks.
	 */
	private Collection availableTypes; // Components ValidationCodeDTO
	/**
	 * Type code passed to the location search. LocationFindCtrl resets it to a fixed default on
	 * every process call.
	 */
	private int selectedType;
	
	private Collection availableCategories; // Components ValidationCodeDTO
	private int selectedCategory;
	
	public Collection getAvailableTypes() {
		return availableTypes;
	}

	public void setAvailableTypes(Collection availableTypes) {
		this.availableTypes = availableTypes;
	}

	public int getSelectedType() {
		return selectedType;
	}

	public void setSelectedType(int selectedType) {
		this.selectedType = selectedType;
	}

	public Collection getAvailableCategories() {
		return availableCategories;
	}

	public void setAvailableCategories(Collection availableCategories) {
		this.availableCategories = availableCategories;
	}

	public int getSelectedCategory() {
		return selectedCategory;
	}

	public void setSelectedCategory(int selectedCategory) {
		this.selectedCategory = selectedCategory;
	}

	
}
