package com.cytelin.v21.star.maintenance.application.stockadjustment;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

/**
 *         This class stores data for creating dropdown entries (used with
 *         drophdowns specifying hardcoded values that aren't in the database)
 */

public class DropdownEntry {

	private PrimaryKey primaryKey = null;
	private String description = null;
	private boolean defaultEntry = false; // flag used to indicate certain
											// entries (with value of "")
											// appear at the top of the dropdown
											// list

	// Constructor
	public DropdownEntry(PrimaryKey pkey, String desc) {
		super();
		this.primaryKey = pkey;
		this.description = desc;

	}

	/**
	 * Not used; an entry always needs a key and a description.
	 */
	private DropdownEntry() {
	}

	// Constructor
	public DropdownEntry(PrimaryKey pkey, String desc, boolean defEntry) {
		super();
		this.primaryKey = pkey;
		this.description = desc;
		this.defaultEntry = defEntry;
	}

	public String getDescription() {
		return description;
	}

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public boolean isDefaultEntry() {
		return defaultEntry;
	}

}
