/*
 * Starts the heartbeat scheduler through WebXmlServlet against a local HeartbeatServer that logs
 * posted beats to a temp file. It then checks the Quartz trigger settings and polls that file
 * until a heartbeat arrives. servletURL must be set before the servlet starts so that the job
 * posts to this server. The finally block undoes each setup step in reverse.
 */
package com.cytelin.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.servlet.Servlet;

import org.junit.Test;
import org.quartz.Scheduler;
import org.quartz.SimpleTrigger;
import org.quartz.impl.StdSchedulerFactory;

import com.cytelin.v21.monitor.WebXmlServlet;

import uk.co.calvanex.beanstore.heartbeat.HeartbeatServer;

/**
 * The heartbeat scheduler of the data distribution web app, started as its web.xml starts it:
 * the heartbeat job runs at once and then every 15 minutes, and posts the company's heartbeat
 * to servletURL.
 */
public class HeartbeatJobTest
{
  @Test(timeout = 60000)
  public void theSchedulerPostsTheHeartbeat() throws Exception
  {
    File beats = File.createTempFile("heartbeats", ".log");
    HeartbeatServer central = new HeartbeatServer(beats.getPath());
    central.start(0);
    // The URL uses whatever port the server reports after start(0).
    System.setProperty("servletURL", "http://localhost:" + central.getPort() + "/data/server");
    Servlet servlet = null;
    try
    {
      servlet = WebXmlServlet.init("HeartbeatScheduler");
      StdSchedulerFactory factory = (StdSchedulerFactory) servlet.getServletConfig().getServletContext()
        .getAttribute("org.quartz.impl.StdSchedulerFactory.KEY");
      Scheduler scheduler = factory.getScheduler();
      // Not in standby means the servlet's init has already started the scheduler.
      assertFalse(scheduler.isInStandbyMode());
      SimpleTrigger trigger = (SimpleTrigger) scheduler.getTrigger("heartbeatTrigger", "heartbeat");
      // 15 minutes in milliseconds: 15 × 60 × 1000 = 900000.
      assertEquals(15 * 60 * 1000L, trigger.getRepeatInterval());
      assertEquals(SimpleTrigger.REPEAT_INDEFINITELY, trigger.getRepeatCount());

      String posted = "";
      // At most 100 polls 200 ms apart, about 20 seconds, well inside the 60-second test timeout.
      for (int i = 0; i < 100 && posted.indexOf("type=heartbeat") < 0; i++)
      {
        Thread.sleep(200);
        posted = new String(Files.readAllBytes(beats.toPath()), "UTF-8");
      }
      assertTrue(posted, posted.indexOf("type=heartbeat") >= 0);
      assertTrue(posted, posted.indexOf("interval=15") >= 0);
    }
    finally
    {
      if (servlet != null)
      {
        servlet.destroy();
      }
      System.clearProperty("servletURL");
      central.stop();
      beats.delete();
    }
  }
}
