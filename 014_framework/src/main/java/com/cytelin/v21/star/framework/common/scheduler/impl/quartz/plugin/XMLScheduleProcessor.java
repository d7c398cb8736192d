package com.cytelin.v21.star.framework.common.scheduler.impl.quartz.plugin;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.scheduler.impl.quartz.QuartzCronTrigger;
import com.cytelin.v21.star.framework.common.scheduler.impl.quartz.QuartzJobDetail;
import com.cytelin.v21.star.framework.common.scheduler.impl.quartz.QuartzSimpleTrigger;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;
import org.quartz.spi.SchedulerPlugin;
import org.quartz.xml.JobSchedulingBundle;
import org.quartz.xml.JobSchedulingDataProcessor;
import org.quartz.xml.ValidationException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * An extension of JobSchedulingDataProcessor that supports JobDataMaps. As a scheduler plug-in
 * (quartz.properties) it schedules the jobs of its file (property fileName, default
 * quartz_jobs.xml, found on the class path or as a file) when the scheduler starts.
 */
public class XMLScheduleProcessor extends JobSchedulingDataProcessor implements SchedulerPlugin {
	
	/**
	 * Name of the element under job-detail that holds one job data entry in its name and value
	 * attributes.
	 */
	protected static final String TAG_JOB_PARAM = "param";
	
	protected ILog log = LogFactory.getLog(getClass());

	/** The tags of a job-detail element, and those of them that are optional. */
	protected static final String[] TAGS_JOB_DETAIL = {"name", "group", "job-class", "volatility",
		"durability", "recover"};
	protected static final String[] TAGS_JOB_DETAIL_OPTIONS = {"volatility", "durability", "recover"};
	protected static final String[] TAGS_SIMPLE = {"name", "group", "job-name", "job-group",
		"start-time", "end-time", "repeat-count", "repeat-interval"};
	protected static final String[] TAGS_CRON = {"name", "group", "job-name", "job-group",
		"start-time", "end-time", "cron-expression", "time-zone"};

	/** Format of the start-time and end-time values. */
	protected static final DateFormat FORMATTER = new SimpleDateFormat(DTD_DATE_FORMAT);

	private Scheduler scheduler;
	private String fileName = QUARTZ_XML_FILE_NAME;

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void initialize(String name, Scheduler aScheduler) throws SchedulerException {
		this.scheduler = aScheduler;
	}

	public void start() {
		try {
			log.info("Loading the job schedule " + fileName);
			processFileAndScheduleJobs(fileName, scheduler, true);
		} catch (Exception e) {
			log.error("Cannot load the job schedule " + fileName, e);
		}
	}

	public void shutdown() {
	}

