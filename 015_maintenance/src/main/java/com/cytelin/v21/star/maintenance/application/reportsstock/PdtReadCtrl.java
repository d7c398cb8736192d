/*
 * Fills the file list of the PDT file search form for the report type last chosen on the PDT
 * report page. The type is read from the session entry "pdtRadio"/"TEMP", which the PDT
 * controllers store, and is mapped to a file name prefix from configuration. OrderHelper then
 * lists matching files in the directory given by PDTRead. The view's flags are reset so the list
 * shows as a fresh search.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.OrderHelper;
import com.cytelin.v21.star.maintenance.application.order.PdtFindView;
import com.cytelin.v21.star.persistence.pdt.PDTRead;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Lists the PDT files available for the selected report type.
 */

public class PdtReadCtrl extends BaseCtrl {

    /**
     * Loads the PDT file list into the view.
     *
     * @param mapping
     * @param form
     * @param request
     * @param response
     *
     * @return ActionForward
     *
     * @throws Throwable
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

        // cast the view
        PdtFindView view = (PdtFindView) form;

        // The directory comes from PDTRead, not from the pdtFile.filePath entry that the report
        // page itself uses.
        PDTRead pdtRead = new PDTRead();

        // Load the PDT pdtRadioId which has been saved in session. Default it to the first report type
        String pdtRadio = (String) SessionObject.retrieve("pdtRadio", "TEMP", request);
        int pdtRadioInt = 0;
        // A missing session value gives null, and Integer.parseInt throws NumberFormatException
        // for null as well as for non-numeric text, so both fall back to type 0, the Overs prefix.
        try {
            pdtRadioInt = Integer.parseInt(pdtRadio);
        } catch (NumberFormatException nfe) {
            pdtRadioInt = 0;
        }

        Configuration config = ConfigManager.getInstance().getConfiguration();
        String filePrefix = "";
        // Case numbers follow the report page's order: 0 Overs, 1 Gap, 2 Price Check, 3 Stock
        // Count, 4 Pick List, 5 Unknown Items; any other number leaves the prefix empty.
        switch (pdtRadioInt) {
            case 0:
                // In each case a failing lookup is only logged and the prefix stays empty, so the
                // listing below still runs.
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

        // Load the pdtFileDisplayer objects into the view.
        Collection fileDisplayers = OrderHelper.getPdtFileList(pdtRead.getFilePath(), filePrefix, request);
        view.setList(fileDisplayers);
        // Resets the form so the list opens as a first visit, with no products added and no
        // invalid line flagged.
        view.setProductsAdded(false);
        view.setInvalidPdtLine(false);
        view.setFirstTime(true);
        return findForward(mapping, "Success");
    }
}
