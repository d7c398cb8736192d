package uk.co.calvanex.system.device;

public class BasicPseudoDevice
{
}
