package com.cytelin.v21.forecourt;

import java.math.BigDecimal;

/**
 * A fuel grade of the forecourt controller: its id (the last two digits of the product code) and
 * its price.
 */
public interface IGrade {

    byte getId();

    void setId(byte id);

    BigDecimal getPrice();

    void setPrice(BigDecimal price);
}
