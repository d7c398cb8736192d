package uk.co.calvanex.system.codegen2;

/**
 * Base of the code generators (a generator writes its classes from its own templates).
 */
public class TemplateBean
{
}
