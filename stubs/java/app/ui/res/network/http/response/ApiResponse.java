// Stand-in for the GreedyGame ad SDK's network response: HTTP status code and parsed body.
package app.ui.res.network.http.response;

public class ApiResponse<T> {
    public final int code;
    public final T body;

    public ApiResponse(int code, T body) {
        this.code = code;
        this.body = body;
    }
}
