package com.quamedex.niuqbembf.wswv.recognition;

import androidx.lifecycle.i_2;

import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

import k.f.i.p;
import k.f.i.r;

import org.json.JSONObject;

/**
 * Two-step call to the Baidu image classification API: fetch an OAuth token, then post the image
 * with it.
 */
public class ImageRecognizer {

    /**
     * The classification request runs only after the token arrives, so a token failure ends the
     * chain and reaches callback.onError. A null callback is allowed and every result is dropped.
     */
    public static void recognizeImage(i_2 owner, final String imageBase64, final StringCallback callback) {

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
     * Client-credentials token request, bound to the owner's lifecycle through h_2.c(owner).
     */
    private static void fetchAccessToken(i_2 owner, String apiKey, String secretKey, final StringCallback callback) {
        f_2 rxLife = (f_2) p.l("https://aip.baidubce.com/oauth/2.0/token")
                .t("grant_type", "client_credentials")
                .t("client_id", apiKey)
                .t("client_secret", secretKey)
                .e()
                .g(h_2.c(owner));
        rxLife.a(new g.a.a.g.a<String>() {
            @Override
            public void a() {
            }

            @Override
            public void b(Throwable t) {
                t.printStackTrace();
                if (callback != null) {
                    callback.onError("accessToken request error");
                }
            }

            @Override
            public void o(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws when "access_token" is absent, so an error reply in the
                    // body becomes the "accessToken is null" error rather than a success.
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

    /**
     * The response is passed through unparsed, so an error reported inside the JSON body still
     * arrives through onSuccess.
     */
    private static void requestClassification(i_2 owner, final StringCallback callback, String accessToken, String imageBase64) {
        try {
            r request = p.q("https://aip.baidubce.com/rest/2.0/image-classify/v2/advanced_general");
            request.t("access_token", accessToken);
            request.t("image", imageBase64);
            // Asks for up to 10 baike entries per result.
            request.t("baike_num", 10);

            f_2 rxLife = (f_2) request.e().g(h_2.c(owner));
            rxLife.a(new g.a.a.g.a<String>() {
                @Override
                public void a() {
                }

                @Override
                public void b(Throwable t) {
                    t.printStackTrace();
                    if (callback != null) {
                        callback.onError("请求错误");
                    }
                }

                @Override
                public void o(String response) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or subscribing land here, and network failures
            // go through b(Throwable).
            e.printStackTrace();
            if (callback != null) {
                callback.onError("异常错误");
            }
        }
    }
}
