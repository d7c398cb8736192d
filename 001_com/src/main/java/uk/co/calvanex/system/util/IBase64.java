package uk.co.calvanex.system.util;

public interface IBase64
{
}
