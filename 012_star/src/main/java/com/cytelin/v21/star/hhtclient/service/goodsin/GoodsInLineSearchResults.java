package com.cytelin.v21.star.hhtclient.service.goodsin;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import java.util.ArrayList;

/**
 * Object representing search results of goodsInLine elements
 */
public class GoodsInLineSearchResults implements IDTO
{
    /**
     * the list of goodsInLine items
     */
    private ArrayList orderLines;

    /**
     * Retrieve the list of goodsInLine elements
     *
     * @return ArrayList of IDTO's
     */
    public ArrayList getOrderLines()
    {
        // This is null until it is set. Its elements are GoodsInLineDTO instances.
        return orderLines;
    }

    /**
     * Set the list of goodsInLine items
     *
     * @param newOrderLines
     *            ArrayList of IDTO's
     */
    public void setOrderLines(ArrayList newOrderLines)
    {
        // The list is stored as given, not copied.
        this.orderLines = newOrderLines;
    }

}
