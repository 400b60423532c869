/*
 * Fetches target collections from the cloud API asynchronously and reports the result through a
 * callback. Only collections marked enabled reach onGetTargetCollectionsSuccess. An HTTP error
 * becomes the message parsed from its error body. A transport failure becomes either the exception
 * message or a no-network string. With a null callback the request still runs, but its result is
 * dropped.
 */
package es.calravan.editar.api;

import android.content.Context;

import es.calravan.editar.Application;
import es.calravan.editar.R;
import es.calravan.editar.models.TargetCollection;
import es.calravan.editar.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CloudRetriever {

  public interface GetTargetCollectionsCallback {
    void onGetTargetCollectionsSuccess(List<TargetCollection> result);
    void onGetTargetCollectionFailed(String message);
  }

  public static void getTargetCollections(final GetTargetCollectionsCallback callback, final Context context) {
    Application.createApi().getTargetCollections().enqueue(new Callback<List<TargetCollection>>() {
      @Override
      public void onResponse(Call<List<TargetCollection>> call, Response<List<TargetCollection>> response) {
        if(response.isSuccessful()) {
          if(callback != null) {
            List<TargetCollection> collectionList = new ArrayList<>();

            for(TargetCollection item : response.body()) {
              if(item.isEnabled()) {
                collectionList.add(item);
              }
            }

            callback.onGetTargetCollectionsSuccess(collectionList);
          }
        }
        else {
          if(callback != null) {
            // The message is an empty string when the error body cannot be parsed.
            callback.onGetTargetCollectionFailed(AppUtils.parseErrorMessage(response.errorBody()));
          }
        }
      }

      @Override
      public void onFailure(Call<List<TargetCollection>> call, Throwable t) {
        if(callback != null) {
          // With no connection, the user gets the localized no-network text instead of the
          // low-level exception message.
          if(AppUtils.isNetworkAvailable(context)) {
            callback.onGetTargetCollectionFailed(t.getMessage());
          }
          else {
            callback.onGetTargetCollectionFailed(context.getString(R.string.no_network));
          }
        }
      }
    });
  }
}
