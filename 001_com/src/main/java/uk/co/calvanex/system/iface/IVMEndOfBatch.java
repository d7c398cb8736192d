package uk.co.calvanex.system.iface;

/** The change request that ends a batch for the change monitors. */
public interface IVMEndOfBatch extends IChangeRequest
{
}
