/*
 * Adapts Retrofit methods that return the framework's Call type into RxCall objects that produce
 * an HttpResult. On request(), the wrapped retrofit2 call is fed through an Observable.
 * ResponseToHttpResult executes a clone of it and maps the status, error text and converted body
 * into a result. CallSubscribe stores that result, runs its FutureTask so get() can return it, and
 * then notifies an optional IHttpClientHandler. The no-argument form blocks on the caller's
 * thread, while the two-argument form runs on the io scheduler and returns the future at once.
 */
package com.quanovex.devframework.httpclient.retrofit.adapter.rxjava;

import com.quanovex.devframework.httpclient.HttpResult;
import com.quanovex.devframework.httpclient.IHttpClientHandler;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.converter.ConvertBean;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxJavaCallAdapterFactory extends CallAdapter.Factory {
    private static Logger logger = LoggerFactory.getLogger(RxJavaCallAdapterFactory.class);
    public static RxJavaCallAdapterFactory create() {
        return new RxJavaCallAdapterFactory();
    }

    @Override
    public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        // Returning null for any other raw return type lets Retrofit try the next registered
        // adapter factory.
        if (rawType != Call.class) {
            return null;
        }

        return new RxCallAdapter(returnType);
    }


    static final class ResponseToHttpResult<T> implements Func1<retrofit2.Call<T>, HttpResult<T>> {
        @Override
        public HttpResult<T> call(retrofit2.Call<T> tCall) {
            HttpResult.Builder<T> result = new HttpResult.Builder<T>();
            Response<T> response = null;
            try {
                // Executing a clone leaves the original call unexecuted, so the same RxCall can
                // issue request() again; Retrofit lets each call instance run only once.
                response = tCall.clone().execute();
            } catch (IOException e) {
                logger.error("Error", e);
                result.setError("访问失败");
                return result.build();
            }

            if(response == null){
                result.setError("服务器无响应");
                return result.build();
            }

            result.setStatusCode(response.code());
            // A non-2xx response keeps its status code and copies the error body text into both
            // bodyStr and rawBodyStr; if reading that text fails, only the error message remains.
            if(!response.isSuccessful()){
                result.setError("返回http状态不在200到300之间");
                try {
                    String error = response.errorBody().string();
                    result.setBodyStr(error);
                    result.setRawBodyStr(error);
                } catch (IOException e) {
                    logger.error("Error", e);
                }
                return result.build();
            }
            result.setResponse(response.raw());
            T body = response.body();
            // A raw ResponseBody or a null body goes straight into the result. Any other body is
            // taken to be the ConvertBean made by the configured converter, and its error, texts
            // and result are copied over.
            if(body == null || body instanceof ResponseBody){
                result.setResult(body);
                return result.build();
            } else {
                ConvertBean<T> convertBean = (ConvertBean<T>) body;
                result.setError(convertBean.getError());
                result.setBodyStr(convertBean.getBodyStr());
                result.setRawBodyStr(convertBean.getRawBodyStr());
                result.setResult(convertBean.getResult());
                return result.build();
            }
        }
    }


    static final class RxCallAdapter implements CallAdapter<Call<?>> {
        final Type returnType;

        private RxCallAdapter(Type returnType) {
            // A bare Call with no type argument reads the body as String. Call<User> yields User
            // as the response type, which decides the converter Retrofit picks.
            if (returnType instanceof Class) {
                this.returnType = String.class;
            } else {
                this.returnType =
                        getParameterUpperBound(0, (ParameterizedType) returnType);
            }
        }

        @Override
        public Type responseType() {
            return returnType;
        }

        @Override
        public <R> Call<?> adapt(final retrofit2.Call<R> call) {
            return new RxCall<R>(call);
        }
    }

    static final class RxCall<T> implements Call<T> {
        private retrofit2.Call<T> call;

        private RxCall(retrofit2.Call<T> call) {
            this.call = call;
        }

        @Override
        public HttpResult<T> request() {
            CallSubscribe<T> callSubscribe = new CallSubscribe<T>();
            // With no scheduler, the whole chain runs synchronously inside subscribe, so the
            // future has already run when getHttpResult calls get, and get does not block.
            Observable.just(call)
                    .map(new ResponseToHttpResult<T>())
                    .subscribe(callSubscribe);
            return callSubscribe.getHttpResult();

        }

        @Override
        public Future<HttpResult<T>> request(Object target,IHttpClientHandler handler) {
            CallSubscribe<T> callSubscribe = new CallSubscribe<T>(target,handler);
            // subscribeOn moves the clone-and-execute work onto an io thread. The returned future
            // completes, and the handler is called, from that thread once the result is mapped.
            Observable.just(call)
                    .subscribeOn(Schedulers.io())
                    .map(new ResponseToHttpResult<T>())
                    .subscribe(callSubscribe);
            return callSubscribe.getFuture();
        }

    }

    static final class CallSubscribe<T> extends Subscriber<HttpResult<T>> {
        Logger logger = LoggerFactory.getLogger(this.getClass());
        /**
         * Its callable returns whatever httpResult holds when run() is invoked, so notifyHandler
         * must assign the field before running it.
         */
        FutureTask<HttpResult<T>> future;
        IHttpClientHandler handler;
        Object target;
        HttpResult<T> httpResult;

        public Future<HttpResult<T>> getFuture() {
            return future;
        }

        /**
         * Any failure from get, such as interruption, is logged and replaced by a result that
         * carries a fixed error message.
         */
        public HttpResult<T> getHttpResult() {
            try {
                return future.get();
            } catch (Exception e) {
                logger.error("Error", e);
                return new HttpResult.Builder<T>().setError("Future处理异常").build();
            }
        }

        public CallSubscribe(){
            future = new FutureTask<HttpResult<T>>(()->{
                return httpResult;
            });
        }

        public CallSubscribe(Object target,IHttpClientHandler handler) {
            this();
            this.handler = handler;
            this.target = target;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            logger.error("error", e);
            notifyHandler(new HttpResult.Builder<T>().setError("访问错误").build());
        }

        @Override
        public void onNext(HttpResult<T> httpResult) {
            notifyHandler(httpResult);
        }


        private void notifyHandler(HttpResult<T> httpResult) {
            this.httpResult = httpResult;
            // A FutureTask runs its callable only once. A second notification would update the
            // field and call the handler again, but would leave the future's value unchanged.
            if(future!=null){
                future.run();
            }
            // The handler method is chosen by the result's own isSuccessful flag, not by the raw
            // HTTP status, and it receives the target object passed into request.
            if(handler!=null){
                if(httpResult.isSuccessful()){
                    handler.httpClientSuccess( target, httpResult);
                }else{
                    handler.httpClientError( target, httpResult);
                }
            }
        }
    }
}
