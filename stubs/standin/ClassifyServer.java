// Stand-in for the Baidu image classification API that ImageRecognizer calls (OAuth token and
// advanced_general): names the posted image's main colours, counted from its own pixels.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class ClassifyServer {
    public static final int PORT = 8090;
    private static final String[] COLOURS = {"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "粉色", "黑色", "灰色", "白色"};
    private static final int[] HUE_BOUNDS = {15, 45, 70, 165, 200, 260, 300, 345};
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private HttpServer server;

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/oauth/2.0/token", exchange -> {
            Map<String, String> params = params(exchange);
            // Any non-null client id and secret are accepted here, whereas the real service issues
            // tokens only for registered key pairs.
            if (!"client_credentials".equals(params.get("grant_type")) || params.get("client_id") == null
                    || params.get("client_secret") == null) {
                reply(exchange, 401, "{\"error\":\"invalid_client\",\"error_description\":\"unknown client id\"}");
                return;
            }
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            reply(exchange, 200, "{\"access_token\":\"" + token + "\",\"expires_in\":2592000}");
        });
        server.createContext("/rest/2.0/image-classify/v2/advanced_general", exchange -> {
            Map<String, String> params = params(exchange);
            // A token stays valid for the server's whole lifetime here, despite the expires_in
            // value sent; the real service rejects a token once it has expired.
            if (!tokens.contains(params.get("access_token"))) {
                reply(exchange, 401, "{\"error_code\":110,\"error_msg\":\"Access token invalid or no longer valid\"}");
                return;
            }
            BufferedImage image;
            try {
                image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(params.get("image"))));
            } catch (Exception e) {
                image = null;
            }
            if (image == null) {
                reply(exchange, 400, "{\"error_code\":216201,\"error_msg\":\"image format error\"}");
                return;
            }
            String baikeNum = params.get("baike_num");
            reply(exchange, 200, classify(image, baikeNum == null ? 0 : Integer.parseInt(baikeNum)));
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Counts sampled pixels per colour name; the results are the most frequent names, best first. */
    static String classify(BufferedImage image, int baikeNum) {
        // The labels are colour names counted from the image's pixels, with at most five results,
        // where the real service names the objects and scenes it recognises.
        int[] counts = new int[COLOURS.length];
        int step = Math.max(1, Math.max(image.getWidth(), image.getHeight()) / 200);
        int total = 0;
        for (int y = 0; y < image.getHeight(); y += step) {
            for (int x = 0; x < image.getWidth(); x += step) {
                Color c = new Color(image.getRGB(x, y));
                counts[colour(Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null))]++;
                total++;
            }
        }
        StringBuilder results = new StringBuilder();
        int n = 0;
        for (; n < 5; n++) {
            int best = 0;
            for (int i = 1; i < counts.length; i++) {
                if (counts[i] > counts[best]) best = i;
            }
            if (counts[best] * 100 < total) break; // under 1%: noise
            double share = (double) counts[best] / total;
            results.append(n > 0 ? "," : "").append("{\"keyword\":\"").append(COLOURS[best])
                    .append("\",\"root\":\"颜色-").append(best >= 8 ? "无彩色" : best >= 3 && best <= 6 ? "冷色调" : "暖色调")
                    .append("\",\"score\":").append(String.format(Locale.ROOT, "%.3f", share));
            if (n < baikeNum) {
                // Here baike_info carries only a description; the real service also sends links to
                // the encyclopedia entry and its image.
                results.append(",\"baike_info\":{\"description\":\"图片中约").append(Math.round(share * 100))
                        .append("%的取样像素为").append(COLOURS[best]).append("。\"}");
            }
            results.append('}');
            counts[best] = 0;
        }
        return "{\"log_id\":" + System.nanoTime() + ",\"result_num\":" + n + ",\"result\":[" + results + "]}";
    }

    private static int colour(float[] hsb) {
        if (hsb[2] < 0.2f) return 8;
        if (hsb[1] < 0.15f) return hsb[2] > 0.85f ? 10 : 9;
        float hue = hsb[0] * 360;
        for (int i = 0; i < HUE_BOUNDS.length; i++) {
            if (hue < HUE_BOUNDS[i]) return i;
        }
        return 0;
    }

    /** Query and form fields together. */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static void reply(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
