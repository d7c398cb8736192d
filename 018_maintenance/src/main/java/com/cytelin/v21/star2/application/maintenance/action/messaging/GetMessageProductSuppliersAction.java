/*
 * Shows the suppliers linked to one product target of the held message. On a normal request the
 * product id comes from the PROD_ID parameter and is matched against the message targets of key
 * type 1 or 2. The first match becomes messageTarget and its suppliers are wrapped into the
 * suppliers list for the view. When the submit button was pressed execute returns "save" instead.
 */
package com.cytelin.v21.star2.application.maintenance.action.messaging;

import com.cytelin.v21.star2.application.common.displayer.EntryBarSupplierDisplayer;
import com.cytelin.v21.star2.application.maintenance.displayer.MessageDisplayer;
import com.cytelin.v21.star2.domain.messaging.IMessage;
import com.cytelin.v21.star2.domain.messaging.IMessageTarget;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.messaging.IMessageProductSupplierPI;
import com.cytelin.v21.star2.persistence.messaging.IMessageTargetPI;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.interceptor.ServletRequestAware;

public class GetMessageProductSuppliersAction extends BaseMessageAction implements ServletRequestAware {
    private HttpServletRequest httpServletRequest;
    private String productKey;
    /**
     * Set by the setter or by execute on a match; stays unset when no target matches.
     */
    private IMessageTarget messageTarget;
    /**
     * Starts empty for each action instance and is only appended to, so it stays empty when no
     * target matches.
     */
    List<EntryBarSupplierDisplayer> suppliers = new ArrayList<EntryBarSupplierDisplayer>();
    private static final long serialVersionUID = 1L;

    /**
     * @param request javax.servlet.http.HttpServletRequest
     */
    public void setServletRequest(HttpServletRequest request) {
        httpServletRequest = request;
    }

    @Override
    public String execute() throws Exception {
        getModel();
        // On submit, execute returns "save" at once and the PROD_ID lookup below is not done.
        if (isSubmitButtonPressed()) {
            List<IMessageProductSupplierPI> suppliers = messageTarget.getSuppliers();
            for (IMessageProductSupplierPI mps : suppliers) {
            }
            return "save";
        }
        // Read from the raw request parameter PROD_ID.
        productKey = httpServletRequest.getParameter("PROD_ID");

        MessageDisplayer displayer = (MessageDisplayer) getModel();
        IMessage message = displayer.getMessage();

        List<IMessageTargetPI> targets = message.getMessageTargets();
        for (IMessageTargetPI target : targets) {

            // Every target key is cast to SimplePrimaryKey, whatever its key type, before the type
            // check.
            SimplePrimaryKey key = (SimplePrimaryKey) target.getKey();

            int keyType = target.getKeyType();

            if (keyType == 1 ||
                    keyType == 2) {
                // Compares the plain decimal form of the id, e.g. an id of 1E+3 becomes "1000", so
                // a parameter of "1000.0" does not match.
                if (key.getId().toPlainString().equals(productKey)) {
                    messageTarget = (IMessageTarget) target;
                    List<IMessageProductSupplierPI> mpsList = messageTarget.getSuppliers();
                    for (IMessageProductSupplierPI mps : mpsList) {
                        suppliers.add(new EntryBarSupplierDisplayer((ISupplier) mps.getSupplier()));
                    }
                    // Stops at the first match, so later targets with the same id are ignored.
                    break;
                }
            }
        }

        return SUCCESS;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
    }

    /**
     * Gets the message target.
     *
     * @return Returns the message target
     */
    public IMessageTarget getMessageTarget() {
        return messageTarget;
    }

    /**
     * Sets the message target.
     *
     * @param messageTarget The message target to set
     */
    public void setMessageTarget(
            IMessageTarget messageTarget) {
        this.messageTarget = messageTarget;
    }

}
