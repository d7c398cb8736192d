package com.cytelin.v21.star.domain.stockPositionMovement;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

/**
 * <p>Title: StockPositionMovementManager</p>
 * <p>Description: Manager for stock position movements.</p>
 *
 * @see IStockPositionMovementManager
 */
public class StockPositionMovementManager implements IStockPositionMovementManager {

    /**
     * Package-private instance logger; the class defines no other members.
     */
    ILog log = LogFactory.getLog(StockPositionMovementManager.class);

}
