package host;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import java.lang.reflect.Method;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xmlpull.v1.XmlPullParser;

/**
 * Host part (Robolectric stands in for Android): a device's SearchManager reads an activity's
 * "android.app.searchable" meta-data; Robolectric's always answers null. This reads the meta-data's
 * xml with the framework's own SearchableInfo parser. Registered in robolectric.properties.
 */
@Implements(SearchManager.class)
public class ShadowSearchManagerSearchable {
  @Implementation
  protected SearchableInfo getSearchableInfo(ComponentName component) throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    ActivityInfo info = context.getPackageManager().getActivityInfo(component, PackageManager.GET_META_DATA);
    int xml = info.metaData == null ? 0 : info.metaData.getInt("android.app.searchable");
    if (xml == 0) return null;
    Method parse = SearchableInfo.class.getDeclaredMethod("getActivityMetaData", Context.class, XmlPullParser.class, ComponentName.class);
    parse.setAccessible(true);
    return (SearchableInfo) parse.invoke(null, context, context.getResources().getXml(xml), component);
  }
}
