// Stand-in for RxHttp (rxhttp.wrapper.param): a request run with OkHttp on Schedulers.io().
// The system property rxhttp.host (e.g. http://127.0.0.1:8090) replaces every URL's scheme, host and port.
package rxhttp.wrapper.param;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RxHttp<R extends RxHttp<R>> {
    /**
     * One default client serves every request here; the library lets the app install its own
     * OkHttpClient during its setup.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String url;
    private final boolean form;
    private final Map<String, Object> params = new LinkedHashMap<>();

    RxHttp(String url, boolean form) {
        this.url = url;
        this.form = form;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }

    /** A query parameter for GET, a form field for POST. */
    @SuppressWarnings("unchecked")
    public R add(String key, Object value) {
        params.put(key, value);
        return (R) this;
    }

    /** Emits the body of a 2xx response; any other response is an error. Disposing cancels the call. */
    public Observable<String> asString() {
        return Observable.<String>create(emitter -> {
            Call call = CLIENT.newCall(request());
            emitter.setCancellable(call::cancel);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " from " + response.request().url());
                }
                emitter.onNext(response.body().string());
                emitter.onComplete();
            } catch (IOException e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    private Request request() {
        HttpUrl.Builder target = HttpUrl.get(url).newBuilder();
        String host = System.getProperty("rxhttp.host");
        if (host != null) {
            HttpUrl base = HttpUrl.get(host);
            target.scheme(base.scheme()).host(base.host()).port(base.port());
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (form) {
                body.add(param.getKey(), String.valueOf(param.getValue()));
            } else {
                target.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        Request.Builder request = new Request.Builder().url(target.build());
        return (form ? request.post(body.build()) : request).build();
    }
}
