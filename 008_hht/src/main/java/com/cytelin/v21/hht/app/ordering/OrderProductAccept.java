/*
 * Product entry field for ordering. It reads products through OrderingProduct using the current
 * order header key and rejects some products by their status code, showing a modal dialog for each
 * rejection.
 */
package com.cytelin.v21.hht.app.ordering;

import com.cytelin.v21.hht.app.MainApp;
import com.cytelin.v21.hht.comp.VHDialog;
import com.cytelin.v21.hht.comp.VHProductAccept;
import com.cytelin.v21.hht.comp.VHTabbedPane;
import com.cytelin.v21.hht.data.OrderingProduct;
import com.cytelin.v21.hht.data.Product;
import com.cytelin.v21.hht.util.VHUtils;

import javax.swing.JLabel;

public class OrderProductAccept extends VHProductAccept
{

    private String headerKey;
    private VHTabbedPane tabPane;

    public OrderProductAccept()
    {
        // Get reference to the tabbed pane
        tabPane = ((MainApp) VHUtils.getFrame()).getTabbedPane();
    }

    /**
     * Returns false to reject. Statuses 12, 13 and 14 are always rejected, 15 is rejected only if
     * the user answers NO, 77702 is always rejected, and every other status passes. For example,
     * status 15 answered with anything but NO passes the 77702 check and returns true.
     */
    protected boolean checkStatus()
    {
        // Status checks on ordering items
        int status = product.getStatusConst();

        if (status == 14 || status == 12 || status == 13)
        {
            VHDialog dialog = VHUtils.getDialog();
            dialog.add(new JLabel("Incorrect Status"));
            dialog.add(new JLabel("for Product"));
            dialog.setMode(1);
            dialog.setModal(true);
            dialog.setVisible(true);
            return false;
        }

        if (status == 15)
        {
            VHDialog dialog = VHUtils.getDialog();
            dialog.add(new JLabel("Product is End of Line"));
            dialog.add(new JLabel("Order?"));
            dialog.setMode(3);
            dialog.setModal(true);
            dialog.setVisible(true);
            // The modal dialog blocks in setVisible, so the pressed button is known by the time it
            // is read here.
            if (dialog.getButtonPressed().equals("dialog.NO"))
            {
                return false;
            }
        }

        if (status == 77702)
        {
            VHDialog dialog = VHUtils.getDialog();
            dialog.add(new JLabel("Product can no longer be"));
            dialog.add(new JLabel("ordered from this supplier"));
            dialog.setMode(1);
            dialog.setModal(true);
            dialog.setVisible(true);
            // After a 77702 rejection during a department search, the user is taken back to the
            // DepartmentSearch tab.
            if(OrderModel.getInstance().isDoingDepartmentSearch()){
               // go back to department search
                tabPane.setSelectedIndex(tabPane.indexOfTabName("DepartmentSearch"));
            }
            return false;
        }
        return true;
    }


    /**
     * The header key must be set through setHeaderKey before a read, because it is passed together
     * with the typed product code.
     */
    protected Product doProductRead() throws Exception
    {
        return OrderingProduct.read(getHeaderKey(), productCode.getText());
    }

    public String getHeaderKey()
    {
        return headerKey;
    }

    public void setHeaderKey(String headerKey)
    {
        this.headerKey = headerKey;
    }
}
