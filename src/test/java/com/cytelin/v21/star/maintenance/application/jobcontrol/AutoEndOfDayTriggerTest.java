/*
 * Starts the Spring context and the scheduler it provides, then checks the AutoEndOfDayTrigger
 * state in group autoEndOfDay while jobs run as "ManualJob" with an instant trigger. Running the
 * pause job should bring the trigger to PAUSED, and running the resume job should bring it back to
 * NORMAL, each waited for by polling. A second test gives JobExecuteCtrl a job class that is not a
 * job and checks that it answers Failure and schedules nothing. The scheduler is shut down in
 * finally in both tests.
 */
package com.cytelin.v21.star.maintenance.application.jobcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.domain.jobs.PauseAutoEODTrigger;
import com.cytelin.v21.star.domain.jobs.ResumeAutoEODTrigger;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.JobDetailFactory;
import com.cytelin.v21.star.framework.common.scheduler.SchedulerHome;
import com.cytelin.v21.star.framework.common.scheduler.TriggerFactory;
import com.cytelin.v21.star.maintenance.application.scheduler.JobExecuteCtrl;
import com.cytelin.v21.star.maintenance.application.scheduler.JobExecuteView;

/**
 * Job control's "Run now" (a ManualJob with an instant trigger, as JobExecuteCtrl schedules it) of PauseAutoEODTrigger
 * pauses the schedule file's AutoEndOfDayTrigger; ResumeAutoEODTrigger run the same way makes it run again.
 */
public class AutoEndOfDayTriggerTest {

    /**
     * Compared with the int that getTriggerState returns.
     */
    private static final int NORMAL = 0;
    private static final int PAUSED = 1;

    @Test
    public void pauseThenResumeFromJobControl() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        IScheduler scheduler = SchedulerHome.createScheduler();
        scheduler.start();
        try {
            // The trigger must start in NORMAL, or the pause check below proves nothing.
            assertEquals(NORMAL, scheduler.getTriggerState("AutoEndOfDayTrigger", "autoEndOfDay"));
            runNow(scheduler, PauseAutoEODTrigger.class);
            assertEquals(PAUSED, waitForState(scheduler, PAUSED));
            runNow(scheduler, ResumeAutoEODTrigger.class);
            assertEquals(NORMAL, waitForState(scheduler, NORMAL));
        } finally {
            scheduler.shutdown();
        }
    }

    @Test
    public void jobControlRunsOnlyAJobClass() throws Exception {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
        final IScheduler scheduler = SchedulerHome.createScheduler();
        JobExecuteCtrl ctrl = new JobExecuteCtrl();
        // The controller reaches the scheduler through the servlet context; this context answers
        // every getAttribute call with the test's scheduler, whatever the name.
        ctrl.setServlet(new ActionServlet() {
            public ServletContext getServletContext() {
                return (ServletContext) proxy(ServletContext.class, "getAttribute", scheduler);
            }
        });
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        mapping.addForwardConfig(new ActionForward("Success", "/Success", false));
        mapping.addForwardConfig(new ActionForward("Failure", "/Failure", false));
        JobExecuteView view = new JobExecuteView();
        view.setJobClass("java.lang.String");
        try {
            assertEquals("/Failure", ctrl.execute(mapping, view,
                (HttpServletRequest) proxy(HttpServletRequest.class, "getSession", proxy(HttpSession.class, "", null)), null).getPath());
            // Nothing was scheduled under the ManualJob name in DEFAULT.
            assertNull(scheduler.getIJobDetail("ManualJob", "DEFAULT"));
        } finally {
            scheduler.shutdown();
        }
    }

    /** An object of the given type whose method of that name answers value; the others answer null. */
    private static Object proxy(Class type, final String method, final Object value) {
        // The lambda compares method names only, so overloads share one answer, and hashCode or
        // equals calls get null.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (p, m, args) ->
            m.getName().equals(method) ? value : null);
    }

    private static void runNow(IScheduler scheduler, Class job) throws Exception {
        // A ManualJob still scheduled from an earlier call would share this name, so this waits in
        // 100 ms steps until it is gone, with no time limit.
        while (scheduler.getIJobDetail("ManualJob", "DEFAULT") != null) {
            Thread.sleep(100);
        }
        scheduler.scheduleJob(JobDetailFactory.createJobDetail("ManualJob", job),
            TriggerFactory.createInstantTrigger("ManualJobTrigger"));
    }

    /**
     * Polls up to 100 times at 100 ms, about 10 seconds. It returns the last state seen, so a
     * failed assertion shows the actual state.
     */
    private static int waitForState(IScheduler scheduler, int state) throws Exception {
        int now = scheduler.getTriggerState("AutoEndOfDayTrigger", "autoEndOfDay");
        for (int i = 0; i < 100 && now != state; i++) {
            Thread.sleep(100);
            now = scheduler.getTriggerState("AutoEndOfDayTrigger", "autoEndOfDay");
        }
        return now;
    }
}
