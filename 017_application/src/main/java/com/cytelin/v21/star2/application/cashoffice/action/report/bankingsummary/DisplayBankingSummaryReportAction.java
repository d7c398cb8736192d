/*
 * Lists the files in the banking-summary report directory as indexed displayers. When an index is
 * submitted, it copies the matching file through the report runner and stores its temp path in the
 * session store. execute rebuilds the list on every request before it resolves the index, so an
 * index refers to a position in that request's own directory listing. The action returns "report"
 * only after a successful copy; in every other case it returns SUCCESS and the listing is shown.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.bankingsummary;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.reports.IReportConstants;
import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.validator.GenericValidator;

public class DisplayBankingSummaryReportAction extends BaseSessionAction
{
    /**
     * Text form of a displayer index as submitted by the page; blank or null means no report was
     * picked, so execute only lists the files.
     */
    private String selectedReportIndex;

    private Collection<BankingSummaryDisplayer> displayers;

    public String execute() throws Exception
    {
        setDisplayers(initDisplayers());
        if (!GenericValidator.isBlankOrNull(getSelectedReportIndex())) {
            // The index text is parsed with Integer.parseInt, so non-numeric input throws out of
            // execute instead of falling back to the listing.
            BankingSummaryDisplayer displayer = getSelectedDisplayer(Integer.parseInt(getSelectedReportIndex()));
            if (displayer != null) {
                IReportRunner runner = ReportRunnerFactory.getInstance(getUser()).getReportRunner();
                // Copy failures are printed and the user stays on the listing, so the "report"
                // result is only returned when the file was copied.
                try {
                    runner.copyReport(displayer.getFileLocation());
                }
                catch (Throwable exception) {
                    exception.printStackTrace();
                    return SUCCESS;
                }
                // The stored name is "/temp/" plus the bare file name, so a file named summary.pdf
                // is stored as /temp/summary.pdf under "reportFilename".
                getSessionStore().store("reportFilename", getScope(), "/temp/" + displayer.getFileName());
                return "report";
            }
        }
        return SUCCESS;
    }

    /**
     * Linear scan for the displayer whose index equals the requested one; returns null when none
     * matches, for example index 5 when only three files were listed.
     */
    private BankingSummaryDisplayer getSelectedDisplayer(int selectedIndex)
    {
        Collection<BankingSummaryDisplayer> displayers = getDisplayers();
        Iterator<BankingSummaryDisplayer> it = displayers.iterator();
        while (it.hasNext()) {
            BankingSummaryDisplayer displayer = it.next();
            if (displayer.getIndex() == selectedIndex) {
                return displayer;
            }
        }
        return null;
    }

    private Collection<BankingSummaryDisplayer> initDisplayers()
    {
        Collection<BankingSummaryDisplayer> displayers = new ArrayList<BankingSummaryDisplayer>();
        File bankingSummaryLocation = new File(IReportConstants.BANKING_SUMMARY_LOCATION);
        // A missing directory leaves the list empty, and execute then just shows the empty
        // listing.
        if (bankingSummaryLocation.exists()) {
            File[] files = bankingSummaryLocation.listFiles();
            for (File bankingSummary : files) {
                // Each index is the list size before the add, so the first file gets 0, the second
                // 1, and so on; File.listFiles gives no ordering guarantee, so the indexes only
                // line up with the listing built in the same request.
                displayers.add(new BankingSummaryDisplayer(bankingSummary, displayers.size()));
            }
        }
        return displayers;
    }

    public String getSelectedReportIndex()
    {
        return selectedReportIndex;
    }

    public void setSelectedReportIndex(String selectedReportIndex)
    {
        this.selectedReportIndex = selectedReportIndex;
    }

    public Collection<BankingSummaryDisplayer> getDisplayers()
    {
        return displayers;
    }

    public void setDisplayers(Collection<BankingSummaryDisplayer> displayers)
    {
        this.displayers = displayers;
    }
}
