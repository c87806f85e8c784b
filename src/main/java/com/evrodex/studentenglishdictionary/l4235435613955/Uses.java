/*
 * Shared static helpers for the dictionary screens, mostly built around mutable ad lists. A static
 * initializer seeds four ad lists, and initializeAdsObjects can later replace three of them from a
 * JSON configuration. getRandomHouseAd and getRandomHouseAdMainScreen draw an entry from a list
 * through getRandomNoBetweenBothInclusive, so repeated entries are weighted picks. The class also
 * turns a JSON array of word senses into share text or styled HTML, launches a share chooser after
 * logging an analytics event, checks for an active network, shows toasts and counts next/previous
 * clicks in LocalItem.
 */
package com.evrodex.studentenglishdictionary.l4235435613955;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evrodex.studentenglishdictionary.l2349624292783789.AllConstants;
import com.evrodex.studentenglishdictionary.l42987933279822.LocalItem;
import com.evrodex.studentenglishdictionary.l42987933279822.MyApps;

import java.io.File;
import java.util.ArrayList;

public class Uses {
	/**
	 * Starts null, and no method in this class assigns it, so callers must set it before reading
	 * it.
	 */
	public static File fileDbPath = null;
	public static History history = new History();
	/**
	 * These lists are public, static and mutable, and they are read and replaced in place. Code
	 * holding an old reference keeps the old list after initializeAdsObjects swaps in a new one.
	 */
	public static ArrayList<MyApps> bigAds = new ArrayList<>();
	public static ArrayList<MyApps> shortAds = new ArrayList<>();
	public static ArrayList<MyApps> house1Ads = new ArrayList<>();
	public static ArrayList<MyApps> house2Ads = new ArrayList<>();

