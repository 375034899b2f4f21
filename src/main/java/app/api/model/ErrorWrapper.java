/*
 * Wraps a single ErrorResponse, exposed through a field and a getter.
 */
package app.api.model;

public final class ErrorWrapper {

    public final ErrorResponse error;

    public ErrorWrapper(ErrorResponse error) {
        this.error = error;
    }

    public final ErrorResponse getError() {
        return this.error;
    }
}
