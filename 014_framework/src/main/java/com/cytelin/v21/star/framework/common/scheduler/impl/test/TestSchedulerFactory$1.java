/*
 * Declares an empty package-private class with no members of its own.
 */
package com.cytelin.v21.star.framework.common.scheduler.impl.test;

class TestSchedulerFactory$1
{
}
