package com.cytelin.v21.star.domain.purchaseorder;

/**
 * Pad characters shared by every order file format that implements this interface.
 */
public interface IBaseOrderFileFormat {

    /**
     * Used to pad with a 0 (to the left)
     */
    public final static String PAD_ZERO = "0";
    /**
     * Used to pad with a space (to the right)
     */
    public final static String PAD_SPACE = " ";

}
