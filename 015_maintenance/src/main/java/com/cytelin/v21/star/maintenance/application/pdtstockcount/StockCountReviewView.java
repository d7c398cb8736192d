package com.cytelin.v21.star.maintenance.application.pdtstockcount;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star2.domain.stockcount.IStockCountLine;
import com.cytelin.v21.star2.domain.stockcount.IStockCountSession;

import java.util.List;

/**
 * The Class StockCountReviewView.
 */
public class StockCountReviewView extends BaseValidatorView {
        
        /** The stock count lines. */
        private List<IStockCountLine> stockCountLines;
        
        /** The stock count session. */
        private IStockCountSession stockCountSession;
        
        /**
         * Gets the stock count lines.
         * 
         * @return the stock count lines
         */
        public List<IStockCountLine> getStockCountLines() {
                return stockCountLines;
        }
        
        /**
         * Sets the stock count lines.
         * 
         * @param stockCountLines
         *                the new stock count lines
         */
        public void setStockCountLines(List<IStockCountLine> stockCountLines) {
                this.stockCountLines = stockCountLines;
        }
        
        /**
         * Gets the stock count session.
         * 
         * @return the stock count session
         */
        public IStockCountSession getStockCountSession() {
                return stockCountSession;
        }
        
        /**
         * Sets the stock count session.
         * 
         * @param stockCountSession
         *                the new stock count session
         */
        public void setStockCountSession(IStockCountSession stockCountSession) {
                this.stockCountSession = stockCountSession;
        }
}
