// Stand-in for RxHttp's RxHttpFormParam (rxhttp.wrapper.param): a POST with a form body.
package rxhttp.wrapper.param;

public class RxHttpFormParam extends RxHttp<RxHttpFormParam> {

    RxHttpFormParam(String url) {
        super(url, true);
    }
}
