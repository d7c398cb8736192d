package com.cytelin.v21.hht.comp;

/**
 * <P>An interface indicating that the component defaults to numeric input.
 */

public interface NumericInputPreferred {
}
