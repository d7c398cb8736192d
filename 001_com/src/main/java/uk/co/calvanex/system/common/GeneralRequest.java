package uk.co.calvanex.system.common;

public class GeneralRequest
{
}
