package uk.co.calvanex.system.device;

public class BasicInputDevice
{
}
