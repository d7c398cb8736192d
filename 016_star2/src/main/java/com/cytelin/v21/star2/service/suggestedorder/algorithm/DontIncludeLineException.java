package com.cytelin.v21.star2.service.suggestedorder.algorithm;

/**
 * Exception class to signal that a suggested order line should not be included
 * 
 */
public class DontIncludeLineException extends Exception {

    /**
     * Checked, so callers must handle it. Excludes the line, whereas a result of 0 keeps the line.
     */
    public DontIncludeLineException(String message) {
        super(message);
    }
}
