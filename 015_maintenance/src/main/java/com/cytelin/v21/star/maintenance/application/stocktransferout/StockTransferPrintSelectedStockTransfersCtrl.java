package com.cytelin.v21.star.maintenance.application.stocktransferout;

import com.cytelin.v21.star.domain.dispatch.DispatchNoteManagerHome;
import com.cytelin.v21.star.domain.dispatch.IDispatchNote;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.persistence.logon.LogonDTO;

import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handle requests to print selected stock transfers.
 */
public class StockTransferPrintSelectedStockTransfersCtrl extends BaseCtrl
{
    /**
     * Prints the selected stock transfers.
     * @param mapping The ActionMapping used to select this instance.
     * @param form The optional ActionForm bean for this request (if any).
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return The forward object for Struts to forward processing to.
     * @exception Throwable if the application business logic throws an exception
     * @see org.apache.struts.action.Action#process
     */
    protected ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws Throwable
    {
        //Get the view from the request.
        StockTransferOutFindView view = ( StockTransferOutFindView ) form;

        // Header parameters come from the view's store org unit and are set once, shared by every
        // selected transfer.
        IUserContainer userContainer = getUserContainer( request );
        LogonDTO logonDTO = userContainer.getLogonDetails();

        ActionErrors errors = new ActionErrors();

        //Get the name of the current operator
        StringBuffer userName = new StringBuffer();
        String headerDesc = "";
        // The operator name is the forename's initial plus the surname, e.g. "Ann" and "Lee" give
        // "A Lee". An empty forename gives just the surname.
        if ( !StringUtils.isEmpty( logonDTO.getForename() ) )
        {
            userName.append( StringUtils.left( logonDTO.getForename(), 1 ) );
            userName.append( " " );
        }
        userName.append( logonDTO.getSurname() );

        //Create the parameters that will be supplied to the report
        Hashtable params = new Hashtable();
        params.put( "store_id", view.getStoreOrgUnitBE().getPrimaryKey().getStringRepresentation() );
        params.put( "company_id", view.getStoreOrgUnitBE().getCompany().getPrimaryKey().getStringRepresentation() );
        params.put( "operator_id", userContainer.getLogonDetails().getLogonName() );
        params.put( "operator_name", userName.toString() );
        params.put( "store_code", view.getStoreOrgUnitBE().getCode() );
        params.put( "store_name", view.getStoreOrgUnitBE().getName() );

        //Create the report file name.
        String reportFilename = "";

        StockTransferFindLineDisplayer findLineDisplayer = null;

        //Check each line to see if it is selected
        if (view.getList() != null && view.getList().size() > 0)
        {
            // Each selected line becomes its own report call. The shared params table is
            // overwritten with that transfer's values before each print.
            for( Iterator it = view.getList().iterator(); it != null && it.hasNext(); )
            {
                findLineDisplayer = ( StockTransferFindLineDisplayer ) it.next();
                if( findLineDisplayer.isSelectForPrint() )
                {
                    // A transfer number with no matching dispatch note is skipped, and its line
                    // keeps its print selection.
                    IDispatchNote dispatchNote = DispatchNoteManagerHome.create().findByDispatchNoteNumber( findLineDisplayer.getTransferNumber() );

                    // Do not print transfer notes for a cancelled stock transfer
                    if (dispatchNote != null && dispatchNote.getStatus().getConstant() != 70205) {

                        //Get the header desc
                        switch( dispatchNote.getStatus().getConstant() )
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
                        }

                        // header_desc and the transfer-specific values are set on every pass, so
                        // no value from the previous transfer reaches this report.
                        params.put( "header_desc", headerDesc );
                        params.put( "dispatch_note_id", dispatchNote.getPrimaryKey().getStringRepresentation() );
                        params.put( "transfer_no", dispatchNote.getNumber() );

                        // Receiving store details
                        params.put( "to_store_id", dispatchNote.getOrgUnitTo().getPrimaryKey().toString() );
                        params.put( "to_store_code", dispatchNote.getOrgUnitTo().getCode() );
                        params.put( "to_store_name", dispatchNote.getOrgUnitTo().getName() );

                        // Sending store details
                        params.put( "from_store_id", dispatchNote.getOrgUnitFrom().getPrimaryKey().getStringRepresentation() );
                        params.put( "from_store_code", dispatchNote.getOrgUnitFrom().getCode() );
                        params.put( "from_store_name", dispatchNote.getOrgUnitFrom().getName() );

                        // print a single copy of the report
                        params.put("store_copy_message", "");

                        // A print failure stops the loop. Earlier transfers are already printed
                        // and deselected, later ones keep their selection, and the user goes back
                        // to the input page.
                        try {
                            IReportRunner reportRunner = ReportRunnerFactory.getInstance(request).getReportRunner();
                            reportRunner.printReport("stocktransfer", params);
                        } catch (Throwable e) {
                            log.error("Error printing Stock Transfer Report for transfer number " + dispatchNote.getNumber(), e);
                            error(errors, "printfailure", "stockAdjustment.error.printfailure", dispatchNote.getNumber() );
                            saveErrors(request, errors);
                            return mapping.getInputForward();
                        }

                        //Clear the selected for print flag.
                        findLineDisplayer.setSelectForPrint( false );

                    } // end if
                }
            }
        } //END OF if (  view.getList() != null && view.getList().size()  >  0  )

        //Forward to the report if one was created.
        if ( !reportFilename.equals( "" ) )
        {
            return ReportUtils.reportForwardPath( ReportUtils.redirect( request, response, mapping, reportFilename ) );
        }

        //All done
        return findForward( mapping, "Success" );
    }
}
