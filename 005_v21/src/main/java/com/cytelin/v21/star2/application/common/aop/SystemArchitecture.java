package com.cytelin.v21.star2.application.common.aop;

/**
 * Marker methods naming the web, service and data layers.
 */
public class SystemArchitecture 
{

    /**
     * The bodies are empty; only the method names matter.
     */
    public void inWebLayer() {}

    public void inServiceLayer() {}

    public void inDataLayer() {}

}
