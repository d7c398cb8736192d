/*
 * Serves the historical connections graph. It creates a uniquely named temporary PNG under the web
 * application's /jsp/admin/monitoring directory and has the monitoring service draw the graph into
 * it. It then stores the result flag and the file's URL on the view and forwards to "Success".
 */
package com.cytelin.v21.star.application.monitoring;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.service.monitoring.IMonitoringService;
import com.cytelin.v21.star.service.monitoring.MonitoringServiceHome;

import java.io.File;
import java.net.MalformedURLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The controller for the monitoring of historical concurrent connections to the system.
 */
public class HistoricalConnectionsCtrl
    extends BaseCtrl
{
    protected ActionForward process(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response)
            throws Throwable
    {
        HistoricalConnectionsView view = (HistoricalConnectionsView)form;
        view.getStartDate();
        view.getEndDate();
        view.getWidth();
        view.getHeight();

        File imagePath = new File(getServlet().getServletContext().getRealPath("/jsp/admin/monitoring"));
        // createTempFile picks a name such as connectionsNNNN.png in that directory; deleteOnExit
        // removes it when the JVM stops.
        File outputPNG = File.createTempFile("connections", ".png", imagePath);
        outputPNG.deleteOnExit();
        
        IMonitoringService service = MonitoringServiceHome.create();
        boolean runYet = service.createHistoricalConnectionsGraph("Historical Connections", outputPNG, 1, 640, 480);

        view.setRunYet(runYet);
        
        if (!runYet) {
            // get rid of the empty file
            outputPNG.delete();
        }

        try {
            // The URL is set even when runYet is false and the file was deleted, so the view's
            // runYet flag is what tells the cases apart.
            view.setImageURL(outputPNG.toURL().toString());
        }
        catch (MalformedURLException mue) {
            // On failure the image URL stays unset, but the request still forwards to "Success".
            log.error("mue", mue);
        }
        
        return findForward(mapping, "Success");
    }
}