	static {
		// Picks are uniform by index, so an entry added n times is drawn n times as often as an
		// entry added once. bigAds is filled only here, while shortAds, house1Ads and house2Ads
		// may be replaced by initializeAdsObjects.
		bigAds.add(new MyApps("* English Idioms Dictionary", "https://play.google.com/store/apps/details?id=com.evrodex.idioms"));
		bigAds.add(new MyApps("* English Idioms Dictionary", "https://play.google.com/store/apps/details?id=com.evrodex.idioms"));
		bigAds.add(new MyApps("* English Proverbs Dictionary", "https://play.google.com/store/apps/details?id=com.evrodex.proverbs"));
		bigAds.add(new MyApps("* English Proverbs Dictionary", "https://play.google.com/store/apps/details?id=com.evrodex.proverbs"));
		bigAds.add(new MyApps("* English Phrasal Verbs Dictionary", "https://play.google.com/store/apps/details?id=com.evrodex.phrasal"));
		bigAds.add(new MyApps("* Wow! American English Slang", "https://play.google.com/store/apps/details?id=com.evrodex.slang"));

		house1Ads.add(new MyApps("* English Phrasal Verbs Dictionary", "https://play.google.com/store/apps/details?id=com.evrodex.phrasal"));
		house1Ads.add(new MyApps("* English Proverbs Dictionary", "https://play.google.com/store/apps/details?id=com.evrodex.proverbs"));
		house1Ads.add(new MyApps("* English Phrasal Verbs Dictionary", "https://play.google.com/store/apps/details?id=com.evrodex.phrasal"));
		house1Ads.add(new MyApps("* Common English Idioms", "https://play.google.com/store/apps/details?id=com.evrodex.idioms"));

		house2Ads.add(new MyApps("* Wow! American English Slang", "https://play.google.com/store/apps/details?id=com.evrodex.slang"));
		house2Ads.add(new MyApps("* English Proverbs Dictionary", "https://play.google.com/store/apps/details?id=com.evrodex.proverbs"));
		house2Ads.add(new MyApps("* Wow! American English Slang", "https://play.google.com/store/apps/details?id=com.evrodex.slang"));
		house2Ads.add(new MyApps("* Common English Idioms", "https://play.google.com/store/apps/details?id=com.evrodex.idioms"));

		bigAds.add(new MyApps("* Common English Idioms", "https://play.google.com/store/apps/details?id=com.evrodex.idioms"));
		bigAds.add(new MyApps("* Common English Idioms", "https://play.google.com/store/apps/details?id=com.evrodex.idioms"));
		bigAds.add(new MyApps("* Common English Idioms", "https://play.google.com/store/apps/details?id=com.evrodex.idioms"));

		bigAds.add(new MyApps("* Common English Proverbs", "https://play.google.com/store/apps/details?id=com.evrodex.proverbs"));
		bigAds.add(new MyApps("* Common English Proverbs", "https://play.google.com/store/apps/details?id=com.evrodex.proverbs"));
		bigAds.add(new MyApps("* Common English Proverbs", "https://play.google.com/store/apps/details?id=com.evrodex.proverbs"));
		bigAds.add(new MyApps("* Common English Proverbs", "https://play.google.com/store/apps/details?id=com.evrodex.proverbs"));

		bigAds.add(new MyApps("* Most Useful Phrasal Verbs ", "https://play.google.com/store/apps/details?id=com.evrodex.phrasal"));
		bigAds.add(new MyApps("* Most Useful Phrasal Verbs ", "https://play.google.com/store/apps/details?id=com.evrodex.phrasal"));
		bigAds.add(new MyApps("* Most Useful Phrasal Verbs ", "https://play.google.com/store/apps/details?id=com.evrodex.phrasal"));
		bigAds.add(new MyApps("* Most Useful Phrasal Verbs ", "https://play.google.com/store/apps/details?id=com.evrodex.phrasal"));

		bigAds.add(new MyApps("* Good American Slang Words", "https://play.google.com/store/apps/details?id=com.evrodex.slang"));
		bigAds.add(new MyApps("* Good American Slang Words", "https://play.google.com/store/apps/details?id=com.evrodex.slang"));
		bigAds.add(new MyApps("* Good American Slang Words", "https://play.google.com/store/apps/details?id=com.evrodex.slang"));
		bigAds.add(new MyApps("* Good American Slang Words", "https://play.google.com/store/apps/details?id=com.evrodex.slang"));

		bigAds.add(new MyApps("* Smart English Idoms App", "https://play.google.com/store/apps/details?id=com.evrodex.idioms"));
		bigAds.add(new MyApps("* Smart English Idoms App", "https://play.google.com/store/apps/details?id=com.evrodex.idioms"));
		bigAds.add(new MyApps("* Smart English Idoms App", "https://play.google.com/store/apps/details?id=com.evrodex.idioms"));
		bigAds.add(new MyApps("* Smart English Idoms App", "https://play.google.com/store/apps/details?id=com.evrodex.idioms"));
		bigAds.add(new MyApps("* Smart English Idoms App", "https://play.google.com/store/apps/details?id=com.evrodex.idioms"));

		shortAds.add(new MyApps("Common English Proverbs", "https://play.google.com/store/apps/details?id=com.evrodex.proverbs"));
		shortAds.add(new MyApps("Common English Proverbs", "https://play.google.com/store/apps/details?id=com.evrodex.proverbs"));
		shortAds.add(new MyApps("Common English Proverbs", "https://play.google.com/store/apps/details?id=com.evrodex.proverbs"));
		shortAds.add(new MyApps("Common English Proverbs", "https://play.google.com/store/apps/details?id=com.evrodex.proverbs"));
		shortAds.add(new MyApps("Common English Proverbs", "https://play.google.com/store/apps/details?id=com.evrodex.proverbs"));

		shortAds.add(new MyApps("Interesting Apps", "https://play.google.com/store/apps/developer?id=Example Studio"));
		shortAds.add(new MyApps("Interesting Apps", "https://play.google.com/store/apps/developer?id=Example Studio"));

		shortAds.add(new MyApps("English Idioms Dictionary", "https://play.google.com/store/apps/details?id=com.evrodex.idioms"));
		shortAds.add(new MyApps("English Proverbs Dictionary", "https://play.google.com/store/apps/details?id=com.evrodex.proverbs"));
		shortAds.add(new MyApps("English Proverbs Dictionary", "https://play.google.com/store/apps/details?id=com.evrodex.proverbs"));

		shortAds.add(new MyApps("Common English Idioms", "https://play.google.com/store/apps/details?id=com.evrodex.idioms"));
		shortAds.add(new MyApps("Common English Idioms", "https://play.google.com/store/apps/details?id=com.evrodex.idioms"));

		shortAds.add(new MyApps("Useful English Phrasal Verbs", "https://play.google.com/store/apps/details?id=com.evrodex.phrasal"));
		shortAds.add(new MyApps("Useful English Phrasal Verbs", "https://play.google.com/store/apps/details?id=com.evrodex.phrasal"));
		shortAds.add(new MyApps("Useful English Phrasal Verbs", "https://play.google.com/store/apps/details?id=com.evrodex.phrasal"));
		shortAds.add(new MyApps("Useful English Phrasal Verbs", "https://play.google.com/store/apps/details?id=com.evrodex.phrasal"));
		shortAds.add(new MyApps("Useful English Phrasal Verbs", "https://play.google.com/store/apps/details?id=com.evrodex.phrasal"));

		shortAds.add(new MyApps("* American Slang Dictionary", "https://play.google.com/store/apps/details?id=com.evrodex.slang"));
		shortAds.add(new MyApps("* American Slang Dictionary", "https://play.google.com/store/apps/details?id=com.evrodex.slang"));
		shortAds.add(new MyApps("* American Slang Dictionary", "https://play.google.com/store/apps/details?id=com.evrodex.slang"));

		shortAds.add(new MyApps("* Smart English Idoms App", "https://play.google.com/store/apps/details?id=com.evrodex.idioms"));
		shortAds.add(new MyApps("* Smart English Idoms App", "https://play.google.com/store/apps/details?id=com.evrodex.idioms"));
		shortAds.add(new MyApps("* Smart English Idoms App", "https://play.google.com/store/apps/details?id=com.evrodex.idioms"));
		shortAds.add(new MyApps("* Smart English Idoms App", "https://play.google.com/store/apps/details?id=com.evrodex.idioms"));
	}

