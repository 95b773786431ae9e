package app.token;

import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cached token together with the app version and the time it was stored.
 * Stored either as a plain token string or as a JSON object.
 */
public final class TokenRecord {

  /**
   * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
   */
  public static final long MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(7);

  public TokenRecord(String token, String appVersion, long timestamp) {
    this.token = token;
    this.appVersion = appVersion;
    this.timestamp = timestamp;
  }

  public final String token;
  public final String appVersion;
  public final long timestamp;

  /**
   * Returns null for null or empty input and for malformed JSON. Any string not starting with "{"
   * is taken whole as the token, with a null appVersion and timestamp 0.
   */
  public static TokenRecord parse(String tokenRecordString) {
    if (TextUtils.isEmpty(tokenRecordString)) {
      return null;
    }
    if (!tokenRecordString.startsWith("{")) {
      // Not a json encoded string, the whole string is the token.
      return new TokenRecord(tokenRecordString, /* appVersion= */ null, /* timestamp= */ 0);
    }
    try {
      JSONObject json = new JSONObject(tokenRecordString);
      // getString and getLong throw when a key is absent, so a JSON record missing any of the
      // three fields parses to null.
      return new TokenRecord(
          json.getString("token"),
          json.getString("appVersion"),
          json.getLong("timestamp"));
    } catch (JSONException e) {
      Log.w("FirebaseInstanceId", "Failed to parse token: " + e);
    }
    return null;
  }

  public static String getToken(TokenRecord tokenRecord) {
    if (tokenRecord == null) {
      return null;
    }
    return tokenRecord.token;
  }

  /** Encode a token to be cached to a file. */
  public static String encode(String token, String appVersion, long timestamp) {
    try {
      JSONObject json = new JSONObject();
      json.put("token", token);
      json.put("appVersion", appVersion);
      json.put("timestamp", timestamp);
      // JSONObject output starts with "{", so parse reads it back as a full record rather than as
      // a bare token.
      return json.toString();
    } catch (JSONException e) {
      Log.w("FirebaseInstanceId", "Failed to encode token: " + e);
    }
    return null;
  }
}
