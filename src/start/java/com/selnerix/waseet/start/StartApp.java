package com.selnerix.waseet.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.nio.file.Paths;
import network.HostSetting;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import server.WaseetServer;

/**
 * The host's part of starting the app (README: Start): with the local server from stubs/ running and
 * the host setting pointing at it, Robolectric creates the manifest's application; this checks activity
 * starts against the manifest and creates its providers as a phone does, launches the launcher activity
 * through its intent filter, lets it run, follows the screens it starts, then prints the texts the last
 * screen shows and saves a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @BeforeClass
  public static void startServer() throws Exception {
    server = WaseetServer.start(0, Paths.get(WaseetServer.DEFAULT_SEED));
    System.setProperty(HostSetting.PROPERTY, server.url());
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
    System.clearProperty(HostSetting.PROPERTY);
  }

  private static WaseetServer server;

  @Test
  @SuppressWarnings("unchecked")
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).checkActivities(true);
    // a phone creates the manifest's content providers as the app starts; Robolectric only when asked
    for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
      Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
    }
    System.out.println("application: " + app.getClass().getName());
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity screen = launch(launch);
    for (int step = 0; step < 40; step++) {
      Thread.sleep(250);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
      Intent next = shadowOf(app).getNextStartedActivity();
      if (next != null && next.getComponent() != null) screen = launch(next);
    }
    System.out.println("screen: " + screen.getClass().getName());
    View root = screen.getWindow().getDecorView();
    print(root);
    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File png = new File("target/start-screen.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot: " + png.getAbsolutePath());
  }

  @SuppressWarnings("unchecked")
  private static Activity launch(Intent intent) throws ClassNotFoundException {
    System.out.println("launching " + intent.getComponent().getClassName());
    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  private static void print(View view) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  text: " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
    }
  }
}
