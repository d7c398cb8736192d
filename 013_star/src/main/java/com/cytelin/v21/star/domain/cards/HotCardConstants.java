package com.cytelin.v21.star.domain.cards;

/**
 * 
 * Constants used for classes in <code>com.cytelin.v21.star.domain.cards</code>.
 * 
 */
public class HotCardConstants {
    /**
     * Identifies the internal source of a hot card / card stop
     */
    public static final int SOURCE_INTERNAL = 3;
}
