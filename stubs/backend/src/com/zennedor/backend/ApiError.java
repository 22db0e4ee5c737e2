// Stand-in for the app's backend server (not available here): a refusal a handler throws;
// the server answers {"code":<code>,"msg":<message>,"data":null}.
package com.zennedor.backend;

public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(String message) { this(500, message); }

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
