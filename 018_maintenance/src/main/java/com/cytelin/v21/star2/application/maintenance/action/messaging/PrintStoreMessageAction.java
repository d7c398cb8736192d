package com.cytelin.v21.star2.application.maintenance.action.messaging;

import com.cytelin.v21.star2.application.maintenance.displayer.AssociatedProductDisplayer;
import com.cytelin.v21.star2.application.maintenance.displayer.MessageDisplayer;
import com.cytelin.v21.star2.domain.messaging.IMessage;
import com.cytelin.v21.star2.domain.messaging.IMessageTarget;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.StringUtils;
import com.cytelin.v21.star2.persistence.messaging.IMessageProductSupplierPI;
import com.cytelin.v21.star2.persistence.messaging.IMessageTargetPI;

import java.util.ArrayList;
import java.util.List;

/**
 * Prepares a PrintableMessage holding the current message and its associated products for the
 * print view.
 */
public class PrintStoreMessageAction extends BaseMessageAction {
    private PrintableMessage printableMessage;

    @Override
    public String execute() throws Exception {

        MessageDisplayer messageDisplayer = getModel();
        printableMessage = new PrintableMessage();
        printableMessage.setMessageDisplayer(messageDisplayer);
        printableMessage.setAssocPrdDisplayers(getAssociatedProductDisplayers(messageDisplayer.getMessage()));

        return SUCCESS;
    }

    /**
     * Builds a list of all products associated with the message
     * @param message
     * @return List of AssociatedProductDisplayer objects
     */
    private List<AssociatedProductDisplayer> getAssociatedProductDisplayers(IMessage message) {
        // Products are looked up in the context of the logged-on organisation.
        IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();

        // all associated products
        List<IMessageTarget> productTargets = messageService.getTargets(message, 1);

        // convert to list of displayers
        List<AssociatedProductDisplayer> associatedProducts = new ArrayList<AssociatedProductDisplayer>();

        // Deleted targets are left out. A target whose product is not found is listed without a
        // product group.
        for (IMessageTarget productTarget : productTargets) {
            if (productTarget.isDeleted()) {
                continue;
            }

            PrimaryKey targetKey = productTarget.getKey();
            IProduct product = productService.getProduct(targetKey, orgUnit);
            AssociatedProductDisplayer displayer = new AssociatedProductDisplayer(productTarget, product);
            if (product != null) {
                displayer.setProductGroup(product.getMerchandisingProductGroup());
            }
            associatedProducts.add(displayer);

        }
        return associatedProducts;
    }

    /**
     * Comma-separated codes of the non-deleted suppliers of a product target
     * @param messageTargetPI
     * @return the supplier codes, or an empty string for deleted or non-product targets
     */
    private String getSeriesSummary(IMessageTargetPI messageTargetPI) {
        StringBuffer sb = new StringBuffer();

        // Checked before reading suppliers, so deleted targets and other key types never touch the
        // supplier list.
        if (messageTargetPI.isDeleted() || messageTargetPI.getKeyType() != 1) {
            return "";
        }

        List<IMessageProductSupplierPI> mps = messageTargetPI.getSuppliers();

        // Deleted suppliers are skipped. Example: live codes S1 and S2 build "S1, S2, " and come
        // back as "S1, S2"; with none left the result is empty.
        for (IMessageProductSupplierPI messageProductSupplierPI : mps) {
            if (!messageProductSupplierPI.isDeleted()) {
                sb.append(messageProductSupplierPI.getSupplier().getCode() + ", ");
            }
        }

        return StringUtils.stripTrailingCharacters(", ", sb.toString());
    }

    public PrintableMessage getPrintableMessage() {
        return printableMessage;
    }

    public void setPrintableMessage(PrintableMessage printableMessage) {
        this.printableMessage = printableMessage;
    }
}
