/*
 * The form bean for the device search page. It holds the text and int option used to match device
 * type and org unit, plus its own search string. It also carries supplier, type, status, index and
 * key fields that are stored and returned as given. resetView returns the search criteria to their
 * starting values, and fullReset calls the form's reset from outside.
 */
package com.cytelin.v21.star.maintenance.application.device;

import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class DeviceFindView extends BaseFindView {

		private String deviceTypeSearch;
		/**
		 * This is an int, so it reads 0 until resetView or a setter runs. DeviceFindCtrl passes it
		 * to the service unchanged.
		 */
		private int deviceTypeSelection;
		private String orgUnitSearch;
		/**
		 * Also 0 by default, and set to 1 by resetView.
		 */
		private int orgUnitSelection;
		
		
		
		public String getDeviceTypeSearch() {
			return deviceTypeSearch;
		}
		public void setDeviceTypeSearch(String deviceTypeSearch) {
			this.deviceTypeSearch = deviceTypeSearch;
		}
		public int getDeviceTypeSelection() {
			return deviceTypeSelection;
		}
		public void setDeviceTypeSelection(int deviceTypeSelection) {
			this.deviceTypeSelection = deviceTypeSelection;
		}
		public String getOrgUnitSearch() {
			return orgUnitSearch;
		}
		public void setOrgUnitSearch(String orgUnitSearch) {
			this.orgUnitSearch = orgUnitSearch;
		}
		public int getOrgUnitSelection() {
			return orgUnitSelection;
		}
		public void setOrgUnitSelection(int orgUnitSelection) {
			this.orgUnitSelection = orgUnitSelection;
		}
		private String supplierCode = null;
		private String supplierName = null;
		private String parentSupplier = null;
		private String parentDescription = null;
		private String supplierType = null;
		private Collection types = null;
		private String supplierStatus = null;
		private Collection status = null;
		private String index;
		private String primaryKey = null;
		/**
		 * This class keeps its own search text. getSearch and setSearch below read and write this
		 * field, not any value held by BaseFindView.
		 */
		private String search;
		private boolean localSupplier = false;
		private String savedType;
		private String savedStatus;

		public boolean isLocalSupplier() {
			return this.localSupplier;
		}


		public void setLocalSupplier(boolean localSupplier) {
			this.localSupplier = localSupplier;
		}


		public String getSavedType() {
			return savedType;
		}


		public void setSavedType(String savedType) {
			this.savedType = savedType;
		}


		public String getSavedStatus() {
			return savedStatus;
		}


		public void setSavedStatus(String savedStatus) {
			this.savedStatus = savedStatus;
		}


		public String getIndex()
		{
			return index;
		}


		public void setIndex(String index)
		{
			this.index = index;
		}


		public String getPrimaryKey()
		{
			return primaryKey;
		}


		public void setPrimaryKey(String primaryKey)
		{
			this.primaryKey = primaryKey;
		}


		public String getSearch()
		{
			return search;
		}


		public void setSearch(String search)
		{
			this.search = search;
		}


		public String getSupplierType() {
			return supplierType;
		}


		public void setSupplierType(String supplierType) {
			this.supplierType = supplierType;
		}


		public Collection getTypes() {
			return types;
		}


		public void setTypes(Collection types) {
			this.types = types;
		}


		public Collection getStatus() {
			return status;
		}


		public void setStatus(Collection status) {
			this.status = status;
		}


		public String getSupplierStatus() {
			return supplierStatus;
		}


		public void setSupplierStatus(String supplierStatus) {
			this.supplierStatus = supplierStatus;
		}


		public String getSupplierCode() {
			return supplierCode;
		}


		public void setSupplierCode(String supplierCode) {
			this.supplierCode = supplierCode;
		}


		public String getSupplierName() {
			return supplierName;
		}


		public void setSupplierName(String supplierName) {
			this.supplierName = supplierName;
		}


		public String getParentSupplier() {
			return parentSupplier;
		}


		public void setParentSupplier(String parentSupplier) {
			this.parentSupplier = parentSupplier;
		}


		public String getParentDescription() {
			return parentDescription;
		}


		public void setParentDescription(String parentDescription) {
			this.parentDescription = parentDescription;
		}


		/**
		 * Exposes the base reset under a public name so controllers can start the form again.
		 */
		public void fullReset(ActionMapping actionMapping,
				HttpServletRequest httpServletRequest)
		{
			super.reset(actionMapping, httpServletRequest);
		}


		/**
		 * Always returns the fixed text "DeviceFindView", with no field values.
		 */
		public String toString()
		{
			String s= "DeviceFindView";
			return s;
		}

	/**
	 * Sets the search texts to "", both int options to 1 and the list to a new empty ArrayList.
	 * The supplier and key fields keep their values.
	 */
	public void resetView() {
		search="";
		setList(new ArrayList());
		deviceTypeSearch="";
		orgUnitSearch="";
		deviceTypeSelection=1;
		orgUnitSelection=1;		
	}
		
}
