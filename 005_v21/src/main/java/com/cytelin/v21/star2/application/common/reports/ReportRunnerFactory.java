package com.cytelin.v21.star2.application.common.reports;

import com.opensymphony.xwork2.ActionContext;
import com.cytelin.v21.star2.domain.user.IUser;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * Factory class holding the report runner singletons.
 */
public class ReportRunnerFactory {
	// Instance variables
	private static IReportRunner reportRunner = null;
	private static V21ReportRunner v21ReportRunner = null;
	/**
	 * Created by the first getInstance call of either overload. Later calls of the context
	 * overload return the same object; the user overload hands each call a factory of its own.
	 */
	private static ReportRunnerFactory instance = null;
	/** The runner of the one caller this factory was handed to by the user overload. */
	private IReportRunner userRunner = null;

	// Configuration variables
	private static String propertiesName = null;
	protected Logger log = Logger.getLogger(ReportRunnerFactory.class);

	// Config constants
	protected static final String CONFIG_NODE_NAME = "reportRunner";

	protected static final String CONFIG_ENTRY_IMPLEMENTATION_CLASS = "com.cytelin.v21.star.framework.application.reports.JREngineRunner";

	protected static final String CONFIG_ENTRY_PROPERTIES_FILE = "reportRunner.propertiesFile";

	protected static final String CONFIG_ENTRY_V21REPORTS_DIRECTORY = "reports";

	protected static final String CONFIG_ENTRY_V21REPORTS_INSTANCES = "5";

	// Config variables
	protected static String v21ReportDir = CONFIG_ENTRY_V21REPORTS_DIRECTORY;

	protected static int v21ReportInstances = 1;

	/**
	 * Constructor - private as is a factory class.
	 */
	private ReportRunnerFactory() {
	}

	/**
	 * Get an instance of the ReportRunnerFactory object. This is a static factory that runs once initially and then allocates the same instance each time.
	 * 
	 * @return The singleton ReportRunnerFactory object.
	 */
	public static synchronized ReportRunnerFactory getInstance(String contextRoot, String contextPath) {
		// Setup runs only on the first call. The context passed on later calls is ignored.
		if (instance == null) {
			instance = new ReportRunnerFactory();

			// Has a valid report runner been set over-ride?
			if (reportRunner != null && reportRunner instanceof BasicReportRunner) {
				BasicReportRunner runner = (BasicReportRunner)reportRunner;

				// Context and properties are set before initialise, so initialise sees them.
				runner.setContext(contextRoot, contextPath);
				runner.setProperties(propertiesName);
				runner.setDatabaseDetails("oracle.jdbc.driver.OracleDriver", "jdbc:oracle:thin:@dbhost.example:1521:cdbtest1", "<DB_USER>", "<DB_PASSWORD>");
				runner.initialise();
			}
			if (v21ReportRunner != null) {
				v21ReportRunner.initialise();
				v21ReportRunner.setContext(contextRoot, contextPath);
			}
		}
		return instance;
	}

	/**
	 * Get an instance of the ReportRunnerFactory object. This is a static factory that runs once initially and then allocates a factory for each caller.
	 * 
	 * @return A ReportRunnerFactory object whose runner runs reports as anUser.
	 */
	public static synchronized ReportRunnerFactory getInstance(IUser anUser) {
		// Reads the request from the XWork ActionContext, so this must be called on a thread
		// handling an action.
		HttpServletRequest request = (HttpServletRequest)ActionContext.getContext().get("com.opensymphony.xwork2.dispatcher.HttpServletRequest");

		if (instance == null) {
			instance = new ReportRunnerFactory();

			// Has a valid report runner been set over-ride?
			if (reportRunner == null) {
				// The default runner is built with the first caller's user; below, each call gets
				// a runner of its own.
				reportRunner = new V21ReportRunner(anUser);
			}
			if (reportRunner instanceof BasicReportRunner) {
				BasicReportRunner runner = (BasicReportRunner)reportRunner;

				runner.setContext(request);
				runner.setProperties(propertiesName);
				runner.setDatabaseDetails("oracle.jdbc.driver.OracleDriver", "jdbc:oracle:thin:@dbhost.example:1521:cdbtest1", "<DB_USER>", "<DB_PASSWORD>");
				runner.initialise();
			}
			if (v21ReportRunner != null) {
				v21ReportRunner.setContext(request);
				v21ReportRunner.initialise();
			}
		}
		// A shared runner would run one caller's report as the user of whoever called last, so each
		// call gets a runner of its own, set up as the shared one.
		if (reportRunner != null && reportRunner instanceof V21ReportRunner) {
			ReportRunnerFactory factory = new ReportRunnerFactory();
			V21ReportRunner runner = new V21ReportRunner(anUser);
			runner.setContext(request);
			runner.setProperties(propertiesName);
			runner.initialise();
			factory.userRunner = runner;
			return factory;
		}

		return instance;
	}

	/**
	 * Method to get the configured IReportRunner.
	 * 
	 * @return The IReportRunner object to run reports with.
	 */
	public IReportRunner getReportRunner() {
		// A factory from the user overload returns its caller's runner; otherwise the shared runner
		// is returned, null if only the context overload ran and no runner was assigned.
		return userRunner != null ? userRunner : reportRunner;
	}

}
