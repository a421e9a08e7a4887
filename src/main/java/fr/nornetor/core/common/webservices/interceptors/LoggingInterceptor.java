package fr.nornetor.core.common.webservices.interceptors;

import com.github.mathieudebrito.utils.Logs;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Logs each request that goes to the network, and its response's code and time. Bodies are left
 * untouched.
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Logs.debug(this, request.method() + " " + request.url());

        Response response = chain.proceed(request);

        long time = (System.nanoTime() - start) / 1000000;
        Logs.debug(this, response.code() + " " + request.url() + " in " + time + "ms");
        return response;
    }
}
