/*
 * Base for actions that work on one safe chosen from several, using the inherited session store.
 * The safe list is kept in the session under SAFE_LIST_KEY, and getSelectedSafe resolves the
 * chosen safe from it by the submitted id. When no id was submitted, it falls back to the safe
 * already stored under SELECTED_SAFE. Whatever it resolves, null included, is written back so
 * getSelectedSafeRepositoryDisplayName reads the same safe. Subclasses supply getSessionEvent.
 */
package com.cytelin.v21.star2.application.common.action.multisafe;

import com.cytelin.v21.star2.application.common.action.BaseCashOfficeAction;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * The base class for Multi Safe actions.
 * </p>
 * <p>
 * Clients still have to extend it and provide the relevant processing.
 *</p> 
 */

public abstract class MultiSafeAction extends BaseCashOfficeAction implements IMultiSafeAware{
	
	public static final String SAFE_REPOSITORIES = "SAFE_REPOSITORIES";
	public static final String PICKUP_TYPE = "Pickup";
	public static final String PREPARE_BANKING_TYPE = "PrepareBanking";
	public static final String RECONCILLATION_TYPE = "Reconciliation";
	public static final String SAFE_RECONCILLATION_TYPE = "SafeReconciliation";

	
	private boolean displaySafeList;
	private List<ISafeMonetaryRepository> safeRepositories;
	private String pmType;
	private String selectedSafeRepository;
	
	/**
	 * Ids are matched case-insensitively. An id that matches no safe, or a missing list, yields
	 * null, and that null then replaces any safe selected earlier in the session.
	 */
	protected ISafeMonetaryRepository getSelectedSafe() {
		
		ISafeMonetaryRepository safe = null;
		
		if ( getSelectedSafeRepository() != null && !getSelectedSafeRepository().equals("")) {

			List<ISafeMonetaryRepository> safes = 
				(List<ISafeMonetaryRepository>) getSessionStore().retrieve(SAFE_LIST_KEY, SAFE_LIST_SCOPE);
			// a single safe is always the selected one; otherwise match the requested id
			if ( safes != null && safes.size() == 1 ) {
				safe = safes.get(0);
			} else if ( safes != null ) {
				for ( ISafeMonetaryRepository s : safes ) {
					if ( s.getId().equalsIgnoreCase(getSelectedSafeRepository())) {
						safe = s;
						break;
					}
				}
			}
		} else {
			safe = (ISafeMonetaryRepository)getSessionStore().retrieve(SELECTED_SAFE, SAFE_LIST_SCOPE);
		}
		
		// Storing here, even null, keeps the session selection in step with the last resolution;
		// e.g. id 'S2' against safes S1 and S2 stores S2, so a later call with no id returns S2.
		getSessionStore().store( SELECTED_SAFE, SAFE_LIST_SCOPE, safe);
		
		return safe;
	}
	
	public abstract String getSessionEvent();


	public boolean ignore() {
		return false;
	}

	public String getPmType() {
		return pmType;
	}

	public void setPmType(String pmType) {
		this.pmType = pmType;
	}

	public void setDisplaySafeList(boolean displaySafeList) {
		this.displaySafeList = displaySafeList;
	}

	public void setSafeList(List<ISafeMonetaryRepository> safeRepositories) {
		this.safeRepositories = safeRepositories;
	}

	public List<ISafeMonetaryRepository> getSafeRepositories() {
		return safeRepositories;
	}

	public boolean isDisplaySafeList() {
		return displaySafeList;
	}

	public String getSelectedSafeRepository() {
		return selectedSafeRepository;
	}

	public void setSelectedSafeRepository(String selectedSafeRepository) {
		this.selectedSafeRepository = selectedSafeRepository;
	}
	
	/**
	 * Reads only what is stored under SELECTED_SAFE, so it returns null until a safe has been
	 * stored there, e.g. before getSelectedSafe has resolved one.
	 */
	public String getSelectedSafeRepositoryDisplayName() {
		ISafeMonetaryRepository selectedSafe = 
			(ISafeMonetaryRepository) getSessionStore().retrieve( SELECTED_SAFE, SAFE_LIST_SCOPE);
		if ( selectedSafe != null) {
			return selectedSafe.getRepositoryName();
		} else {
			return null;
		}
	}

}
