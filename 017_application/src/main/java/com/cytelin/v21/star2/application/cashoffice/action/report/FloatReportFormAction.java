package com.cytelin.v21.star2.application.cashoffice.action.report;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.inf.util.Dates;
import com.cytelin.v21.star2.service.repository.IMonetaryRepositoryService;
import com.cytelin.v21.star2.service.user.IUserService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Action for Float report form.
 */
public class FloatReportFormAction extends BaseSessionAction {

	private String startDate;
	private String endDate;
	private Collection<IMonetaryRepository> users;
	private Collection<IMonetaryRepository> tills;
	private IMonetaryRepositoryService monetaryRepositoryService;
	private IUserService userService;
	/**
	 * Defaults to true, so the form opens with details selected unless the request sets it
	 * otherwise.
	 */
	private boolean showDetails = true;


	/**
	 * Constructs an instance of FloatReportFormAction.
	 *
	 * @param monetaryRepositoryService used to retrieve repositories
	 * @param userService user service
	 */
	public FloatReportFormAction(IMonetaryRepositoryService monetaryRepositoryService, IUserService userService) {

		this.monetaryRepositoryService = monetaryRepositoryService;
		this.userService = userService;
	}

	/** {@inheritDoc} */
	public String execute() {

		// Both report dates default to today, in dd/MM/yyyy.
		Date now = Dates.now();
		String dateStr = processReportDate(now, "dd/MM/yyyy");
		setStartDate(dateStr);
		setEndDate(dateStr);

		// This must run before the store calls below, because it creates the lists. Before this,
		// tills and users are null.
		splitRepositoryList(monetaryRepositoryService.getAllRepositories(getUser().getLoggedOnOrganisation()));

		// These keys are fixed strings, and anything reading the lists must use the same ones.
		getSessionStore().store("FLOAT_REPORT_REPOSITORIES",getScope(),tills);
		getSessionStore().store("FLOAT_REPORT_USERS",getScope(),users);


		return "success";
	}

	/**
	 * Create two lists for tills and users.
	 *
	 * @param repositories retrieved repositories
	 */
	private void splitRepositoryList(List<IMonetaryRepository> repositories) {

		// Each call replaces both lists. Every repository that is not a till goes to users, in the
		// order given. An empty input gives two empty lists, and a null input throws.
		tills = new ArrayList<IMonetaryRepository>();
		users = new ArrayList<IMonetaryRepository>();

		for (int i = 0; i < repositories.size(); i++) {

			IMonetaryRepository repository = repositories.get(i);

			if (repository.isTillRepository()) {
				tills.add(repository);
			} else {
				users.add(repository);
			}
		}
	}

	/**
	 * Getter for start date.
	 *
	 * @return start date
	 */
	public String getStartDate() {
		return startDate;
	}

	/**
	 * Setter for report start date.
	 *
	 * @param startDate
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * Getter for end date.
	 *
	 * @return end date
	 */
	public String getEndDate() {
		return endDate;
	}

	/**
	 * Setter for report end date.
	 *
	 * @param endDate
	 */
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * Getter for list of users.
	 *
	 * @return collection of user repositories
	 */
	public Collection<IMonetaryRepository> getUsers() {
		return users;
	}

	/**
	 * Getter for list of tills.
	 *
	 * @return collection of till repositories
	 */
	public Collection<IMonetaryRepository> getTills() {
		return tills;
	}

	/**
	 * Getter for show details flag.
	 *
	 * @return boolean 'true' if ShowDetails is selected
	 */
	public boolean isShowDetails() {
		return showDetails;
	}

	/**
	 * Setter for show details flag.
	 *
	 * @param showDetails
	 */
	public void setShowDetails(boolean showDetails) {
		this.showDetails = showDetails;
	}
}