	public static boolean isNetworkAvailable(Context ctx) {
		// Returns true whenever the connectivity manager reports any active network info at all,
		// and false when it reports none.
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null;
	}

	public static void showShortToast(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * The analytics event is logged before the chooser opens. The intent is plain text carrying
	 * the subject and body, and the chooser lets the user pick the receiving app.
	 */
	public static void shareIt(Activity ctx, Tracker gaTrack, String action, String label, String subject, String strText, String chooserTitle) {
		AppUtils.track_GA_EVENT(gaTrack, action, label);
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, strText);
		ctx.startActivity(Intent.createChooser(sharingIntent, chooserTitle));
	}

	/**
	 * Builds plain text for sharing: the word and a blank line, then one block per sense, then a
	 * fixed footer. Titles are passed as antonyms then synonyms here, which is the reverse of
	 * getTextStr.
	 */
	public static String getShareStr(String wrd, JsonArray posArr, String antonymsTitle, String synonymsTitle) {
		StringBuilder sb = new StringBuilder();

		// An empty sense array returns only the placeholder, without the word or the footer.
		if (posArr != null && posArr.size() == 0) {
			return "* Available in Pro Version *";
		}

		sb.append(wrd + "\n\n");

		for (int i = 0; i < posArr.size(); i++) {
			JsonObject obj = posArr.get(i).getAsJsonObject();

			// Numbering appears only when there are several senses. With two senses the blocks
			// start "1. " and "2. ", while a single sense shows just its "stype".
			if (posArr.size() != 1) {
				sb.append((i + 1));
				sb.append(". ");
			}
			sb.append(obj.get("stype").getAsString());
			sb.append("\n");

			sb.append(obj.get("sdsc").getAsString());
			sb.append("\n\n");

			sb.append(synonymsTitle);
			sb.append("\n\n");

			sb.append(obj.get("swds").getAsString());
			sb.append("\n\n\n");

			// The antonym section is added only when "anwds" is not blank after trimming. The
			// synonym section is always written, even if "swds" is empty.
			if (!obj.get("anwds").getAsString().trim().isEmpty()) {
				sb.append(antonymsTitle);
				sb.append("\n\n");

				sb.append(obj.get("anwds").getAsString());
				sb.append("\n\n");
			}

			// The dashed separator goes between blocks only, never after the last one, so the
			// footer directly follows the final sense.
			if (i != posArr.size() - 1)
				sb.append("--------------------------------------------------------\n\n");
		}

		sb.append("======\n");
		sb.append("Shared via Offline English Dictionary \n");
		sb.append("https://play.google.com/store/apps/details?id=com.evrodex.studentenglishdictionary");

		return sb.toString();
	}

