package uk.co.calvanex.beanstore.embeddedPrice;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface IBarcodeSupplier extends uk.co.calvanex.system.iface.IData
{
    public void setBarcodeSuppCode(String p0);
    public void setBarcodeSuppID(java.math.BigDecimal p0);
    public void setPrefixID(String p0);
}
