/*
 * Static helpers for the UI and network code: a styled top snackbar, the error message from a
 * failed API response, an intent that plays a video from a URL, and a connectivity check. They
 * keep no state apart from the log tag.
 */
package es.calravan.editar.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.google.gson.Gson;

import es.calravan.editar.R;
import es.calravan.editar.models.CloudError;

import okhttp3.ResponseBody;

public class AppUtils {

  public final static String TAG = AppUtils.class.getCanonicalName();

  /**
   * Builds a long-duration snackbar but does not show it, so the caller must do that. typeMessage
   * 1 gives green with black text, 2 red with white text, 3 blue with white text. Any other value
   * keeps the default colors.
   */
  public static TSnackbar showSnackbar(View parent, String message, Context context, int typeMessage) {
    TSnackbar snackbar = TSnackbar.make(parent, message, TSnackbar.LENGTH_LONG);
    View snackbarView = snackbar.getView();
    TextView textView = snackbarView.findViewById(R.id.snackbar_text);

    switch (typeMessage) {
      case 1:
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreen));
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        break;
      case 2:
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.colorRed));
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        break;
      case 3:
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlue));
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        break;
    }
    return snackbar;
  }

  public static String parseErrorMessage(ResponseBody errorBody) {
    Gson gson = new Gson();
    String result;
    try {
      // Reading the body consumes it, so it can be parsed only once. Any failure, such as a null
      // body, invalid JSON or a JSON null, is caught and gives an empty string.
      CloudError error = gson.fromJson(errorBody.string(), CloudError.class);
      result = error.getMessage();
    }
    catch (Exception e) {
      Log.i(TAG, e.getMessage(), e);
      result = "";
    }
    return result;
  }

  /**
   * Build video intent.
   *
   * @param videoUrl the url of the video
   * @return       the intent
   */
  public static Intent createVideoIntent(String videoUrl) {
    Intent videoIntent = new Intent(Intent.ACTION_VIEW);
    Uri uri = Uri.parse(videoUrl);
    videoIntent.setDataAndType(uri, "video/*");
    return videoIntent;
  }

  /**
   * Check internet connection availability.
   *
   * @param context app context
   * @return       true if network was available
   */
  public static boolean isNetworkAvailable(Context context) {
    boolean result = false;

    if (context != null) {
      ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
      // True only when there is a context and an active network that is both connected and
      // available. A null context gives false.
      result = (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable());
    }
    return result;
  }

}