	/**
	 * HTML counterpart of getShareStr, rendered by Html.fromHtml into a Spanned for a text view.
	 * It holds no word heading and no footer, and takes synonymsTitle before antonymsTitle.
	 */
	public static Spanned getTextStr(JsonArray posArr, String synonymsTitle, String antonymsTitle) {
		StringBuilder sb = new StringBuilder();

		if (posArr != null && posArr.size() == 0) {
			return Html.fromHtml(" * Available in Pro Version *");
		}

		for (int i = 0; i < posArr.size(); i++) {
			JsonObject obj = posArr.get(i).getAsJsonObject();

			// The number and the "stype" share one bold run, and each title is bolded on its own.
			// The <br/> tags give the line breaks that the newline characters give in getShareStr.
			sb.append("<strong>");
			if (posArr.size() != 1) {
				sb.append((i + 1));
				sb.append(". ");
			}

			sb.append(obj.get("stype").getAsString());
			sb.append("</strong>");
			sb.append("<br/>");

			sb.append(obj.get("sdsc").getAsString());
			sb.append("<br/><br/>");

			sb.append("<strong>");
			sb.append(synonymsTitle);
			sb.append("</strong><br/>");

			sb.append(obj.get("swds").getAsString());
			sb.append("<br/><br/>");

			if (!obj.get("anwds").getAsString().trim().isEmpty()) {
				sb.append("<strong>");
				sb.append(antonymsTitle);
				sb.append("</strong><br/>");
				sb.append(obj.get("anwds").getAsString());
				sb.append("<br/>");
			}

			// A small underlined row of non-breaking spaces is drawn between senses only, not
			// after the last one.
			if (i != posArr.size() - 1)
				sb.append("<u><small>.&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp&nbsp;&nbsp;&nbsp;&nbsp;&nbsp&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;.</small></u><br/><br/>");
		}

		return Html.fromHtml(sb.toString());
	}


	/**
	 * Increments the shared LocalItem.nextPrevClick counter and resets it to 0 once it exceeds
	 * AllConstants.min_click_before_ad_show. For example, with a threshold of 3, clicks give 1, 2,
	 * 3, then 4 is over the limit and the counter becomes 0.
	 */
	public static void showAdOnNextPrev() {
		LocalItem.nextPrevClick = LocalItem.nextPrevClick + 1;

		if (LocalItem.nextPrevClick > AllConstants.min_click_before_ad_show) {
			LocalItem.nextPrevClick = 0;
		}

	}

	public static int getRandomNoBetweenBothInclusive(int min, int max) {
		// scale to [0, max + 1) and clamp into [min, max]
		double randomNum = Math.random() * (max + 1);

		// Values above max become max, values below min become min, and the cast then truncates.
		// With min 2 and max 5, a raw 1.4 becomes 2, and a raw 4.7 becomes 4.
		if (randomNum > max) {
			randomNum = max;
		} else if (randomNum < min) {
			randomNum = min;
		}

		return (int) randomNum;
	}

