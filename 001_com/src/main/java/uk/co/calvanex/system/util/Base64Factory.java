package uk.co.calvanex.system.util;

public class Base64Factory
{
}
