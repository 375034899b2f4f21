// Stands in for com.conviva.api.ConvivaException (Conviva SDK, served by no registry).
package com.conviva.api;

public class ConvivaException extends Exception {
    public ConvivaException(String message) {
        super(message);
    }
}
