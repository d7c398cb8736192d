package com.cytelin.v21.star2.application.common.action;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.struts2.interceptor.ServletRequestAware;
import org.apache.struts2.interceptor.ServletResponseAware;

/**
 * This action takes report XML stored in the session and applies an XSLT transformation to it,
 * using the stylesheet associated with the XML through an xml-stylesheet processing instruction.
 * The stylesheet is resolved relative to the application context path, and the result is streamed
 * to the calling client.
 */
public class HtmlReportServerSideGeneratorAction extends BaseSessionAction implements ServletResponseAware, ServletRequestAware{

	private static final long serialVersionUID = 1L;
	//Downloads the report
	private  HttpServletResponse response;
	private  HttpServletRequest request;
	
	/**
	 * The content is removed from the session before transforming, so a failed transform cannot be
	 * retried.
	 */
	public String execute() {	
        
		String reportContentXML = retrieveReportXMLContentFromSessionAndResetSessionKey( );

		transformReportContentXMLToHTMLAndStreamToResponse(reportContentXML);
	    return null;
	}

	/**
	 * Two XML sources are built because looking up the stylesheet consumes the first stream. The
	 * transform needs a fresh one.
	 */
	private void transformReportContentXMLToHTMLAndStreamToResponse(String reportContentXML) {
		TransformerFactory transformerFactory = TransformerFactory.newInstance( );
		Source xmlSource = createXmlSourceFrom( reportContentXML );
		Source styleSheet = createXSLSourceFrom( transformerFactory, xmlSource );
		if (styleSheet == null) {
			log.error("No XSL stylesheet associated with generated report XML");
			return;
		}
		Transformer transformer = createXMLTransformer( transformerFactory, styleSheet );
		if (transformer == null) {
			return;
		}
		transformAndStreamResult( createXmlSourceFrom(reportContentXML), transformer );
	}

	/**
	 * Errors are logged, not rethrown. Output already written to the response stays.
	 */
	private void transformAndStreamResult(Source xmlSource, Transformer transformer) {
		try {
			StreamResult transformStreamResult = new StreamResult( response.getOutputStream( ) );
			transformer.transform(xmlSource, transformStreamResult);
		} catch (TransformerException e) {
			log.error("Unable to perform XLST tansformation on XML report", e);
		} catch (IOException e) {
			log.error("Unable to determine file destination for XSL file, check file exists within xsl deirectory", e);
		}
	}

	/**
	 * Returns null when the stylesheet cannot be compiled.
	 */
	private Transformer createXMLTransformer(TransformerFactory transformerFactory, Source styleSheet) {
		Transformer transformer = null;
		try {
			transformer = transformerFactory.newTransformer( styleSheet );
		} catch (TransformerConfigurationException e) {
			log.error("Unable to create XSLT Transformer", e);
		}
		return transformer;
	}

	/**
	 * The null media, title and charset arguments apply no filter when matching the xml-stylesheet
	 * instruction.
	 */
	private Source createXSLSourceFrom(TransformerFactory transformerFactory, Source xmlSource) {
		Source styleSheet = new StreamSource( );
		try {
			styleSheet = transformerFactory.getAssociatedStylesheet(xmlSource, null, null, null);
		} catch (TransformerConfigurationException e) {
			log.error("Unable to retrieve XSL stylesheet from generated report XML", e);
		}
		return styleSheet;
	}

	private Source createXmlSourceFrom(String reportContentXML) {
		Source xmlSource = new StreamSource( new StringReader( reportContentXML ) );
		String contextPath = retrieveApplicationContextPathFromRequest( );
		// The system id is the base against which the stylesheet href is resolved. Example: real
		// path "/opt/web/app/" and context path "/app" give "/opt/web/app//app".
		xmlSource.setSystemId( contextPath );
		return xmlSource;
	}

	/**
	 * Composes the path used to resolve relative references such as the stylesheet, from the real
	 * path of the deployed application root and the request's context path.
	 * @return String value of the application context path of where the web application is deployed.
	 */
	private String retrieveApplicationContextPathFromRequest() {
		//Determine the application root path using servlet info of the request (some containers
		//give it without the trailing separator the stylesheet href is resolved against).
		String contextRoot =  new File( request.getSession( ).getServletContext( ).getRealPath( "/" ) ).getPath( ) + "/";
		//Use the request to determine the context path
		String contextPath = request.getContextPath( );
		//Compose the application context path
		return contextRoot + contextPath;
	}

	private String retrieveReportXMLContentFromSessionAndResetSessionKey() {
		// Must read before removing, or the content is lost.
		String reportContentXML = getReportContentFromSession();
	    resetSessionReportContentKey();
		return reportContentXML;
	}

	/**
	 * Only allows a report instance to be referenced once.
	 */
	private void resetSessionReportContentKey() {
		getSessionStore().remove("reportFilename", getScope( ));
	}

	private String getReportContentFromSession() {
		// The value under this key is the report XML text itself.
		return (String)getSessionStore().retrieve("reportFilename", getScope( ));
	}

	public void setServletResponse(HttpServletResponse response) {
		this.response = response;
	}

	public void setServletRequest(HttpServletRequest request) {
		this.request = request;
		
	}

}
