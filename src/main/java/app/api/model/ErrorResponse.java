/*
 * Holds the HTTP status code of an API error; the getter returns the value stored at construction.
 */
package app.api.model;

public final class ErrorResponse {

    public final int httpStatusCode;

    public ErrorResponse(int httpStatusCode, int statusCode, String message, String details, String correlationId) {
        this.httpStatusCode = httpStatusCode;
    }

    public final int getHttpStatusCode() {
        return this.httpStatusCode;
    }
}
