package com.cytelin.v21.star2.application.common.action.reports;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.service.reporting.IReportComponentProductGroupService;

import java.util.List;

/**
 * Action for the product group component.
 */
public class ReportComponentProductGroupAction
  extends BaseSessionAction
  {

    // ------------------------------------------------------ Instance data

    private String mode;

    private final IReportComponentProductGroupService service;

    // ---------------------------------------------------------- Initialiser

    public ReportComponentProductGroupAction(IReportComponentProductGroupService service)
    {
      this.service = service;
    }

    // ------------------------------------------------------ Public methods

    /**
     * Executes the component.
     *
     * @return success
     * @throws Exception
     */
    public String execute()
      throws
      Exception
    {
      // No work is done here; the rendering data comes from the getters.
      return SUCCESS;
    }

    /**
     * Return the product group options, which depend on the current organisation.
     *
     * @return The options
     */
    public List<IReportComponentProductGroupService.ProductGroupLevel> getLevelOptions()
    {
      // The options depend on the company of the logged-on organisation and are fetched from the
      // service on every call, with no caching.
      return service.getLevelOptions(getUser().getLoggedOnOrganisation().getCompany());
    }

    /**
     * Gets the field mode
     *
     * @return mode
     */
    public String getMode()
    {
      return mode;
    }

    /**
     * Sets the field mode
     *
     * @param mode mode
     */
    public void setMode(String mode)
    {
      this.mode = mode;
    }

  }
