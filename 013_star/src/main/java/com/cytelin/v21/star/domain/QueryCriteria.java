package com.cytelin.v21.star.domain;

/**
 * The criteria according to which a string should be matched.
 */
public class QueryCriteria
{
    /** The text. */
    private final String text;
    
    /** The query criteria type. */
    private final int type;
    
    /**
     * Constructs a new QueryCriteria.
     * 
     * @param text The text to query by.
     * @param type The query criteria type.
     */
    public QueryCriteria(String text, int type)
    {
        // Neither value is checked: text may be null and type may be any int.
        this.text = text;
        this.type = type;
    }
    
    /**
     * Returns the text which the target string must match in some way.
     * 
     * @return The text which the target string must match in some way.
     */
    public final String getText()
    {
        return text;
    }
    
    /**
     * Returns the criteria type.
     * 
     * @return The criteria type.
     */
    public final int getType()
    {
        return type;
    }
    
    /**
     * Returns true if the text requires an exact match; false otherwise.
     * 
     * @return True if the text requires an exact match; false otherwise.
     */
    public final boolean requiresExactMatch()
    {
        // Type codes are 0 exact, 1 starts with, 2 ends with and 3 contains. Any other value makes
        // all four tests false.
        return 0 == type;    
    }

    /**
     * Returns true if the text must start with the text; false otherwise.
     * 
     * @return True if the text must start with the text; false otherwise.
     */
    public final boolean mustStartWith()
    {
        return 1 == type;    
    }

    /**
     * Returns true if the text must end with the text; false otherwise.
     * 
     * @return True if the text must end with the text; false otherwise.
     */
    public final boolean mustEndWith()
    {
        return 2 == type;    
    }

    /**
     * Returns true if the text must contain the text; false otherwise.
     * 
     * @return True if the text must contain the text; false otherwise.
     */
    public boolean mustContain()
    {
        return 3 == type;
    }
    
    /**
     * Returns a debug representation.
     * 
     * @return A debug representation.
     */
    public String toString()
    {
        // A null text appears as the word null.
        return "{text: " + text + ": type: " + type + "}";
    }
}
