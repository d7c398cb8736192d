/*
 * Saves and looks up counting sessions. StockCountForm calls getSessionsForStockForm to fill its
 * session cache and its line lists.
 */
package com.cytelin.v21.star2.domain.stockcount;

import com.cytelin.v21.star2.domain.device.IDevice;

import java.util.List;

public interface IStockCountSessionManager {

    IStockCountSession save(IStockCountSession countSession);

    List<IStockCountSession> getByFormAndDevice(IStockCountForm stockCountForm, IDevice device);

    List<IStockCountSession> getSessionsForStockForm(IStockCountForm form);

    /**
     * Lookup by id also needs the owning form.
     */
    IStockCountSession getById(String sessionId, IStockCountForm stockCountForm);

    List<IStockCountSession> searchSessionByDevice(int searchBy, String currentOrgUnit, String searchText, String currentUser, String loginName);

    List<IStockCountSession> searchSessionByLocation(int searchBy, String currentOrgUnit, String searchText);

}
