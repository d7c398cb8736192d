package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.domain.dispatch.IDispatchNote;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.util.HashMap;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Handle requests to print from the Stock Transfer Out screen.
 */
public final class StockTransferPrintCtrl extends BaseCtrl
{


    /**
     * Handle the stock transfer print.
     * @param mapping The ActionMapping used to select this instance.
     * @param form The optional ActionForm bean for this request (if any).
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return The forward to follow for the next page to display.
     * @exception Throwable if the application business logic throws
     *  an exception
     * @see org.apache.struts.action.Action#process
     */
    protected ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws Throwable
    {

        //Get the view
        StockTransferOutView view = ( StockTransferOutView ) form;


        //If read only, no print required.
        if ( view.isReadOnlyMode() )
        {
            // Read-only mode skips printing entirely, so no dispatch note is read and nothing is
            // sent to the report runner.
            return findForward(mapping, "Success");
        }

        IDispatchNote dispatchNote = view.getDispatchNote();

        MessageResources messageResources = getResources( request );

        ActionErrors errors = new ActionErrors();


        //Print the pick list.
        String transferNo = view.getTransferNumber();
        // One report template serves both pick lists and transfer notes. The header_desc and
        // store_copy_message parameters are what tell the printed copies apart.
        String reportName = "stocktransfer";

        //Get the parameters
        int status = dispatchNote.getStatus().getConstant();
        PrimaryKey fromOrguID = dispatchNote.getIdOrguFrom();
        PrimaryKey toOrguID = dispatchNote.getIdOrguTo();

        //Retrieve the store and company
        HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys( request );
        // The helper's map is keyed "storeOu" and "companyOu". Both values are dereferenced with
        // toString below, so a missing entry fails before anything is printed.
        PrimaryKey storeOrguPK = ( PrimaryKey ) ous.get( "storeOu" );
        PrimaryKey companyOrguPK = ( PrimaryKey ) ous.get( "companyOu" );

        //Get the store OU
        IOrganisationalUnitService orgUnitService = OrganisationalUnitServiceHome.create();
        // There are three lookups: the logged-in store for the report header, and the sending and
        // receiving units named on the dispatch note.
        OrganisationalUnitData ouData = orgUnitService.findByPrimaryKey(storeOrguPK);
        OrganisationalUnitData ouFrom = orgUnitService.findByPrimaryKey(fromOrguID);
        OrganisationalUnitData ouTo = orgUnitService.findByPrimaryKey(toOrguID);

        //Get the name of the current operator
        IUserContainer userContainer = getUserContainer( request );
        LogonDTO logonDTO = userContainer.getLogonDetails();
        // The operator name is the forename's initial plus the surname, e.g. forename "Ann" and
        // surname "Lee" give "A Lee". With an empty forename only the surname is used, with no
        // leading space.
        StringBuffer userName = new StringBuffer();
        if ( !StringUtils.isEmpty( logonDTO.getForename() ) )
        {
            userName.append( StringUtils.left( logonDTO.getForename(), 1 ) );
            userName.append( " " );
        }

  	    userName.append( logonDTO.getSurname() );

        String dispatchNoteID = dispatchNote.getPrimaryKey().toString();

        //Get the header string depending on the status
        String headerDesc = "";
        // Any status outside these four leaves headerDesc as the empty string, which is still
        // passed to the report.
        switch( status )
        {
            case 70202:
                headerDesc = "Transfer Pick List";
                break;
            case 70203:
                headerDesc = "Transfer Note";
                break;
            case 70204:
                headerDesc = "Transfer Note";
                break;
            case 70205:
                headerDesc = "Transfer Note";
                break;
        }

        // Build the report parameters
        Hashtable params = new Hashtable();
        // This table is built once and reused for every copy printed below. Only
        // store_copy_message changes between copies.
        params.put( "store_id", storeOrguPK.toString() );
        params.put( "company_id", companyOrguPK.toString() );
        params.put( "operator_id", userContainer.getLogonDetails().getLogonName() );
        params.put( "operator_name", userName.toString() );
        params.put( "store_code", ouData.getOrgUnit().getCode() );
        params.put( "store_name", ouData.getOrgUnit().getName() );
        params.put( "header_desc", headerDesc );
        params.put( "dispatch_note_id", dispatchNoteID );
        params.put( "transfer_no", transferNo );
        params.put( "to_store_id", ouTo.getOrgUnit().getPrimaryKey().toString() );
        params.put( "to_store_code", ouTo.getOrgUnit().getCode() );
        params.put( "to_store_name", ouTo.getOrgUnit().getName() );
        params.put( "from_store_id", ouFrom.getOrgUnit().getPrimaryKey().toString() );
        params.put( "from_store_code", ouFrom.getOrgUnit().getCode() );
        params.put( "from_store_name", ouFrom.getOrgUnit().getName() );

        try {

            // Status 70205 prints exactly one copy, carrying the cancelled message. The pick-list
            // and two-copy branches are then never reached.
            if ( dispatchNote.getStatus().getConstant() == 70205 ) {
                // Cancelled Stock Transfer - print one copy with the cancelled message
                IReportRunner reportRunner = ReportRunnerFactory.getInstance(request).getReportRunner();
                params.put( "store_copy_message", messageResources.getMessage( "stockTransferOut.messages.cancelled") );
                reportRunner.printReport(reportName, params);
            } else {

                // Status 70202 prints only when the view's print flag is set. Otherwise nothing is
                // printed and the request still ends at Success.
                if ( ( dispatchNote.getStatus().getConstant() == 70202 ) && view.isPrint() ) {
                    // Print pick list (only when requested)
                    IReportRunner reportRunner = ReportRunnerFactory.getInstance(request).getReportRunner();
                    params.put( "store_copy_message", "" );
                    reportRunner.printReport(reportName, params);
                }

                // Both copies share one params table. store_copy_message must be overwritten
                // immediately before each printReport call, so keep each put paired with its
                // print.
                if ( ( dispatchNote.getStatus().getConstant() == 70204 ) ||
                     ( dispatchNote.getStatus().getConstant() == 70203 ) ) {
                    // Print receiving store copy and sending store copy
                    params.put( "store_copy_message", messageResources.getMessage( "stockTransferOut.messages.receivingStoreCopy") );
                    IReportRunner reportRunner1 = ReportRunnerFactory.getInstance(request).getReportRunner();
                    reportRunner1.printReport(reportName, params);
                    params.put( "store_copy_message", messageResources.getMessage( "stockTransferOut.messages.sendingStoreCopy") );
                    IReportRunner reportRunner2 = ReportRunnerFactory.getInstance(request).getReportRunner();
                    reportRunner2.printReport(reportName, params);
                }

            }

        } catch (Throwable e) {
            // If the first copy has printed and the second fails, the first stays printed. The
            // user is returned to the input page with the print-failure message.
            log.error("Error printing Stock Transfer Report for transfer number " + transferNo, e);
            error(errors, "printfailure", "stockTransferOut.messages.printfailure", transferNo );
            saveErrors(request, errors);
            return mapping.getInputForward();
        }

        //All done
        return findForward(mapping, "Success");
    }
}
