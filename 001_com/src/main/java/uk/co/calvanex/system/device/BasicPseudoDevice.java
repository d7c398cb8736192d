package uk.co.calvanex.system.device;

/**
 * A device made of software (no hardware): components put inputs in its queue themselves.
 */
public class BasicPseudoDevice extends BasicInputDevice
{
}
