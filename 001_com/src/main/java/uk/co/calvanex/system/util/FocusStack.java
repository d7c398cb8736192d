package uk.co.calvanex.system.util;

public class FocusStack
{
}
