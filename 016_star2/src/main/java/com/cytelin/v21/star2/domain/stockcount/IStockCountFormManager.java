package com.cytelin.v21.star2.domain.stockcount;

import com.cytelin.v21.star2.domain.user.IUser;

import java.util.List;

/**
 * IStockCountFormManager is an interface for manager class,
 * responsible for saving and retrieving StockCountForm domain objects.
 */
public interface IStockCountFormManager {

    /**
     * StockCountForm loads session lines through this manager. A null or empty result is treated
     * as no lines.
     */
    IStockCountForm saveForm(IStockCountForm form);
    
    void saveFormNewLinesOnly(IStockCountForm form);

    List<IStockCountForm> getIncompleteStockCountForms();

    IStockCountForm getById(String id);
    
    List<IStockCountForm> searchByFormCodeOrName(int searchType, String currentOrgUnit, String searchText, IUser user);

    /**
     * Get all stock count lines belong given stock count session
     */
    List<IStockCountLine> getStockCountSessionLines(IStockCountSession stockCountSession);
}