	/**
	 * Requires a JSON object with array "big", array "small" and object "multi" holding arrays
	 * "1", "2" and "3". A missing key or a wrong type throws before any list is assigned. An error
	 * while converting entries can still leave the lists already assigned in place.
	 */
	public static void initializeAdsObjects(String jsonString) {
		JsonParser jsonParser = new JsonParser();
		JsonObject jo = (JsonObject) jsonParser.parse(jsonString);

		// "big" and "multi"/"1" are only required to be arrays; their contents are not used
		jo.get("big").getAsJsonArray();
		JsonArray objSmall = jo.get("small").getAsJsonArray();

		JsonObject objMulti = jo.get("multi").getAsJsonObject();

		objMulti.get("1").getAsJsonArray();
		JsonArray objHouse1 = objMulti.get("2").getAsJsonArray();
		JsonArray objHouse2 = objMulti.get("3").getAsJsonArray();

		// bigAds is not touched here, so it keeps the entries from the static initializer.
		shortAds = getLstFromObj(objSmall);
		house1Ads = getLstFromObj(objHouse1);
		house2Ads = getLstFromObj(objHouse2);
	}

	/**
	 * Converts each entry into one or more MyApps. JSON null elements are skipped, as are entries
	 * whose "u" equals AllConstants.APP_PACKAGE, ignoring case. An empty array yields an empty
	 * list, and the random pickers then return their fallback.
	 */
	public static ArrayList<MyApps> getLstFromObj(JsonArray objArray) {
		ArrayList<MyApps> lst = new ArrayList<>();

		for (int i = 0; i < objArray.size(); i++) {
			if (!objArray.get(i).isJsonNull()) {
				JsonObject obj = objArray.get(i).getAsJsonObject();
				if (!obj.get("u").getAsString().equalsIgnoreCase(AllConstants.APP_PACKAGE)) {
					addObjectsToList(lst, obj);
				}
			}
		}
		return lst;
	}

	/**
	 * Reads "h" as the heading, "u" as the target and "m" as a repeat count. The entry is added m
	 * times, so m of 3 gives three identical items and triples its draw chance. An m of 0 or less
	 * adds nothing.
	 */
	private static void addObjectsToList(ArrayList<MyApps> lst, JsonObject obj) {
		String heading = obj.get("h").getAsString();
		String data_url = obj.get("u").getAsString();
		int multiplier = obj.get("m").getAsInt();

		String LINK_URL = getLinkUrlStringComplete(data_url);

		for (int i = 0; i < multiplier; i ++) {
			lst.add(new MyApps(heading, LINK_URL));
		}
	}

	/**
	 * Picks the link by form. An empty value gets the default developer-page link. A value
	 * containing "google" is used unchanged. Anything else is treated as a package id and appended
	 * to the store details prefix, so "a.b.c" becomes that prefix followed by "a.b.c".
	 */
	private static String getLinkUrlStringComplete(String data_url) {		//get the complete app url
		String LINK_URL;
		if (data_url.isEmpty()) {
			LINK_URL = "https://play.google.com/store/apps/developer?id=Example Studio";
		} else if (data_url.contains("google")) {
			LINK_URL = data_url;
		} else {
			LINK_URL = "https://play.google.com/store/apps/details?id=" + data_url;
		}
		return LINK_URL;
	}

	/**
	 * An empty list gives a fresh fixed "Interesting Apps" entry. Otherwise an index from 0 to
	 * size-1 is drawn; for size 4, a raw value in [0, 4) truncates to 0 through 3.
	 */
	public static MyApps getRandomHouseAd(ArrayList<MyApps> adLst) {
		if (adLst.size() == 0) {
			return new MyApps("Interesting Apps", "https://play.google.com/store/apps/developer?id=Example Studio");
		}
		return adLst.get(getRandomNoBetweenBothInclusive(0, adLst.size() - 1));
	}

	/**
	 * Same selection and fallback as getRandomHouseAd, kept as a separate entry point for the main
	 * screen.
	 */
	public static MyApps getRandomHouseAdMainScreen(ArrayList<MyApps> adLst) {
		if (adLst.size() == 0) {
			return new MyApps("Interesting Apps", "https://play.google.com/store/apps/developer?id=Example Studio");
		}
		return adLst.get(getRandomNoBetweenBothInclusive(0, adLst.size() - 1));
	}
}
