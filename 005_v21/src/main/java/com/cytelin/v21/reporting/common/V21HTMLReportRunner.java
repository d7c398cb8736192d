/*
 * Command-line entry point that loads a Spring context and runs one report. main builds the
 * context from the classpath locations and takes the "reportRunner" bean, whose properties must
 * already be set by configuration. go() looks up the executor by name and the organisation by
 * code, attaches that organisation to the configured user, and writes the resulting XML to a file
 * or to standard output.
 */
package com.cytelin.v21.reporting.common;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class V21HTMLReportRunner {

	private String executor;
	private String fileName;
	private String orgu;
	
	private final IOrganisationalUnitService orguService;
			
	private Map<String, Object> params;
	private IUser user;
	
	/**
	 * Gets the spring configuration locations for this application.
	 * @return the spring configuration locations.
	 */
	protected static String[] getConfigLocations() {
		final String[] configLocations = new String[] {
			"classpath:conf/applicationContext.xml"
			, "classpath:conf/spring/applicationContext-reporting.xml"
			, "classpath:conf/report-runner-dataAccessContext-local.xml"
			, "classpath:conf/applicationContext-configuration.xml"
			, "classpath:conf/spring/applicationContext-dao.xml"
			, "classpath:conf/spring/applicationContext-domain.xml"
			, "classpath:conf/spring/applicationContext-manager.xml"
			, "classpath:conf/spring/applicationContext-service.xml"
		};
		return configLocations;
	}
	
	/**
	 * Main entry point for the report runner.
	 * @param args The command line arguments.
	 */
	public static void main(String[] args) {
		// FileSystemXmlApplicationContext resolves the "classpath:" prefixes, so these locations
		// are read from the classpath and not from disk paths.
		final ApplicationContext context 
		= new FileSystemXmlApplicationContext(getConfigLocations());
		
		final V21HTMLReportRunner runner = (V21HTMLReportRunner) context.getBean("reportRunner");
		runner.go();
	}
		
	public V21HTMLReportRunner(final IOrganisationalUnitService orguService) {
		this.orguService = orguService;
	}
	
	/**
	 * The organisation must be set on the user before executeReport runs, because the executor
	 * reads the user's logged-on organisation. Exceptions are only printed, so main ends normally
	 * even when the report fails.
	 */
	private void go() {
		final V21HTMLReportExecutor report = (V21HTMLReportExecutor) ObjectFactory.getInstance().getInstance(executor);
		final IOrganisationalUnit organisation = orguService.getByCode(orgu);
		user.setLoggedOnOrgainsation(organisation);
		try {
			final String xml = report.executeReport(user, params);
			if (fileName != null) {
				// The file is written in ISO-8859-1, which matches the encoding the executor
				// declares in the XML header.
				final FileWriter writer = new FileWriter(fileName, StandardCharsets.ISO_8859_1);
				try {
					writer.append(xml);
					writer.flush();
				} finally {
					writer.close();
				}
			} else {
				// With no file name set, the XML goes to standard output with an "OUT " prefix.
				System.out.println("OUT " + xml);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	public void setExecutor(String executor) {
		this.executor = executor;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setOrgu(String orgu) {
		this.orgu = orgu;
	}
	
	public void setParams(Map<String, Object> params) {
		this.params = params;
	}
	
	public void setUser(IUser user) {
		this.user = user;
	}
}
