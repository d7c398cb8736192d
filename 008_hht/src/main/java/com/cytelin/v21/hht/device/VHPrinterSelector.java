package com.cytelin.v21.hht.device;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.util.VHUtils;
import com.cytelin.v21.star.hhtclient.framework.exception.CommsException;
import com.cytelin.v21.star.hhtclient.service.printer.PrinterServiceFactory;
import com.cytelin.v21.star.hhtclient.service.printer.SelMediaDTO;

import java.awt.Font;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.apache.log4j.Logger;

/**
 * Manages the printer selection dialog boxes in a singleton manner
 */
public class VHPrinterSelector {

    /**
     * Created eagerly when the class loads, so the constructor's property lookup and reflective
     * load run then, before any getInstance call.
     */
    private static VHPrinterSelector ourInstance = new VHPrinterSelector();
    private static final Logger log = Logger.getLogger(VHPrinterSelector.class);
    private PrinterInfo printerInfo;

    public static VHPrinterSelector getInstance () {
        return ourInstance;
    }

    /**
     * The PrinterInfo implementation is chosen by the fully qualified class name in the
     * "printerInfo.impl" property and needs a public no-argument constructor.
     */
    private VHPrinterSelector () {
        String printerInfoClass = HHTProperties.getProperty("printerInfo.impl");
        try {
            Class clazz = Class.forName(printerInfoClass);
            printerInfo = (PrinterInfo) clazz.newInstance();
        } catch (Throwable e) {
            System.err.println("failed to create PrinterInfo implementation instance");
            e.printStackTrace();
        }
    }

    /**
     * Displays a selection dialog to the user listing the available printer names.
     * The user selection is then set as the current printer.
     */
    public void selectPrinter () {
        VHDialog dialog = VHUtils.getDialog();
        JComboBox lookup = new JComboBox(printerInfo.getPrinterNames());
        dialog.add(new JLabel("Select Printer"));
        dialog.add(lookup);
        dialog.add(new JLabel(""));
        // Set up the dialog
        dialog.setMode(6);
        dialog.setModal(true);
        // The dialog is modal, so this call blocks until it is closed.
        dialog.setVisible(true); // ok, pressed or else cancel pushed
        // The selection is read and applied whichever button closed the dialog.
        String printer = (String) lookup.getSelectedItem();
        VHUtils.setPrinter(printer);
    }

    /**
     * Displays a selection dialog to the user displaying available label types to print to.
     * The user selection is then set as the 'current' label type to print to.
     */
    public boolean selectLabelType () {

        try
        {
            final com.cytelin.v21.star.hhtclient.service.printer.IPrinterService printerService = PrinterServiceFactory.createPrinterService();
            // This local shadows the printerInfo field and is a different type, from the printer
            // service package.
            final com.cytelin.v21.star.hhtclient.service.printer.PrinterInfo printerInfo    = printerService.fetchPrinterInfo();

            // With no printer info there is nothing to offer, so no dialog is shown.
            if ( printerInfo == null )
            {
                return false;
            }

            final List< SelMediaDTO > medias = printerInfo.getMediaList();

            final VHDialog dialog         = VHUtils.getDialog();
            final JComboBox labelSelector = new JComboBox( medias.toArray() );

            labelSelector.setFont( new Font( "Tahoma", Font.BOLD, 14 ) );
            dialog.add( new JLabel( "About to print" ) );
            dialog.add( labelSelector );
            dialog.add( new JLabel( "Check Stationery and"  ) );
            dialog.add( new JLabel( "press [Print] when ready") );

            // Set up the dialog
            dialog.setMode( 2 );
            dialog.setModal( true );
            dialog.setVisible( true ); // ok, pressed or else cancel pushed

            final SelMediaDTO selectedLabel = (SelMediaDTO) labelSelector.getSelectedItem();
            // The label type is stored even when the dialog was cancelled; only the return value
            // tells the caller whether OK was pressed.
            VHUtils.setLabelType( selectedLabel );

            String button = dialog.getButtonPressed();
            if ( button.equals( "dialog.OK" ) )
            {
                return true;
            }
        }
        catch( CommsException ce )
        {
            // Comms failures are reported to the user; every other failure is only logged. Both
            // end in false.
            VHUtils.networkError( ce );
        }
        catch ( Throwable re )
        {
            log.error( "Caught Exceptional error: ", re );
        } 

        return false;
    }
}
