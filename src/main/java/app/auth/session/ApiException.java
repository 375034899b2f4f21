/*
 * An HTTP error that also carries the parsed OESP failure list and error body, with helpers that
 * turn it into a text report and one error code; SessionAuthenticator attaches buildReport's text
 * to the failing request.
 */
package app.auth.session;

import app.api.model.ErrorResponse;
import app.api.model.OespFailureResponse;
import app.retrofit.HttpErrorException;

import kotlin.collections.CollectionsKt;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public final class ApiException extends HttpErrorException {
    public final List<OespFailureResponse> authHeaders;
    public final ErrorResponse errorDetails;

    public ApiException(String message, String details, List<OespFailureResponse> failures, ErrorResponse errorResponse, Response response, Request request) {
        super(message, details, response, request);
        this.authHeaders = failures;
        this.errorDetails = errorResponse;
    }

    /**
     * Writes the message, then a status line when a response exists, then the stack trace; the
     * status line ends without a newline, so the trace follows directly after text such as
     * "Response: 401 - Unauthorized".
     */
    public final String buildReport() {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        printWriter.println(getMessage());
        if (getResponse() != null) {
            printWriter.print("Response: " + getResponse().code() + " - " + getResponse().message());
        }
        printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }

    /**
     * Prefers the first failure's code; an empty list, a null first entry or a null code falls
     * through to errorDetails' HTTP status as text, and null comes back when neither is present.
     */
    public final String getErrorCode() {
        List<OespFailureResponse> list = this.authHeaders;
        if (list != null) {
            String code = null;
            OespFailureResponse failure = CollectionsKt.firstOrNull(list);
            if (failure != null) {
                code = failure.getCode();
            }
            if (code != null) {
                return code;
            }
        }
        ErrorResponse errorResponse = this.errorDetails;
        if (errorResponse != null) {
            return String.valueOf(errorResponse.getHttpStatusCode());
        }
        return null;
    }

    public final List<OespFailureResponse> getAuthHeaders() {
        return this.authHeaders;
    }
}
