package com.cytelin.v21.star2.application.common.action.reports;

import com.cytelin.v21.reporting.common.IReportExecutor;
import com.cytelin.v21.star2.application.common.model.component.IComponent;

import java.util.Collection;
import java.util.Hashtable;
import java.util.List;

/**
 Submit action for component-based report criteria. When this action's "execute" method is called,
 the components are validated, and if valid the report is run by the "runReport" method. This method
 delegates the request to a selected executor with parameters composed from each individual
 component's "execute" method.
 */
public class BaseReportCriteriaSubmitAction
  extends BaseReportCriteriaAction
  {
    /**
     * This is the same key BaseReportAction uses. A component must put it in as a String, or
     * runReport throws before its try block.
     */
    private static final String REPORT_TYPE_KEY = "ReportType";
    private static final long serialVersionUID = -160052676417492612L;

    private List<IReportExecutor> reportExecutors;

    /**
     * Sets the report executors.
     *
     * @param reportExecutors
     */
    public void setReportExecutors(List<IReportExecutor> reportExecutors)
    {
      this.reportExecutors = reportExecutors;
    }

    /**
     * Given a report type index, this will return the report executor
     *
     * @param index The report type index
     * @return The report executor
     */
    protected IReportExecutor getReportExecutor(int index)
    {
      IReportExecutor reportExecutor = null;
      // An index at or past the end yields null rather than throwing.
      if(index < reportExecutors.size())
      {
        reportExecutor = reportExecutors.get(index);
      }
      return reportExecutor;
    }

    /**
     * This method validates each component. If there are errors, the method
     * returns "input". Otherwise the components are executed and the report
     * is run with the collected parameters.
     */
    @Override
    public String execute()
    {
      // Validation always runs first. Any action error already present, not only ones from the
      // components, stops the report.
      validateComponents();
      if(getActionErrors().isEmpty())
      {
        // If no component produced the report type key, runReport's IllegalArgumentException
        // propagates out of execute.
        Hashtable<String, Object> params = executeComponents();
        return runReport(params);
      }
      else
      {
        return "input";
      }
    }

    /**
     * Runs the report selected by the report type index held in the parameters.
     *
     * @param reportParameters the report parameters, including the report type index
     * @return "htmlreport" on success, "input" on failure
     */
    protected String runReport(Hashtable<String, Object> reportParameters)
    {
      if(!reportParameters.containsKey(REPORT_TYPE_KEY))
      {
        throw new IllegalArgumentException("Report parameters does not contain key");
      }

      // Execute the report...
      try
      {
        // The key is removed before the executor sees the parameters, e.g. "0" selects the first
        // executor. A bad value is caught below and gives "input".
        int reportIndex = Integer.parseInt((String)reportParameters.remove(REPORT_TYPE_KEY));
        IReportExecutor reportExecutor = getReportExecutor(reportIndex);
        if(reportExecutor == null)
        {
          throw new IllegalArgumentException("No report executor for report type " + reportIndex);
        }
        String xml = reportExecutor.executeReport(getUser(), reportParameters);

        if(log.isDebugEnabled())
        {
          log.debug("xml = " + xml);
        }

        // Put the file location on the session
        getSessionStore().store("reportFilename", getScope(), xml);
      }
      catch(Throwable e)
      {
        log.error("exception caught", e);
        addActionError(e.getMessage());
        return "input";
      }
      return "htmlreport";
    }

    protected void validateComponents()
    {
      for(IComponent obj : getComponents().values())
      {
        // The action link is set before validate, so a component can reach this action while
        // validating.
        obj.setAction(this);
        obj.validate();
        Collection<String> errors = obj.getErrors();
        // A null error collection counts as no errors.
        if(errors != null)
        {
          for(String key : errors)
          {
            addActionError(key, obj.getErrorArgs(key));
          }
        }
      }
      if(getCrossComponents() != null)
      {
        for(ICrossComponent obj : getCrossComponents().values())
        {
          obj.setAction(this);
          // For cross components, the errors are read only when validate returns false.
          if(!obj.validate(getComponents()))
          {
            for(String key : obj.getErrors())
            {
              addActionError(key, obj.getErrorArgs(key));
            }
          }
        }
      }
    }
  }
