package com.cytelin.v21.star2.application.cashoffice.action.report;

/**
 * Action class for the Goodwill by Supervisor report.
 *
 */
public class ViewGoodwillByUser extends ViewReturnsByUser
{
    /**
     * The report filename to run.
     * 
     * @return the reportFileName
     */
    @Override
    public String getReportFileName() {
        // Uses the Returns By User prompts and parameters; only the report name differs.
        return "Goodwill_By_Supervisor_Report";
    }
}
