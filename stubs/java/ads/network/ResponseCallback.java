// Stand-in for the GreedyGame ad SDK's callback of one network request: the response, or the failure.
package ads.network;

import app.ui.res.network.http.request.ApiRequest;
import app.ui.res.network.http.response.ApiResponse;

public interface ResponseCallback<Q, R> {
    void onSuccess(ApiRequest<Q, R> request, ApiResponse<R> response);

    void onFailure(ApiRequest<Q, R> request, ApiResponse<String> response, Throwable error);
}
