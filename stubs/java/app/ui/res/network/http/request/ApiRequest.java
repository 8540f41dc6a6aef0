// Stand-in for the GreedyGame ad SDK's network request carrying a Q body and answered with an R.
package app.ui.res.network.http.request;

public interface ApiRequest<Q, R> {
}
