package host;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part (Robolectric stands in for Android): a device gives every app a native library
 * directory, Robolectric's package setup leaves ApplicationInfo.nativeLibraryDir null, and SoLoader
 * (React Native's loader, MainApplication.onCreate) opens it. This supplies the device's default,
 * the app's data directory's lib/. Registered in robolectric.properties.
 */
@Implements(className = "com.facebook.soloader.ApplicationSoSource", isInAndroidSdk = false)
public class ShadowApplicationSoSource {
  @Implementation
  protected static File getNativeLibDirFromContext(Context context) {
    ApplicationInfo info = context.getApplicationInfo();
    return new File(info.nativeLibraryDir != null ? info.nativeLibraryDir : info.dataDir + "/lib");
  }
}