	/**
	 * Read the file's job elements (each a job-detail and an optional trigger) into the scheduled
	 * jobs.
	 */
	public void processFile(String fileName, String systemId) throws ValidationException,
			SchedulerException, ClassNotFoundException, ParseException {
		scheduledJobs.clear();
		jobsToSchedule.clear();
		InputStream in = null;
		try {
			in = getInputStream(fileName);
			if (in == null) {
				throw new SchedulerException("Job schedule not found: " + fileName);
			}
			InputSource source = new InputSource(in);
			source.setSystemId(systemId);
			Node root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(source)
				.getDocumentElement();
			for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
				if ("job".equals(node.getNodeName())) {
					parseJob(node);
				}
			}
			// scheduleJobs schedules the bundles of jobsToSchedule
			jobsToSchedule.addAll(scheduledJobs.values());
		} catch (SchedulerException e) {
			throw e;
		} catch (Exception e) {
			if (e instanceof ValidationException) throw (ValidationException) e;
			if (e instanceof ClassNotFoundException) throw (ClassNotFoundException) e;
			if (e instanceof ParseException) throw (ParseException) e;
			throw new SchedulerException("Cannot read the job schedule " + fileName, e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// the schedule has been read; nothing more to do
				}
			}
		}
	}

	/** The first child element of the node with the tag, or null. */
	protected Node getSingleElementByTagName(Node node, String tag) {
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE && tag.equals(child.getNodeName())) {
				return child;
			}
		}
		return null;
	}

	/** The child elements of the node with the tags, by tag. */
	protected Map getSingleElementsByTagName(Node node, String[] tags) {
		Map nodes = new HashMap();
		for (int i = 0; i < tags.length; i++) {
			Node child = getSingleElementByTagName(node, tags[i]);
			if (child != null) {
				nodes.put(tags[i], child);
			}
		}
		return nodes;
	}

	/** The trimmed text of the element of the tag, or null. */
	protected String getNodeValue(Map nodes, String tag) {
		Node node = (Node) nodes.get(tag);
		return node == null ? null : node.getTextContent().trim();
	}

	/** A value that is given (an empty text is not). */
	protected boolean isValid(Object value) {
		return value != null && !"".equals(value);
	}

	/** A required value: ValidationException when it is not given. */
	protected boolean validate(Object value) throws ValidationException {
		if (!isValid(value)) {
			throw new ValidationException("A required value of the job schedule is missing");
		}
		return true;
	}

	/** Add the simple or cron trigger of the trigger element (if any) to the job. */
	protected void parseTrigger(Node node, JobSchedulingBundle job)
		throws ValidationException, ParseException {
		if (node == null) {
			return;
		}
		Trigger trigger = null;
		Node simple = getSingleElementByTagName(node, "simple");
		Node cron = getSingleElementByTagName(node, "cron");
		if (simple != null) {
			Map n = getSingleElementsByTagName(simple, TAGS_SIMPLE);
			trigger = parseSimpleTrigger(getNodeValue(n, "name"), getNodeValue(n, "group"),
				getNodeValue(n, "job-name"), getNodeValue(n, "job-group"),
				getNodeValue(n, "start-time"), getNodeValue(n, "end-time"),
				getNodeValue(n, "repeat-count"), getNodeValue(n, "repeat-interval"));
		} else if (cron != null) {
			Map n = getSingleElementsByTagName(cron, TAGS_CRON);
			trigger = parseCronTrigger(getNodeValue(n, "name"), getNodeValue(n, "group"),
				getNodeValue(n, "job-name"), getNodeValue(n, "job-group"),
				getNodeValue(n, "start-time"), getNodeValue(n, "end-time"),
				getNodeValue(n, "cron-expression"), getNodeValue(n, "time-zone"));
		}
		if (trigger != null) {
			job.addTrigger(trigger);
		}
	}

    /**
     * Parse an XML node containing job details, and add the configuration to
     * the current job scheduling bundle.
     *
     * @param node the node to parse
     */
    protected void parseJob(Node node)
        throws
        ParseException,
        ClassNotFoundException,
        ValidationException,
        SchedulerException {
        // A JobDetailBundle is used so that parseJobDetail can set the job detail through its
        // override.
        JobSchedulingBundle job = new JobDetailBundle();
        Node jobDetailNode = getSingleElementByTagName(node, "job-detail");
        parseJobDetail(jobDetailNode, job);
        Node triggerNode = getSingleElementByTagName(node, "trigger");
        parseTrigger(triggerNode, job);
        // The bundle is added only after both the detail and the trigger parse; an exception from
        // either adds nothing.
        addScheduledJob(job);
    }

    /**
     * Parse an XML node containing job detail definitions into the current
     * JobSchedulingBundle.
     *
     * @param node the node to parse
     * @param job the JobSchedulingBundle to update
     */
    protected void parseJobDetail(Node node, JobSchedulingBundle job)
        throws ValidationException, ClassNotFoundException {
        Map nodes = getSingleElementsByTagName(node, TAGS_JOB_DETAIL);
        JobDetail jobDetail = null;

        String name = getNodeValue(nodes, "name");
        validate(name);
        String group = getNodeValue(nodes, "group");
        validate(group);
        String jobClassName = getNodeValue(nodes, "job-class");
        validate(jobClassName);
        // A missing job-class leaves the class null. An unknown class name makes Class.forName
        // throw ClassNotFoundException.
        Class jobClass = jobClassName != null
            ? Class.forName(jobClassName) : null;

        String volatility = getNodeValue(nodes, "volatility");
        String durability = getNodeValue(nodes, "durability");
        String recover = getNodeValue(nodes, "recover");

        if (!validate(TAGS_JOB_DETAIL_OPTIONS)) {
            jobDetail = new QuartzJobDetail(name, group, jobClass);
        } else {
            // Boolean.valueOf yields true only for "true" in any case. Null or any other text
            // gives false.
            jobDetail = new QuartzJobDetail(name, group, jobClass,
                Boolean.valueOf(volatility).booleanValue(),
                Boolean.valueOf(durability).booleanValue(),
                Boolean.valueOf(recover).booleanValue());
        }
        
		try {
			// Check for all the param tags and add them to the Job DataMap
			NodeList paramNodes = XPathAPI.selectNodeList(node, TAG_JOB_PARAM);
			for(int i = 0; i < paramNodes.getLength(); i++) {
				Node paramNode = paramNodes.item(i);
				NamedNodeMap attsMap = paramNode.getAttributes();
				
				// Each param must carry both name and value attributes; getNamedItem returns null
				// for a missing one.
				String paramName = attsMap.getNamedItem("name").getNodeValue();
				String paramValue = attsMap.getNamedItem("value").getNodeValue();
				
				if (log.isDebugEnabled()) {
					log.debug("paramName: " + paramName);
					log.debug("paramValue: " + paramValue);
				}
				// A repeated param name overwrites the earlier value. All values are stored as
				// strings.
				jobDetail.getJobDataMap().put(paramName, paramValue);
			} // for(int i = 0; i < paramNodes.getLength(); i++)
		} catch (TransformerException e) {
			log.error("Caught Exception parsing xml", e);
		} // try/catch
        

        // Only a valid detail is stored; otherwise the bundle holds no job detail.
        if (isValid(jobDetail)) {
            ((JobDetailBundle)job).setJobDetail(jobDetail);
        }
    }

    /**
     * Build a SimpleTrigger from the trigger name and group, job name and
     * group and the schedule details passed in as parameters.
     *
     * @param triggerName the name for the new trigger
     * @param triggerGroup the group for the new trigger
     * @param jobName the name of the job
     * @param jobGroup the group of the job
     * @param triggerStartTime the start time for the new trigger
     * @param triggerEndTime the end time for the new trigger
     * @param repeatCount the repeat count
     * @param repeatInterval the repeat interval
     * @return a SimpleTrigger configured as specified
     */
    protected SimpleTrigger parseSimpleTrigger(String triggerName,
        String triggerGroup, String jobName, String jobGroup,
        String triggerStartTime, String triggerEndTime, String repeatCount,
        String repeatInterval)
        throws ValidationException, ParseException  {
        SimpleTrigger trigger = null;
        Date startTime = null;
        // Without both a trigger name and a group, this method returns null.
        if (isValid(triggerName) && isValid(triggerGroup)) {
            if (isValid(triggerStartTime)) {
                startTime = FORMATTER.parse(triggerStartTime);
            }
            if (isValid(repeatCount) && isValid(repeatInterval)) {
                // Non-numeric text throws NumberFormatException. The interval is parsed within long
                // range.
                int repeatCountNum = Integer.parseInt(repeatCount);
                long repeatIntervalNum = Long.parseLong(repeatInterval);
                if (isValid(triggerStartTime)) {
                    // With a start time but no end time, the trigger is built without an end time.
                    Date endTime = isValid(triggerEndTime)
                        ? FORMATTER.parse(triggerEndTime) : null;
                    // Job name and group are passed only when both are present.
                    if (isValid(jobName) && isValid(jobGroup)) {
                        trigger = new QuartzSimpleTrigger(triggerName,
                            triggerGroup, jobName, jobGroup, startTime,
                            endTime, repeatCountNum, repeatIntervalNum);
                    } else {
                        trigger = new QuartzSimpleTrigger(triggerName,
                            triggerGroup, startTime, endTime,
                            repeatCountNum, repeatIntervalNum);
                    }
                } else {
                    // Without a start time, only the repeat count and interval are used, and any
                    // end time is ignored.
                    trigger = new QuartzSimpleTrigger(triggerName, triggerGroup,
                        repeatCountNum, repeatIntervalNum);
                }
            } else {
                // Without repeat settings, only the start time, if any, is passed on.
                if (startTime != null) {
                    trigger = new QuartzSimpleTrigger(triggerName, triggerGroup,
                        startTime);
                } else {
                    trigger = new QuartzSimpleTrigger(triggerName,
                        triggerGroup);
                }
            }
        }
        return trigger;
    }

    /**
     * Build a CronTrigger from the trigger name and group, job name and
     * group and the schedule details passed in as parameters.
     *
     * @param triggerName the name for the new trigger
     * @param triggerGroup the group for the new trigger
     * @param jobName the name of the job
     * @param jobGroup the group of the job
     * @param triggerStartTime the start time for the new trigger
     * @param triggerEndTime the end time for the new trigger
     * @param cronExpression the cron expression
     * @param timeZoneId the id of the time zone
     * @return a CronTrigger configured as specified
     */
    protected CronTrigger parseCronTrigger(String triggerName,
        String triggerGroup, String jobName, String jobGroup,
        String triggerStartTime, String triggerEndTime, String cronExpression,
        String timeZoneId)  throws ValidationException, ParseException {
        CronTrigger trigger = null;

        // Without both a trigger name and a group, this method returns null.
        if (isValid(triggerName) && isValid(triggerGroup)) {
            // Without a job name and group, only the trigger name and group, the cron expression
            // and the time zone are used.
            if (isValid(jobName) && isValid(jobGroup)) {
                if (isValid(cronExpression)) {
                    TimeZone timeZone = null;

                    if (isValid(timeZoneId)) {
                        // TimeZone.getTimeZone returns GMT for an unrecognised id instead of
                        // failing.
                        timeZone = TimeZone.getTimeZone(timeZoneId);
                    }

                    // Start and end are used only as a pair. If either is missing, both are
                    // ignored.
                    if (isValid(triggerStartTime) && isValid(triggerEndTime)) {
                        Date startTime = FORMATTER.parse(triggerStartTime);
                        Date endTime = FORMATTER.parse(triggerEndTime);

                        if (timeZone != null) {
                            trigger = new QuartzCronTrigger(triggerName,
                                triggerGroup, jobName, jobGroup, startTime,
                                endTime, cronExpression, timeZone);
                        } else {
                            trigger = new QuartzCronTrigger(triggerName,
                                triggerGroup, jobName, jobGroup, startTime,
                                endTime, cronExpression);
                        }
                    } else {
                        if (timeZone != null) {
                            trigger = new QuartzCronTrigger(triggerName,
                                triggerGroup, jobName, jobGroup,
                                cronExpression, timeZone);
                        } else {
                            trigger = new QuartzCronTrigger(triggerName,
                                triggerGroup, jobName, jobGroup,
                                cronExpression);
                        }
                    }
                } else {
                    // Without a cron expression, the time zone and start and end times are ignored
                    // too.
                    trigger = new QuartzCronTrigger(triggerName, triggerGroup,
                        jobName, jobGroup);
                }
            } else {
                trigger = new QuartzCronTrigger(triggerName, triggerGroup);
                if (isValid(cronExpression)) {
                    if (isValid(timeZoneId)) {
                        trigger.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                    }
                    trigger.setCronExpression(cronExpression);
                }
            }
        }

        return trigger;
    }
} // class XMLScheduleProcessor
