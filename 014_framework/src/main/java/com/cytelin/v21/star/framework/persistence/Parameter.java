/*
 * Holds one statement parameter: the placeholder name, its value, and two flags marking it as a
 * replace parameter or an iterated IN parameter. The flags are fixed at construction and stay
 * false unless a constructor sets them.
 */
package com.cytelin.v21.star.framework.persistence;

/**
 * Class for a parameter for a statement, which consists of 
 * <li>name of the parameter placeholder in the statement</li>
 * <li>value</li>
 */
public class Parameter {
    private String placeholder;
    private boolean isReplaceParameter = false;
    private boolean isIteratedInParameter = false;
    private Object value;

    /**
     * Only constructor that can set the iterated-IN flag. It stores the array as the value, so
     * isArray reports true unless the array is null.
     */
    public Parameter(String placeholder, Object[] value, boolean isReplaceParameter, boolean isIteratedInParameter) {
        this.placeholder = placeholder;
        this.value = value;
        this.isReplaceParameter = isReplaceParameter;
        this.isIteratedInParameter = isIteratedInParameter;
    }
    
    public Parameter(String placeholder, Object value, boolean isReplaceParameter) {
        this.placeholder = placeholder;
        this.value = value;
        this.isReplaceParameter = isReplaceParameter;
    }
    
    public Parameter(String placeholder, Object value) {
        this.placeholder = placeholder;
        this.value = value;
    }

    
    public boolean isIteratedInParameter() {
      return isIteratedInParameter;
    }

    public boolean isReplaceParameter() {
        return isReplaceParameter;
    }
    
    public String getPlaceholder() {
        return placeholder;
    }
    public Object getValue() {
        return value;
    }
    
    /**
     * True only for a non-null Object array. A primitive array such as int[] is not an Object[],
     * so it yields false.
     */
    public boolean isArray() {
        if (value == null) return false;
        return value instanceof Object[];
    }
}
