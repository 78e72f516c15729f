package n9;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit under its shortened name. It wraps a real {@link Retrofit}; b(Class) / create(Class) make
 * a service whose methods carry the shortened annotations p9.o_2 (POST path) and p9.a_2 (body),
 * which the real Retrofit does not read. Each call converts the body with the Retrofit's converters
 * for the declared parameter type, POSTs it through the real Retrofit and OkHttp, and converts the
 * reply to the declared result type.
 */
public class u {

    /** The real Retrofit. */
    public final Retrofit retrofit;

    protected u(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** create(service). */
    public <T> T b(Class<T> service) {
        return create(service);
    }

    public <T> T create(final Class<T> service) {
        final Endpoint endpoint = retrofit.create(Endpoint.class);
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        return call(endpoint, method, args);
                    }
                }));
    }

    @SuppressWarnings("unchecked")
    private n9.b_2<Object> call(Endpoint endpoint, Method method, Object[] args) throws java.io.IOException {
        p9.o_2 post = method.getAnnotation(p9.o_2.class);
        if (post == null) {
            throw new IllegalArgumentException("No @POST (p9.o_2) on " + method);
        }
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        RequestBody body = null;
        for (int i = 0; i < parameterAnnotations.length; i++) {
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof p9.a_2) {
                    Converter<Object, RequestBody> converter = retrofit.requestBodyConverter(
                            method.getGenericParameterTypes()[i], parameterAnnotations[i], method.getAnnotations());
                    body = converter.convert(args[i]);
                }
            }
        }
        Type returnType = method.getGenericReturnType();
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Call return type must be parameterized: " + method);
        }
        Type resultType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        Converter<ResponseBody, Object> converter = retrofit.responseBodyConverter(resultType, method.getAnnotations());
        return new n9.b_2<>(endpoint.post(post.value(), body), converter);
    }

    /** The one real Retrofit endpoint that every shortened service method goes through. */
    interface Endpoint {
        @POST
        retrofit2.Call<ResponseBody> post(@Url String path, @Body RequestBody body);
    }

    /** Retrofit.Builder under its shortened name: a baseUrl, b the client, d the converter factories, b() build. */
    public static class b_2 {

        private String baseUrl;

        public c9.v_2 b;

        public final List<Converter.Factory> d = new ArrayList<>();

        /** baseUrl(url). */
        public b_2 a(String url) {
            baseUrl = url;
            return this;
        }

        /** build(). */
        public u b() {
            // Answers reach the callbacks on the main thread, as Retrofit does on Android.
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl)
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);
            if (b != null) {
                builder.client(b.client);
            }
            for (Converter.Factory factory : d) {
                builder.addConverterFactory(factory);
            }
            return new u(builder.build());
        }
    }
}
