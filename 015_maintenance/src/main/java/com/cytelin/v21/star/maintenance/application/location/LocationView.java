package com.cytelin.v21.star.maintenance.application.location;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.location.ILocationProperty;
import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

/**
 * Form state shared by the location page, the process controller and the save controller.
 */
public class LocationView extends BaseValidatorView {

	/**
	 * Null means a new location. The save controller creates one when it finds null.
	 */
	private ILocation location;
	/**
	 * Null means the location has no property yet. The save controller creates one.
	 */
	private ILocationProperty property;
	/**
	 * String form of the location key, filled only when editing.
	 */
	private String primaryKey = null;

	private int type;
	private String typeName = null;
	private int category;
	private String categoryName = null;
	private String description = null;
	private String reference = null;
	private Collection availableProperties;
	private String selectedProperty;
	/**
	 * Kept as text so that invalid input reaches errorCheck and is reported. It is parsed to
	 * BigDecimal only on save.
	 */
	private String maxVolume;
	private Collection availableUnomVolumes;
	/**
	 * String form of the primary key of the chosen unit of measure.
	 */
	private String selectedUnomVolume;


	/**
	 * @return the location
	 */
	public ILocation getLocation() {
		return location;
	}

	/**
	 * @param location the location to set
	 */
	public void setLocation(ILocation location) {
		this.location = location;
	}

	/**
	 * @return the property
	 */
	public ILocationProperty getProperty() {
		return property;
	}

	/**
	 * @param property the property to set
	 */
	public void setProperty(ILocationProperty property) {
		this.property = property;
	}

	/**
	 * @return the availableProperties
	 */
	public Collection getAvailableProperties() {
		return availableProperties;
	}

	/**
	 * @param availableProperties the availableProperties to set
	 */
	public void setAvailableProperties(Collection availableProperties) {
		this.availableProperties = availableProperties;
	}

	/**
	 * @return the availableUnomVolumes
	 */
	public Collection getAvailableUnomVolumes() {
		return availableUnomVolumes;
	}

	/**
	 * @param availableUnomVolumes the availableUnomVolumes to set
	 */
	public void setAvailableUnomVolumes(Collection availableUnomVolumes) {
		this.availableUnomVolumes = availableUnomVolumes;
	}

	/**
	 * @return The category id.
	 */
	public int getCategory() {
		return category;
	}

	/**
	 * @param category The category id to set.
	 */
	public void setCategory(int category) {
		this.category = category;
	}

	/**
	 * @return Returns the categoryName.
	 */
	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * @param categoryName The categoryName to set.
	 */
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the maxVolume
	 */
	public String getMaxVolume() {
		return maxVolume;
	}

	/**
	 * @param maxVolume the maxVolume to set
	 */
	public void setMaxVolume(String maxVolume) {
		this.maxVolume = maxVolume;
	}

	/**
	 * @return Returns the PrimaryKey.
	 */
	public String getPrimaryKey() {
		return this.primaryKey;
	}

	/**
	 * @param primaryKey the primaryKey to set
	 */
	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	/**
	 * @return Returns the reference.
	 */
	public String getReference() {
		return reference;
	}

	/**
	 * @param reference The reference to set.
	 */
	public void setReference(String reference) {
		this.reference = reference;
	}

	/**
	 * @return the selectedProperty
	 */
	public String getSelectedProperty() {
		return selectedProperty;
	}

	/**
	 * @param selectedProperty the selectedProperty to set
	 */
	public void setSelectedProperty(String selectedProperty) {
		this.selectedProperty = selectedProperty;
	}

	/**
	 * @return the selectedUnomVolume
	 */
	public String getSelectedUnomVolume() {
		return selectedUnomVolume;
	}

	/**
	 * @param selectedUnomVolume the selectedUnomVolume to set
	 */
	public void setSelectedUnomVolume(String selectedUnomVolume) {
		this.selectedUnomVolume = selectedUnomVolume;
	}

	/**
	 * @return Returns the type.
	 */
	public int getType() {
		return type;
	}

	/**
	 * @param type The type to set.
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return Returns the typeName.
	 */
	public String getTypeName() {
		return typeName;
	}

	/**
	 * @param typeName The typeName to set.
	 */
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * Clears the record-specific fields and choice lists but keeps type, typeName, category and
	 * categoryName. Callers must set those four again, as LocationProcessCtrl does in both
	 * branches.
	 */
	public void partialReset() {
		this.location = null;
		this.property = null;
		this.primaryKey = null;
		this.description = null;
		this.reference = null;
		this.availableProperties = null;
		this.selectedProperty = null;
		this.maxVolume = null;
		this.availableUnomVolumes = null;
		this.selectedUnomVolume = null;
	}

}
