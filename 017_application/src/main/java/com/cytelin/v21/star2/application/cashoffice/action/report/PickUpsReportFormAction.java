package com.cytelin.v21.star2.application.cashoffice.action.report;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.inf.util.Dates;
import com.cytelin.v21.star2.service.repository.IMonetaryRepositoryService;

import java.util.Collection;
import java.util.Date;

/**
 * Action for Pick Ups report form.
 */
public class PickUpsReportFormAction extends BaseSessionAction {

	private String startDate;
	private String endDate;
	private Collection<IMonetaryRepository> tills;
	private IMonetaryRepositoryService monetaryRepositoryService;
    /**
     * Starts as a single "dummy" entry. ParamBuilder.put with a default treats that entry as no
     * value.
     */
    private String[] selectedRepositories = {"dummy"};

	/**
	 * Constructs an instance of PickUpsReportFormAction.
	 *
	 * @param monetaryRepositoryService the repository service
	 */
	public PickUpsReportFormAction(IMonetaryRepositoryService monetaryRepositoryService) {

		this.monetaryRepositoryService = monetaryRepositoryService;
	}

	/** {@inheritDoc} */
	public String execute() {

		Date now = Dates.now();

		// Both report dates default to today, in dd/MM/yyyy.
		String dateStr = processReportDate(now, "dd/MM/yyyy");
		setStartDate(dateStr);
		setEndDate(dateStr);

		IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
		// Holds every repository of the logged-on organisation, not only tills. Nothing is
		// filtered here.
		tills = monetaryRepositoryService.getAllRepositories(orgUnit);
		// The key is a fixed string, and anything reading this collection must use the same one.
		getSessionStore().store("PICK_UPS_REPORT_REPOSITORIES", getScope(), tills);

		return "success";
	}

	/** @return start date */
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

	/** @return end date */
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

	/** @return tills collection */
	public Collection<IMonetaryRepository> getTills() {
		return tills;
	}

    public String[] getSelectedRepositories() {
        return selectedRepositories;
    }
}
