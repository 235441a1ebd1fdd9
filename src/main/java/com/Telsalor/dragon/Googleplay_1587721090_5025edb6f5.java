package com.Telsalor.dragon;

import android.content.Context;
import android.widget.Toast;

public class Googleplay_1587721090_5025edb6f5 {
public void runIntent(Context context) {
		
Context appcontext = context.getApplicationContext();

String subLink = appcontext.getResources().getString(R.string.Googleplay_1587721090_5025edb6f5_sublink);

// The Amazon id is derived from the same sublink. An empty id shows a toast and logs nothing.
if (BuildFlags.isAmazonStore()) {
	String amazonId = BuildFlags.getAmazonAppId(subLink);
	if (amazonId.length() > 0) {
		String marketLink = "amzn://apps/" + amazonId;
		BuildFlags.openMarketLink(context, marketLink, "http://www.amazon.com/gp/mas/dl/" + amazonId);
		Analytics.logEvent("Market", marketLink, null);
	}
	else {
		Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
	}
}
else if (BuildFlags.isGalaxyStore()) {
	// A null or empty Galaxy link ends the method silently, with no toast and no log.
	String galaxyUri = BuildFlags.getGalaxyStoreLink(context, subLink);
	if (galaxyUri != null && !galaxyUri.equals("")) {
		BuildFlags.openMarketLink(context, galaxyUri, galaxyUri);
		Analytics.logEvent("Market", galaxyUri, null);
	}
}
else {
	String marketLink = "market://" + subLink;
	String targetLink;
	// The web fallback lies under store/apps/ for the following prefixes:
	// details (package detail page)
	// developer (developer page)
	// dev (developer page)

	if (subLink.startsWith("details?") || subLink.startsWith("developer?")) {
		targetLink = "http://play.google.com/store/apps/" + subLink;
	}
	else if (subLink.startsWith("dev?")) {
		targetLink = "https://play.google.com/store/apps/" + subLink;
	}
	else {
		targetLink = "http://play.google.com/store/" + subLink;
	}
	BuildFlags.openMarketLink(context, marketLink, targetLink);
	Analytics.logEvent("Market", marketLink, null);
}
}
}
