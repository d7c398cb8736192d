package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import java.io.IOException;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * HtmlReportGeneratorCtrl class extends BaseCtrl to write the
 * report output held in the session.
 * 
 */
public class HtmlReportGeneratorCtrl extends BaseCtrl
{
    
    /**
     * Process methods that prints the report result to the servlet output stream
     * 
     * @return ActionForward - The ActionForword
     * 
     * @param ActionMapping actionMapping the action mapping
     * @param ActionForm actionForm the action form
     * @param HttpServletRequest request the http servlet request
     * @param HttpServletResponse response the http servlet response
     * 
     * @exception Throwable throwable the throwable
     */
    public ActionForward process(ActionMapping actionMapping, ActionForm actionForm, 
                                    HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        // The report text is read from the session under "REPORT_RESULT". This controller only
        // writes it out.
        String result =  (String)SessionObject.retrieve("REPORT_RESULT", request);
        ServletOutputStream out = null;
        try
        {
            // The content type must be set before the output stream is obtained and written, or it
            // is not applied.
            response.setContentType("text/html");
            out = response.getOutputStream();
            out.print(result);
            out.flush();
        }
        catch(IOException e)
        {
            // A write failure is only printed. The input forward is still returned.
            e.printStackTrace();
        }
        
        return actionMapping.getInputForward();
    }
}
