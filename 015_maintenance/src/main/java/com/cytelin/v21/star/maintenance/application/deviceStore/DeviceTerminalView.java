/*
 * Form bean shared by the terminal page controllers. It holds the org unit, its acquirer and
 * merchant number, the acquirer choices and a working list of terminals. DeviceStoreTerminalsCtrl
 * fills it on load and reads it on save, and SaveStoreTerminalsCtrl edits it in between.
 */
package com.cytelin.v21.star.maintenance.application.deviceStore;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.cards.AcquirerDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.util.Collection;

public class DeviceTerminalView extends BaseValidatorView {

	private OrganisationalUnitDTO 		orgUnitDTO;
	private String 						merchantNumber;
	/**
	 * DeviceStoreTerminalsCtrl sets this to key "0" when the org unit has no acquirer.
	 */
	private PrimaryKey 					selectedAcquirer;
	private Collection 					acquirerList;
	/**
	 * Working list of AcquirerTerminalDTO objects; additions, renames and removals reach the store
	 * only when Save is pressed.
	 */
	private Collection 					terminalLists;
	private String 						terminalID;
	/**
	 * False while a single terminal is being edited, and true again on Previous or on a reload.
	 */
	private boolean 					editableMerchantNumber;
	/**
	 * New terminals take this acquirer's key, so it must be set before Next adds one.
	 */
	private AcquirerDTO 				acquirerDTO;
	
	public AcquirerDTO getAcquirerDTO() {
		return acquirerDTO;
	}
	public void setAcquirerDTO(final AcquirerDTO acquirerDTO) {
		this.acquirerDTO = acquirerDTO;
	}
	public boolean isEditableMerchantNumber() {
		return editableMerchantNumber;
	}
	public void setEditableMerchantNumber(final boolean editableMerchantNumber) {
		this.editableMerchantNumber = editableMerchantNumber;
	}
	public String getTerminalID() {
		return terminalID;
	}
	public void setTerminalID(final String terminalID) {
		this.terminalID = terminalID;
	}
	public Collection getAcquirerList() {
		return acquirerList;
	}
	public void setAcquirerList(final Collection acquirerList) {
		this.acquirerList = acquirerList;
	}
	public PrimaryKey getSelectedAcquirer() {
		return selectedAcquirer;
	}
	public void setSelectedAcquirer(final PrimaryKey selectedAcquirer) {
		this.selectedAcquirer = selectedAcquirer;
	}
	public String getMerchantNumber() {
		return merchantNumber;
	}
	public void setMerchantNumber(final String merchantNumber) {
		this.merchantNumber = merchantNumber;
	}
	public Collection getTerminalLists() {
		return terminalLists;
	}
	public void setTerminalLists(final Collection terminalLists) {
		this.terminalLists = terminalLists;
	}
	public OrganisationalUnitDTO getOrgUnitDTO() {
		return orgUnitDTO;
	}
	public void setOrgUnitDTO(final OrganisationalUnitDTO orgUnitDTO) {
		this.orgUnitDTO = orgUnitDTO;
	}
	
}
