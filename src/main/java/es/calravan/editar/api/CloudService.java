/*
 * Builds the Retrofit client for the cloud API from three parts: a base URL read from string
 * resources, Gson for JSON bodies, and an OkHttp client whose interceptor adds version and token
 * headers to every request. getApi returns the typed Api interface, whose one call lists the
 * collections.
 */
package es.calravan.editar.api;

import android.content.Context;

import es.calravan.editar.R;
import es.calravan.editar.models.TargetCollection;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

public class CloudService {

  private static final int TIMEOUT_SECONDS = 30;

  private Retrofit retrofit;

  public CloudService(final Context context) {
    // Create OkHttp client for Retrofit
    OkHttpClient.Builder client = new OkHttpClient.Builder()
        .addNetworkInterceptor(new ApiInterceptor(context))
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);

    this.retrofit = new Retrofit.Builder()
        .baseUrl(context.getString(R.string.WIKITUDE_CLOUD_URL))
        .client(client.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build();
  }

  public Api getApi() {
    // Each call creates a new Api proxy from the same Retrofit instance.
    return retrofit.create(Api.class);
  }

  private class ApiInterceptor implements okhttp3.Interceptor {

    private Context context;

    public ApiInterceptor(Context context) {
      this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
      // As a network interceptor this runs for each request sent over the network, redirects
      // included. header() replaces any value already set under the same name.
      Request.Builder ongoing = chain.request().newBuilder();
      ongoing.header("X-Version", context.getString(R.string.WIKITUDE_CLOUD_VERSION));
      ongoing.header("X-Token",  context.getString(R.string.WIKITUDE_MANAGER_TOKEN));
      return chain.proceed(ongoing.build());
    }
  }

  public interface Api {
    @GET("targetCollection")
    Call<List<TargetCollection>> getTargetCollections();
  }
}
