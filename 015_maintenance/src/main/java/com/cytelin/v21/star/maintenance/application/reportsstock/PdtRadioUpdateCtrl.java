package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.filesystem.ServerFileSystem;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Updates the selected PDT report type and picks the default file for it.
 */
public class PdtRadioUpdateCtrl extends BaseCtrl {

    /**
     * Stores the selected report type and sets the default file name.
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return ActionForward
     * @throws Throwable
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        ServerFileSystem fileSystem = new ServerFileSystem();
        PdtView view = (PdtView) form;
        // A missing or non-numeric radioValue falls back to type 0. Any other integer is stored as
        // given, and the switch below then leaves the prefix empty.
        String radioValue = request.getParameter("radioValue");
        int radioValueInt = 0;
        try {
            radioValueInt = Integer.parseInt(radioValue);
        } catch (NumberFormatException nfe) {
            radioValueInt = 0;
        }

        view.setRadioReportType(radioValueInt);
        // Store the pdt-radio occurence in session.
        SessionObject.store("pdtRadio", "TEMP", "" + radioValueInt, request);

        Configuration config = ConfigManager.getInstance().getConfiguration();
        String filePath = "";
        // A failure here is only logged, and the empty path is still passed on to the file
        // listing.
        try {
            filePath = config.getString("pdtFile.filePath","");
        } catch ( Exception e ) {
            log.fatal( "Cannot find pdtFile.filePath in jack-config.xml, so can't get config parameters", e );
        }

        String filePrefix = "";
        // Prefix keys follow the same 0–5 order as the report types. Keep this in step with
        // PdtReadCtrl.
        switch (radioValueInt) {
            case 0:
                try {
                    filePrefix = config.getString("pdtFile.overs","");
                } catch ( Exception e ) {
                    log.fatal( "Cannot find pdtFile.overs in jack-config.xml, so can't get config parameters", e );
                }
                break;
            case 1:
                try {
                    filePrefix = config.getString("pdtFile.gap","");
                } catch ( Exception e ) {
                    log.fatal( "Cannot find pdtFile.gap in jack-config.xml, so can't get config parameters", e );
                }
                break;
            case 2:
                try {
                    filePrefix = config.getString("pdtFile.priceCheck","");
                } catch ( Exception e ) {
                    log.fatal( "Cannot find pdtFile.priceCheck in jack-config.xml, so can't get config parameters", e );
                }
                break;
            case 3:
                try {
                    filePrefix = config.getString("pdtFile.stockCount","");
                } catch ( Exception e ) {
                    log.fatal( "Cannot find pdtFile.stockCount in jack-config.xml, so can't get config parameters", e );
                }
                break;
            case 4:
                try {
                    filePrefix = config.getString("pdtFile.pickList","");
                } catch ( Exception e ) {
                    log.fatal( "Cannot find pdtFile.pickList in jack-config.xml, so can't get config parameters", e );
                }
                break;
            case 5:
                try {
                    filePrefix = config.getString("pdtFile.unknownItems","");
                } catch ( Exception e ) {
                    log.fatal( "Cannot find pdtFile.unknownItems in jack-config.xml, so can't get config parameters", e );
                }
                break;
            default:
                break;
        }

        // Get the PDT File name that should be selected by default.
        String latest = getLatestFile(filePath, filePrefix, fileSystem);
        // The same default goes both to the request attribute and to the view.
        request.setAttribute("targetFieldValue", latest);
        view.setFilename(latest);
        return findForward(mapping, "Success");

    }

    /**
     * Generate a file name from the available files that have been uploaded by the PDT for processing.
     * 
     * @param filePath
     * @param filePrefix
     * @param fileSystem
     * @return filename that should be the default selection
     * @throws Exception
     */
    private String getLatestFile(String filePath, String filePrefix, ServerFileSystem fileSystem) throws Exception {
        String latest;

        // The mask pairs the folder with the prefix plus ".*"; for example, prefix "GAP" gives
        // "GAP.*".
        String[] pathMask = new String[2];
        pathMask[0] = new String(filePath);
        pathMask[1] = new String(filePrefix + ".*");

        String[] dir = fileSystem.dir(pathMask);
        // An empty listing gives "". A listing where no entry qualifies gives null instead.
        if (dir.length < 1) {
            // Empty list, clear fields
            return "";
        }

        latest = null;
        Vector deleteNames = new Vector();
        for (int i = 0; i < dir.length; i++) {
            // Each listing entry is comma separated. The first token is skipped, the second is the
            // file name, and the last is read as its length.
            StringTokenizer fileString = new StringTokenizer(dir[i], ",");
            if (fileString.hasMoreTokens()) {
                fileString.nextToken();
                if (fileString.hasMoreTokens()) {
                    // The name is split on dots: "GAP.001" gives prefix "GAP" and suffix "001".
                    // Anything after a second dot is ignored, and a name with no dot has no suffix
                    // and is skipped.
                    StringTokenizer fileNameString = new StringTokenizer(fileString.nextToken(), ".");
                    String filePref = null; // file name before the dot
                    String fileSuff = null; // file name after the dot
                    if (fileNameString.hasMoreTokens()) {
                        filePref = fileNameString.nextToken();
                    }
                    if (fileNameString.hasMoreTokens()) {
                        fileSuff = fileNameString.nextToken();
                    }
                    if ((filePref.startsWith(filePrefix) && fileSuff != null)) {
                        // Skip files with the "rdy" suffix
                        if (fileSuff.compareTo("rdy") != 0) {
                            deleteNames.add(fileSuff);
                            String fileLength = "";
                            while (fileString.hasMoreElements()) {
                                fileLength = (String) fileString.nextElement();
                            }
                            // Only consider files whose length is more than 2
                            if (Integer.parseInt(fileLength) > 2) {
                                // The suffix is compared with the suffix of the stored name, so the
                                // default is the qualifying entry with the highest suffix, and of
                                // equal suffixes the one listed last.
                                if (latest == null) {
                                    latest = filePref + "." + fileSuff;
                                } else if (fileSuff.compareTo(latest.substring(latest.indexOf('.') + 1)) >= 0) {
                                    latest = filePref + "." + fileSuff;
                                }
                            }
                        }
                    }
                }
            }
        }

        return latest;
    }
}
