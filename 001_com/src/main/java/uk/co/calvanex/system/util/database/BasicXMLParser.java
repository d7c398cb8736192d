package uk.co.calvanex.system.util.database;

public class BasicXMLParser
{
}
