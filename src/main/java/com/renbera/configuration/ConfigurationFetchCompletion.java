package com.renbera.configuration;

/**
 * Called once a configuration fetch has finished.
 */
public interface ConfigurationFetchCompletion {

    /**
     * Signals success only; the interface declares no failure callback.
     */
    void configurationFetchSuccessful();
}
