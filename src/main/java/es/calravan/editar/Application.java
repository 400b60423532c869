package es.calravan.editar;

import es.calravan.editar.api.CloudService;

public class Application extends android.app.Application {

  private static CloudService cloudService;

  @Override
  public void onCreate() {
    super.onCreate();
    cloudService = new CloudService(getApplicationContext());
  }

  /**
   * Each call returns a new Api proxy over the one CloudService made at start.
   */
  public static CloudService.Api createApi() {
    return cloudService.getApi();
  }
}
