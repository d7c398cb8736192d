package com.cytelin.v21.star.maintenance.application.reports.util;

import com.cytelin.v21.star.framework.common.URLEncoder;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * Title: ReportUtils.java
 * </p>
 * <p>
 * Description: contains utility methods that can be used by actions.
 * </p>
 */
public class ReportUtils {

    protected static ILog log = 
        LogFactory.getLog(ReportUtils.class);
	/**
	 * Create a path to a pdf file.
	 * 
	 * @param request
	 * @param response
	 * @param mapping
	 * @param fileName
	 * @return
	 */
	public static String redirectPDF(
		HttpServletRequest request,
		HttpServletResponse response,
		ActionMapping mapping,
		String fileName) {
			// The response argument is not read here. The result is only a path string; nothing is
			// sent to the client.
			String contextPath = request.getContextPath();
			String moduleName = mapping.getModuleConfig().getPrefix();

			String path = contextPath;
			
			if (log.isInfoEnabled()){
				log.info("Context Path = [" + contextPath + "] ModuleName = [" + moduleName + "] fileName = [" + fileName + "]"); 	
			}

			// A null or empty module prefix adds nothing. For example, context "/app", no prefix
			// and "out.pdf" give "/app/out.pdf".
			if (moduleName != null && moduleName.length() > 0) {
				path += moduleName.startsWith("/") ? moduleName : "/" + moduleName;
			}
			// This keeps exactly one slash before the file name, so "/out.pdf" and "out.pdf" both
			// give "/app/out.pdf".
			if (fileName.startsWith("/")) {
				path += fileName;
			} else {
				path += "/" + fileName;
			}			

			if (log.isInfoEnabled()){
				log.info("Path = [" + path + "]");
			}
			return path; 
		}


	/**
	 * Provide the viewer with the name of the pdf document to be displayed (should be available in the waroot directory)
	 *  
	 * 
	 * @param request
	 * @param response
	 * @param mapping
	 * @param fileName
	 * @return
	 */
	public static String redirect(
		HttpServletRequest request,
		HttpServletResponse response,
		ActionMapping mapping,
		String fileName) {
			
			// Runs the report viewer instead of linking to the PDF directly. It sends a redirect
			// on the response and returns the same URL.
			String pdf = redirectPDF(request, response, mapping, fileName);
			String reportViewerName = "ReportViewer";
			ActionForward fwd = mapping.findForward(reportViewerName);
            
            // A "ReportViewer" forward on the mapping overrides the default viewer action
            // "/reportFrame.do".
            if (fwd != null) {
                reportViewerName = fwd.getPath();
            } else {
                reportViewerName = "/reportFrame.do";
            }
            
			//if this request contains parameters that must be persisted, append them to the redirect
			StringBuffer params = new StringBuffer();
			
			Map m = request.getParameterMap();
			if (m != null) {
				Iterator it = m.keySet().iterator();
				while (it.hasNext()) {
					String o = (String) it.next();
					Object value = m.get(o);
					// Parameters whose names end in "Button" are dropped so that submit buttons
					// are not replayed. Non-array values are ignored.
					if (o.endsWith("Button") || !(value instanceof String[])) {
						continue;
					}
					String[] rValue = (String[]) value;
					for (int i=0;i<rValue.length;i++) {
						if (params.length() > 0) {
							params.append("&");
						}
						// Each value is UTF-8 URL-encoded here. The whole list is encoded again
						// below, so it travels as the single "params" value.
						params.append(o).append("=").append(URLEncoder.encode(rValue[i], "UTF-8"));
					}
				}
			}
			
 		    String contextPath = request.getContextPath();
			
 		    // The pdf path is encoded so that its slashes and query characters stay inside one
 		    // parameter. The returnUrl is the mapping's input path as written.
 		    StringBuffer path = (new StringBuffer())
			.append(contextPath)
			.append(reportViewerName)
			.append("?pdf=").append(URLEncoder.encode(pdf, "UTF-8"))
			.append("&returnUrl=").append(mapping.getInput());
			if (params.length() > 0) {
				path.append("&params=").append(URLEncoder.encode(params.toString(), "UTF-8"));
			}

			
			String pathAsString = path.toString();
			try {
				response.sendRedirect(pathAsString);			
			} catch (IOException ioe) {
			    log.error("Error redirecting to " + pathAsString);
			}
			return pathAsString; 
	}
	
	/**
	 * Content from the viewer are submitted back with the button "BackFromReportViewer" to indicate that the user has
	 * finished with the viewer.
	 * @param request the current request
	 * @return
	 */
	public static boolean isReturningFromReport(HttpServletRequest request) {
		// Only the presence of the key matters; its value is ignored.
		return request.getParameterMap().containsKey("BackFromReportViewer");
	}


	/**
	 * Content from the viewer are submitted back with the button "NextFromReportViewer" to indicate that the user has
	 * finished viewing the report and wants to procede with action.
	 * @param request the current request
	 * @return true if the "next" button was clicked.
	 */
	public static boolean isNextRequestedFromReport(HttpServletRequest request) {
		return request.getParameterMap().containsKey("NextFromReportViewer");
	}
	
	/**
	 * Content from the viewer are submitted back with the button "SaveFromReportViewer" to indicate that the user has
	 * finished viewing the report and wants to procede with action.
	 * @param request the current request
	 * @return true if the "save" button was clicked.
	 */
	public static boolean isSaveRequestedFromReport(HttpServletRequest request) {
		return request.getParameterMap().containsKey("SaveFromReportViewer");
	}
		
	/**
	 * Wraps the path in a plain forward. It does not send anything itself.
	 */
	public static ActionForward reportForwardPath(String path) {
        return new ActionForward(path);
	}
}
