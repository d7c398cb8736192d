/*
 * Stand-in for the JavaPOS control base class BaseJposControl (the control layer that the JavaPOS
 * committee ships apart from the interfaces). Only the members read here: one version constant
 * deviceVersionNN per JavaPOS release whose control interfaces (jpos.XControlNN) the interfaces jar
 * holds, 1.2 to 1.14, in JavaPOS's version form major * 1000000 + minor * 1000.
 */
package jpos;

public abstract class BaseJposControl {
    protected static final int deviceVersion12 = 1002000;
    protected static final int deviceVersion13 = 1003000;
    protected static final int deviceVersion14 = 1004000;
    protected static final int deviceVersion15 = 1005000;
    protected static final int deviceVersion16 = 1006000;
    protected static final int deviceVersion17 = 1007000;
    protected static final int deviceVersion18 = 1008000;
    protected static final int deviceVersion19 = 1009000;
    protected static final int deviceVersion110 = 1010000;
    protected static final int deviceVersion111 = 1011000;
    protected static final int deviceVersion112 = 1012000;
    protected static final int deviceVersion113 = 1013000;
    protected static final int deviceVersion114 = 1014000;
}
