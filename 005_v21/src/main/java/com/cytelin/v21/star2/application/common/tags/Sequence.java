/*
 * Hands out wrapping integers 1, 2 … max, then 0, 1 … max again; the counter is static and the
 * lock is an interned string literal, so all instances share one sequence.
 */
package com.cytelin.v21.star2.application.common.tags;

final class Sequence {

        private final Object lock = "lock";

        private final int max;

        private static int num=1;

        Sequence(int max) {
            this.max=max;
        }

        public int next() {
            int val;
            synchronized (lock)
            {
                val= num;
                num = num +1;
                if(num > max) {
                    num = 0;
                }
            }
            return val;
        }
    }
