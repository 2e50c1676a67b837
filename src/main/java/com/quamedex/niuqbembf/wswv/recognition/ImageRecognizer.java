/*
 * Classifies an image through two web requests: it first exchanges the API key pair for an access
 * token, then posts the base64 image with that token to an image-classification endpoint.
 * recognizeImage chains the calls through StringCallback, so the second request starts only after
 * the first one succeeds. Any failure in either step reaches the caller's onError. Both requests
 * are tied to the given LifecycleOwner through RxLife.
 */
package com.quamedex.niuqbembf.wswv.recognition;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import org.json.JSONObject;

public class ImageRecognizer {

    /**
     * The final onSuccess receives the classification response body as an unparsed string; a null
     * callback is allowed and simply gets nothing.
     */
    public static void recognizeImage(LifecycleOwner owner, final String imageBase64, final StringCallback callback) {

        // Each call fetches a new token; none is kept between recognitions.
        fetchAccessToken(owner, "YOUR_API_KEY", "YOUR_SECRET_KEY", new StringCallback() {
            @Override
            public void onSuccess(String accessToken) {
                requestClassification(owner, new StringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                }, accessToken, imageBase64);
            }

            @Override
            public void onError(String error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * Client-credentials token request, bound to the owner's lifecycle through RxLife.to(owner).
     */
    private static void fetchAccessToken(LifecycleOwner owner, String apiKey, String secretKey, final StringCallback callback) {
        ObservableLife<String> rxLife = RxHttp.get("https://aip.baidubce.com/oauth/2.0/token")
                .add("grant_type", "client_credentials")
                .add("client_id", apiKey)
                .add("client_secret", secretKey)
                .asString()
                .to(RxLife.to(owner));
        rxLife.subscribe(new DefaultObserver<String>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                if (callback != null) {
                    // Network or HTTP failures of the token call map to this fixed message,
                    // separate from the parse failure below.
                    callback.onError("accessToken request error");
                }
            }

            @Override
            public void onNext(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws when access_token is absent, e.g. for an error response,
                    // which lands in the catch as accessToken is null.
                    String accessToken = jsonObject.getString("access_token");
                    if (callback != null) {
                        callback.onSuccess(accessToken);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError("accessToken is null");
                    }
                }
            }
        });
    }

    private static void requestClassification(LifecycleOwner owner, final StringCallback callback, String accessToken, String imageBase64) {
        try {
            RxHttpFormParam request = RxHttp.postForm("https://aip.baidubce.com/rest/2.0/image-classify/v2/advanced_general");
            request.add("access_token", accessToken);
            request.add("image", imageBase64);
            // Sent as form fields, so the image string goes in the request body rather than the
            // URL.
            request.add("baike_num", 10);

            ObservableLife<String> rxLife = request.asString().to(RxLife.to(owner));
            rxLife.subscribe(new DefaultObserver<String>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable t) {
                    t.printStackTrace();
                    if (callback != null) {
                        callback.onError("请求错误");
                    }
                }

                @Override
                public void onNext(String response) {
                    if (callback != null) {
                        // Passes the body through without checking it, so error content in a
                        // successful response still arrives at onSuccess.
                        callback.onSuccess(response);
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or subscribing land here, and network failures
            // go through onError(Throwable).
            e.printStackTrace();
            if (callback != null) {
                callback.onError("异常错误");
            }
        }
    }
}
