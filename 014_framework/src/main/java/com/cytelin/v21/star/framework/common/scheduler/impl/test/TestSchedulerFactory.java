/*
 * Supplies an IScheduler whose every operation does nothing and keeps no state, so code that needs
 * a scheduler can run without one doing any work. createScheduler builds a new TestScheduler on
 * each call, and because TestScheduler is a non-static inner class, each instance holds a
 * reference to the factory that made it. Commands such as start, pause, shutdown, scheduling,
 * triggering and listener registration return with no effect. Queries answer as if nothing was
 * ever added: null for single objects, lists, sets and dates, false for booleans, 0 for trigger
 * state, and empty arrays for name and trigger lookups.
 */
package com.cytelin.v21.star.framework.common.scheduler.impl.test;

import com.cytelin.v21.star.framework.common.scheduler.ICalendar;
import com.cytelin.v21.star.framework.common.scheduler.IJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.IJobListener;
import com.cytelin.v21.star.framework.common.scheduler.IScheduler;
import com.cytelin.v21.star.framework.common.scheduler.ISchedulerFactory;
import com.cytelin.v21.star.framework.common.scheduler.ITrigger;
import com.cytelin.v21.star.framework.common.scheduler.exceptions.SchedulerException;

import java.util.Date;
import java.util.List;
import java.util.Set;

public class TestSchedulerFactory implements ISchedulerFactory {

	/**
	 * Returns a fresh scheduler each time with nothing cached or shared; since no instance holds
	 * state, callers cannot tell the instances apart through the interface.
	 */
	public IScheduler createScheduler() throws SchedulerException {
		return new TestScheduler();
	}

	private class TestScheduler implements IScheduler {

		public String getSchedulerName() throws Exception {
			return null;
		}

		public String getSchedulerInstanceId() throws Exception {
			return null;
		}

		public void start() throws Exception {
		}

		public void pause() throws Exception {
		}

		/**
		 * Stays false even after pause or pauseAll, as neither records anything.
		 */
		public boolean isPaused() throws Exception {
			return false;
		}

		public void shutdown() throws Exception {
		}

		public void shutdown(boolean waitForJobsToComplete) throws Exception {
		}

		/**
		 * Answers false even after either shutdown overload has been called, since neither records
		 * anything.
		 */
		public boolean isShutdown() throws Exception {
			return false;
		}

		/**
		 * Gives null rather than an empty list, unlike the array queries below, so callers
		 * iterating the result must check for null first.
		 */
		public List getCurrentlyExecutingJobs() throws Exception {
			return null;
		}

		/**
		 * Neither scheduleJob overload registers anything; both return null instead of a first
		 * fire time.
		 */
		public Date scheduleJob(IJobDetail jobDetail, ITrigger trigger) throws Exception {
			return null;
		}

		public Date scheduleJob(ITrigger trigger) throws Exception {
			return null;
		}

		public boolean unscheduleJob(final String triggerName, final String groupName) throws Exception {
			return false;
		}

		public void addJob(final IJobDetail jobDetail, final boolean replace) throws Exception {
		}

		public boolean deleteJob(final String jobName, final String groupName) throws Exception {
			return false;
		}

		public void triggerJob(final String jobName, final String groupName) throws Exception {
		}

		public void triggerJobWithVolatileTrigger(final String jobName, final String groupName) throws Exception {
		}

		public void pauseJob(final String jobName, final String groupName) throws Exception {
		}

		public void pauseJobGroup(final String groupName) throws Exception {
		}

		public void pauseTrigger(final String triggerName, final String groupName) throws Exception {
		}

		public void pauseTriggerGroup(final String groupName) throws Exception {
		}

		public void resumeJob(final String jobName, final String groupName) throws Exception {
		}

		public void resumeJobGroup(final String groupName) throws Exception {
		}

		public void resumeTrigger(final String triggerName, final String groupName) throws Exception {
		}

		public void resumeTriggerGroup(final String groupName) throws Exception {
		}

		public void pauseAll() throws Exception {
		}

		public void resumeAll() throws Exception {
		}

		/**
		 * The name and trigger lookups return new zero-length arrays, so loops over them run zero
		 * times without needing a null check.
		 */
		public String[] getJobGroupNames() throws Exception {
			return new String[0];
		}

		public String[] getJobNames(final String groupName) throws Exception {
			return new String[0];
		}

		public ITrigger[] getITriggersOfJob(final String jobName, final String groupName) throws Exception {
			return new ITrigger[0];
		}

		public String[] getTriggerGroupNames() throws Exception {
			return new String[0];
		}

		public String[] getTriggerNames(final String groupName) throws Exception {
			return new String[0];
		}

		public IJobDetail getIJobDetail(final String jobName, final String jobGroup) throws Exception {
			return null;
		}

		public ITrigger getITrigger(final String triggerName, final String triggerGroup) throws Exception {
			return null;
		}

		/**
		 * Every trigger reports state 0, whatever its name or group.
		 */
		public int getTriggerState(final String triggerName, final String triggerGroup) throws Exception {
			return 0;
		}

		public void addCalendar(final String calName, final ICalendar calendar, final boolean replace) throws Exception {
		}

		public boolean deleteCalendar(final String calName) throws Exception {
			return false;
		}

		public ICalendar getICalendar(final String calName) throws Exception {
			return null;
		}

		public String[] getCalendarNames() throws Exception {
			return new String[0];
		}

		public void addGlobalJobListener(final IJobListener jobListener) throws Exception {
		}

		public void addJobListener(final IJobListener jobListener) throws Exception {
		}

		public boolean removeGlobalJobListener(final IJobListener jobListener) throws Exception {
			return false;
		}

		public boolean removeJobListener(final String name) throws Exception {
			return false;
		}

		public List getGlobalJobListeners() throws Exception {
			return null;
		}

		public Set getJobListenerNames() throws Exception {
			return null;
		}

		public IJobListener getIJobListener(final String name) throws Exception {
			return null;
		}
		
		/**
		 * Properties are not stored: adding returns null as if no previous value existed, and
		 * getGlobalProperty returns null for any key afterwards.
		 */
		public Object addGlobalProperty(Object key, Object value) {
			return null;
		}

		public Object getGlobalProperty(Object key) {
			return null;
		}

		public Object removeGlobalProperty(Object key) {
			return null;
		}

	}

}
