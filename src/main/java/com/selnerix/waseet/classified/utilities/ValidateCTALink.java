/*
 * Decides whether a call-to-action link can be handled. http and https links pass, "waseet" links
 * pass for a fixed set of authorities, and any other scheme passes only if some activity can view
 * it. Null or empty strings, and strings with no scheme, return false.
 */
package com.selnerix.waseet.classified.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

public class ValidateCTALink {
    String uriString;
    Context context;
    Uri uri;

    public ValidateCTALink(Context context, String uriString) {
        this.uriString = uriString;
        this.context = context;
    }


    public boolean start() {
        if (uriString == null || uriString.isEmpty()) {
            return false;
        }
        try {
            uri = Uri.parse(uriString);
            // For a string with no scheme getScheme returns null, so this line throws; the catch
            // clears uri, which leads to false below.
            uri.getScheme().equalsIgnoreCase("http");
        } catch (Exception e) {
            uri = null;
        }
        if (uri != null) {
            List<String> pathSegments = uri.getPathSegments();
            if (uri.getScheme().equalsIgnoreCase("http") || uri.getScheme().equalsIgnoreCase("https")) {
                return true;
            } else if (uri.getScheme().equalsIgnoreCase("waseet")) {
                String host = uri.getAuthority();
                if (host != null && !host.equals("")) {
                    switch (host) {
                        case "listing":
                            return true;
                        case "listing_offers":
                            return true;
                        case "hot_offers":
                            return true;
                        case "details":
                            return true;
                        case "details_offers":
                            return true;
                        case "menu":
                            return true;
                        case "adpost":
                            String action = pathSegments.size() - 1 >= 0 ? pathSegments.get(0) : "";
                            switch (action) {
                                case "":
                                case "classified_ads":
                                case "looking_for_job":
                                case "job_opportunties":
                                case "real_state_for_sale":
                                case "real_state_for_rent":
                                case "cars":
                                    return true;
                                default:
                                    return false;
                            }
                    }

                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Asks the PackageManager whether any activity handles ACTION_VIEW for this URI.
                if(intent.resolveActivity(context.getPackageManager()) == null){
                    return false;
                }else{
                    return true;
                }
            }

        }else{
            return false;
        }

        // "waseet" links with an empty or unlisted authority end here.
        return false;
    }
}
