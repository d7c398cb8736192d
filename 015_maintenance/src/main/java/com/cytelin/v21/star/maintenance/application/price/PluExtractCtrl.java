/*
 * Runs the PLU extract once the user has confirmed. It builds the pluextract report for the
 * logged-in store and company from today's date, writes it as a text file in the reports temp
 * directory, and passes that file to a configured shell script. The script runs as a separate
 * process that is never waited on, so the success text names the file path, not the script's
 * outcome.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.reporting.reportobjects.V21ReportLoader;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.v21reports.V21Reports;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.Resources;

public class PluExtractCtrl extends BaseCtrl {
    protected ILog log = LogFactory.getLog(getClass());

    public ActionForward process (ActionMapping mapping,
                                  ActionForm actionForm,
                                  HttpServletRequest request,
                                  HttpServletResponse response) throws Throwable {

        PluExtractView view = (PluExtractView) actionForm;
        ActionErrors errors = new ActionErrors();

        // confirmContinue defaults to false, so nothing runs unless the form sets it; the error is
        // attached to that field and the same Success forward is used.
        if(!view.isConfirmContinue()){
            error(errors, "confirmContinue", "errors.actionNotConfirmed");
            saveErrors(request,errors);
            return findForward(mapping, "Success");
        }

        // Use the logged in organisational unit in the reports
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
        PrimaryKey storeOu   = (PrimaryKey) ous.get("storeOu");
        PrimaryKey companyOu = (PrimaryKey) ous.get("companyOu");

        V21Reports v21Reports = new V21Reports();
        // The form's date is overwritten with today's date, formatted for this request, and parsed
        // back below, so the report always starts from today.
        view.setDateFrom(Dates.displayDateOnly(request,new DateOnly()));
        Resources.getMessage(request,"format.date");
        Date dateFr   = null;
        try{
            dateFr    = Dates.parseDateOnly(request,view.getDateFrom());
        }
        catch(ParseException pe){
            log.error("Invalid From Date In Form");
        }
        // Hashtable rejects null values, so a failed parse or a missing storeOu or companyOu key
        // makes these puts throw NullPointerException.
        Hashtable params = new Hashtable();
        params.put("fromDate",dateFr);
        params.put("storeOu",storeOu);
        params.put("companyOu",companyOu);

      V21ReportLoader currentReport = new  V21ReportLoader("reports/pluextract");
      currentReport.setTempDirLocation(v21Reports.getTempDir());
      currentReport.generateReport(params,"","","","");
      // No separator is added, so the temp dir must end with one: "/tmp/" plus file name "plu" at
      // time 123 gives "/tmp/plu123.txt".
      String fullPath=v21Reports.getTempDir()+v21Reports.getFileName()+System.currentTimeMillis() ;
      fullPath+=".txt";
      File f = new File(fullPath);
      currentReport.formatReport(f,true,8);

      try {
        Configuration config = ConfigManager.getInstance().getConfiguration();
        String filePath      = config.getString("pdtFile.filePath", "");
        String scriptName    = config.getString("pdtFile.scriptName", "pdtplu.sh");

        if( log.isDebugEnabled() ) {
          log.debug("Found PDT file path from config: " + filePath );
          log.debug("Found PDTPLU script name: " + scriptName);
          log.debug("Executing Script "+filePath+scriptName );
        }

        // exec splits the command on whitespace, so the script gets two arguments: with filePath
        // "/opt/pdt/" it runs "/opt/pdt/pdtplu.sh /tmp/plu123.txt /opt/pdt/", and a space inside a
        // path would split it further.
        Process script = Runtime.getRuntime().exec(filePath + scriptName + " " + fullPath + " " + filePath);
        // Closing stdin and draining both streams keeps the script from blocking on a full pipe.
        script.getOutputStream().close();
        drain(script.getInputStream());
        drain(script.getErrorStream());

      } catch (Exception e) {
        log.fatal("Cannot find pdtFile.filePath in jack-config.xml, so can't get config parameters", e);
      }
      view.setSuccessText("File created at " + fullPath);
      return findForward(mapping, "Success");
    }

    /**
     * Reads and discards the stream on a daemon thread until end of stream, then closes it; read
     * and close errors are logged at debug level only.
     */
    private void drain(final InputStream in) {
        Thread reader = new Thread() {
            public void run() {
                byte[] buf = new byte[1024];
                try {
                    while (in.read(buf) != -1) {
                        // discard script output
                    }
                } catch (IOException e) {
                    log.debug("Error reading script output: " + e.getMessage());
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        log.debug("Error closing script output: " + e.getMessage());
                    }
                }
            }
        };
        reader.setDaemon(true);
        reader.start();
    }
}
