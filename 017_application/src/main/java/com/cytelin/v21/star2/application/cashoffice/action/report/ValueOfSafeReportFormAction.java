/*
 * Chooses whether the value-of-safe report needs a safe prompt: execute fetches the safes of the
 * logged-on organisation and either preselects the only one and moves on, or flags a multi-safe
 * system and shows the selection form.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report;

import com.cytelin.v21.star2.application.common.action.BaseCashOfficeAction;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.repository.IMonetaryRepositoryService;

import java.util.List;

/**
 * Action for Value Of Safe Report Form.  This displays the form along with the prompts .
 */
public class ValueOfSafeReportFormAction extends BaseCashOfficeAction {

		private IMonetaryRepositoryService monetaryRepositoryService;
		private List<ISafeMonetaryRepository> safeRepositories;
		private String selectedSafeRepository;
		/**
		 * execute only ever sets this to true.
		 */
		private boolean isMultiSafeSystem = false;

	/**
	 * Constructs the action with the monetary repository service.
	 */
	public ValueOfSafeReportFormAction(IMonetaryRepositoryService monetaryRepositoryService) {
		super();
		this.monetaryRepositoryService = monetaryRepositoryService ;
	}

	/** {@inheritDoc} */
	public String execute() {
		// The user comes from the session store entry "USER" under "LOGON" rather than getUser().
		IUser user = (IUser) getSessionStore().retrieve("USER", "LOGON");
		safeRepositories = monetaryRepositoryService.fetchAllSafes(user.getLoggedOnOrganisation()) ;
		// Exactly one safe gives "next" with its id selected; null, none or several all give
		// "success" with the multi-safe flag set, so zero safes still shows the form.
		if(safeRepositories != null && safeRepositories.size() == 1 ){
			selectedSafeRepository = safeRepositories.get(0).getId() ;
			return "next";
		} else {
			setMultiSafeSystem(true);
			return "success" ;
		}
	}

	public String getSelectedSafeRepository() {
		return selectedSafeRepository;
	}

	public void setSelectedSafeRepository(String selectedSafeRepository) {
		this.selectedSafeRepository = selectedSafeRepository;
	}

	public List<ISafeMonetaryRepository> getSafeRepositories() {
		return safeRepositories;
	}

	public void setSafeRepositories(List<ISafeMonetaryRepository> safeRepositories) {
		this.safeRepositories = safeRepositories;
	}

	public boolean isMultiSafeSystem() {
		return isMultiSafeSystem;
	}

	public void setMultiSafeSystem(boolean multiSafeSystem) {
		isMultiSafeSystem = multiSafeSystem;
	}
}
