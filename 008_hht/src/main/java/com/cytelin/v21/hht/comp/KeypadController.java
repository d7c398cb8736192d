package com.cytelin.v21.hht.comp;

/**
 * <p>This interface indicates a component is able to control the on-screen keypad.</p>
 */

public interface KeypadController {
}
