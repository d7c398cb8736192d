/*
 * Empty package-private class with only a no-argument constructor.
 */
package com.cytelin.v21.star.framework.common.util.ant.dependencies;

 class TestCheck$1 {
	

	TestCheck$1() {
	}
}
