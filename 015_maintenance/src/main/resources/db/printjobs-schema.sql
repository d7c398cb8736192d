-- Print jobs (trading day): the cycle scripts that PrintJobLoader and ReportJobLoader read. Loads after
-- tradingday-schema.sql (CYCLE_SCRIPT, CYCLE_STEP, CYCLE_TASK); loads again without change.
-- Each step of type 2 of such a script is a print request: CYST_STEP_PARAMS
-- "PrintJobReportName=<report>;PrintJobContextRoot=<folder>;PrintJobContextPath=<path>;<report parameter>=<value>;..."
-- (ReportJobLoader adds the context root and path of the web app and the store of the server's DEVICE row itself),
-- CYST_EARLIEST_TIME the time (HHmmss) it prints.
--   PRINT (2881): the print requests of the day, loaded by the schedule file's printJobs.PrintJobLoader; each is
--     printed by PrintJob at its time and then deleted (a request prints once).
--   REPORTS (2882): the reports printed every day (ReportPrinter, kept), loaded by printJobs.ReportJobLoader of the
--     schedule file or by script PRINTREPORTS (2883) from job control (/jobListExecute.do?listId=PRINTREPORTS).
INSERT IGNORE INTO CYCLE_SCRIPT (CYSC_SCRIPT_ID, CYSC_SCRIPT_CODE, ORGU_ID, CYSC_SCRIPT_DESC, CYSC_SCRIPT_STATUS, LCOUNT) VALUES
  (2881, 'PRINT', 1, 'Print requests', 1, 1),
  (2882, 'REPORTS', 1, 'Reports printed every day', 1, 1),
  (2883, 'PRINTREPORTS', 1, 'Load the daily reports', 1, 1);
INSERT IGNORE INTO CYCLE_TASK (CYTA_TASK_ID, CYTA_TASK_CODE, ORGU_ID, CYTA_TASK_DESC, CYTA_TASK_FUNCTION, CYTA_TASK_EXTERNAL, LCOUNT) VALUES
  (2881, 'RPTLOAD', 1, 'Load the daily reports', 'com.cytelin.v21.star.domain.jobs.ReportJobLoader', 0, 1);
INSERT IGNORE INTO CYCLE_STEP (CYST_STEP_ID, CYSC_SCRIPT_ID, CYST_STEP_SEQ_RUN, CYST_STEP_DESC, CYST_EARLIEST_TIME, CYST_STEP_TYPE, CYSC_SCRIPT_ID_RUN, CYTA_TASK_ID_RUN, CYTA_TASK_ID_FAIL, CYST_STEP_PARAMS, CYST_STEP_STATUS, LCOUNT) VALUES
  (2881, 2881, 1, 'Print the user details', '000500', 2, NULL, NULL, NULL,
   'PrintJobReportName=userDetailsReport;PrintJobContextRoot=/tmp/;PrintJobContextPath=/maintenance;report_type_08=USER;report_option_06=ALL_EMPLOYEES;store_id=1;store_code=0001;store_name=Store 0001', 0, 1),
  (2882, 2882, 1, 'Daily user details', '060000', 2, NULL, NULL, NULL,
   'PrintJobReportName=userDetailsReport;report_type_08=USER;report_option_06=ALL_EMPLOYEES', 0, 1),
  (2883, 2883, 1, 'Load the daily reports', NULL, 2, NULL, 2881, NULL, 'REPORTS', 0, 1);
