package com.cytelin.v21.star.domain.purchaseorder;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;

/**
 * The order file format the ObjectFactory hands out for {@link IOrderFileFormat}: it writes the
 * order file in the supplier format named by the setting <code>orderFile.format</code> (the class
 * name of one of the formats of this package; BWGOrderFileFormat when not set).
 */
public class OrderFileFormat extends BaseOrderFileFormat implements IOrderFileFormat {

    private final IOrderFileFormat format;

    public OrderFileFormat() throws Exception {
        String formatClass = ConfigManager.getInstance().getConfiguration()
                .getString("orderFile.format", BWGOrderFileFormat.class.getName());
        format = (IOrderFileFormat) Class.forName(formatClass).newInstance();
    }

    public String createHeader(IPurchaseOrder po, OrganisationalUnitDTO storeOrgu, OrganisationalUnitDTO companyOrgu) {
        return format.createHeader(po, storeOrgu, companyOrgu);
    }

    public String createLine(IPurchaseOrder po, IPurchaseOrderLine pol, OrganisationalUnitDTO storeOrgu, OrganisationalUnitDTO companyOrgu)
            throws RemoteException, BOException {
        return format.createLine(po, pol, storeOrgu, companyOrgu);
    }

    public String createTrailer(IPurchaseOrder po) {
        return format.createTrailer(po);
    }

    public String createDeletedTrailer() {
        return format.createDeletedTrailer();
    }

    public String createFileName(String path, IPurchaseOrder po, OrganisationalUnitDTO ou, String transmissionTime) {
        return format.createFileName(path, po, ou, transmissionTime);
    }
}
