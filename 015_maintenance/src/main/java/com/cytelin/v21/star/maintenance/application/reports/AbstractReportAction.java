package com.cytelin.v21.star.maintenance.application.reports;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The Class AbstractReportAction is an abstract class that provides generic processing
 * of running reports using a subclass of IReportRunner.java.  The method processes the
 * results of the report runner and redirects to a proper jsp or error page based on the
 * results.
 */
public abstract class AbstractReportAction extends BaseCtrl {

    /**
     * Instantiates a new AbstractReportAction .
     */
    public AbstractReportAction() {
        super();
    }

    /**
     * Processes a report based on a IReportRunner subclass. Subclasses of the
     * AbstractReportAction supply the report name and parameters used to
     * generate the report.
     *
     * @param mapping the Struts ActionMapping
     * @param form the Struts ActionForm
     * @param request the HttpRequest object
     * @param response the response
     * @return the appropriate forward path to the URI to forward to
     * @throws Throwable the throwable
     */
    protected final ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        // A runner is looked up from the factory for each request rather than cached in this
        // action, so every run uses whatever the factory returns for that request.
        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        // Arguments are evaluated left to right, so reportName() runs before requestParams(). The
        // returned file name is the only result that redirect below gets from the run.
        String fileName = runner.runReport(request, reportName(), requestParams(request, form));
        // The response is passed along, so this step may act on the response before a forward is
        // returned.
        String path = ReportUtils.redirect(request, response, mapping, fileName);

        // process is final, so subclasses only choose the report name and its parameters and
        // cannot change this run, redirect and forward order.
        return ReportUtils.reportForwardPath(path);
    }

    /**
     * Collects the request scoped data (parameters) into a hashtable object which is then passed
     * to the report runner.  This method is implemented by subclasses in order to
     * pass any specific parameters required to process a report.
     *
     * @param request the HttpRequest object
     * @param form the Struts ActionForm
     * @return a hashtable object containing all of the required parameters for running
     */
    protected abstract Hashtable requestParams(HttpServletRequest request, ActionForm form);

    /**
     * Gets the report name for a logical report.  This method is implemented by subclasses in order
     * to provide the name of the report before passing off to the run method.
     *
     * @return the name of the report to run
     */
    protected abstract String reportName();
}
