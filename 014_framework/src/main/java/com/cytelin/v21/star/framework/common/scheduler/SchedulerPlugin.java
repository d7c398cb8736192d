/*
 * Struts plug-in that ties a framework scheduler to the web application's lifecycle. On init it
 * waits ten seconds, creates and starts a scheduler, stores the deployment's real root path and
 * context path as global properties, and then publishes the scheduler in the servlet context under
 * DEFAULT_SCHEDULER. The scheduler is started before the properties are added, so jobs that fire
 * at once may not yet see them. On destroy it shuts the scheduler down and logs any failure
 * instead of throwing.
 */
package com.cytelin.v21.star.framework.common.scheduler;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import javax.servlet.ServletException;

import org.apache.struts.action.ActionServlet;
import org.apache.struts.action.PlugIn;
import org.apache.struts.config.ModuleConfig;

public class SchedulerPlugin implements PlugIn {
    protected ILog log = LogFactory.getLog(getClass());

    /**
     * Set by initialiseScheduler and read by every later step, so init must have run before
     * destroy or getScheduler return a usable value.
     */
    protected IScheduler scheduler;

    
    /**
     * @see org.apache.struts.action.PlugIn#init(org.apache.struts.action.ActionServlet, org.apache.struts.config.ModuleConfig)
     */
    public void init(ActionServlet actionServlet, ModuleConfig moduleConfig) throws ServletException {
        try {
            // wait ten seconds before initialising the scheduler
            Thread.sleep(1000*10);
            initialiseScheduler();
          
            // Real file system path of the web root, which can be null when the application is not
            // deployed from an expanded directory.
            String contextRoot = actionServlet.getServletContext().getRealPath("/");
            scheduler.addGlobalProperty(SchedulerConstants.CONTEXT_ROOT, contextRoot);
            
            String contextPath = actionServlet.getServletContext().getContextPath();
            // A root deployment reports "" as its context path, which is stored as "/"; a path
            // such as "/app" is stored unchanged.
            scheduler.addGlobalProperty(SchedulerConstants.CONTEXT_PATH,
                    (contextPath == null || contextPath.length() == 0) ? "/" : contextPath);
 
            // Other components find the scheduler by this attribute key only after this last step
            // succeeds.
            addSchedulerToContext(actionServlet);
        }
        catch (Exception e) {
            // Any failure, including an interrupted sleep, stops the plug-in from loading.
            log.error("Caught Exception initialising scheduler instance", e);
            throw new ServletException("Failed to initialise scheduler", e);
        }
    }
    
    
    protected void initialiseScheduler() throws Exception {
        if (log.isInfoEnabled()) {
            log.info("Initialising Scheduler...");
        }
        // A new scheduler is built through SchedulerHome on each call and started at once.
        scheduler = SchedulerHome.createScheduler();
        scheduler.start();    
    }

    
    protected void addSchedulerToContext(ActionServlet actionServlet) {
        if (log.isDebugEnabled()) {
            log.debug("Adding scheduler to application context using key: " + SchedulerConstants.DEFAULT_SCHEDULER);
        }
        actionServlet.getServletContext().setAttribute(
                SchedulerConstants.DEFAULT_SCHEDULER, 
                scheduler
            );
    }
    
    /**
     * @see org.apache.struts.action.PlugIn#destroy()
     */
    public void destroy() {
        try {
            log.info("Shutting down scheduler...");
            // Exceptions are logged rather than rethrown so application shutdown can carry on.
            scheduler.shutdown();
        }
        catch (Exception e) {
            log.error("Caught Exception shutting down scheduler", e);
        }
    }

    public IScheduler getScheduler() {
        return scheduler;
    }
}
