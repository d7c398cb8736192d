package com.cytelin.v21.star.application.tillonlinestatus;

import com.cytelin.v21.star.domain.device.ITillOnlineStatus;
import com.cytelin.v21.star.domain.device.TillOnlineStatusHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * The ServletContextListener for the till online status application.
 */
public class TillOnlineStatusServletContextListener
        implements ServletContextListener 
{
    /** Our log. */
    protected ILog log = LogFactory.getLog(getClass());

    /** The ITillOnlineStatus that does active work. */
    private ITillOnlineStatus tillOnlineStatus = null;

    /**
     * Creates the worker and starts it.
     * 
     * @param event The event signalling the start up of the servlet context.
     *              Should be ignored.
     */
    public void contextInitialized(ServletContextEvent event)
    {
        if (log.isDebugEnabled()) {
            log.debug("Starting...");
        }
        // The worker is kept in a field so that contextDestroyed stops the same instance that was
        // started here.
        tillOnlineStatus  = TillOnlineStatusHome.create();
        tillOnlineStatus.start();
    }

    /**
     * Stops the worker.
     * 
     * @param event The event signalling the destruction of the servlet context.
     *              Should be ignored.
     */
    public void contextDestroyed(ServletContextEvent event)
    {
        if (log.isDebugEnabled()) {
            log.debug("Stopping...");
        }
        // This relies on contextInitialized having completed. If create failed, the field is still
        // null and this throws NullPointerException.
        tillOnlineStatus.stop();
    }
}
