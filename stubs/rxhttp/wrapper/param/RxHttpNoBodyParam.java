// Stand-in for RxHttp's RxHttpNoBodyParam (rxhttp.wrapper.param): a GET request.
package rxhttp.wrapper.param;

public class RxHttpNoBodyParam extends RxHttp<RxHttpNoBodyParam> {

    RxHttpNoBodyParam(String url) {
        super(url, false);
    }
}
