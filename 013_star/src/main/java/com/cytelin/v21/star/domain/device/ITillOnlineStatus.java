/*
 * Declares a start and stop pair of calls taking no arguments and returning nothing.
 */
package com.cytelin.v21.star.domain.device;

public interface ITillOnlineStatus
{
    void start();

    void stop();
}
