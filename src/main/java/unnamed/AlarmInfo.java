package unnamed;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * One new message for the user: what the notification shows and the six extras that AlarmAlert
 * and main read (SCID, SoftID, NewLastID, NewContent, ZhuiType, ZhuiID).
 */
public class AlarmInfo {
	public int scId;
	public int softId;
	public long newLastId;
	public String newContent;
	public int zhuiType;
	public int zhuiId;

	public AlarmInfo() {
	}

	/** A message as the server sends it. */
	public AlarmInfo(JSONObject json) {
		scId = json.optInt("scId");
		softId = json.optInt("softId");
		newLastId = json.optLong("newLastId");
		newContent = json.optString("newContent");
		zhuiType = json.optInt("zhuiType");
		zhuiId = json.optInt("zhuiId");
	}

	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putInt("SCID", scId);
		bundle.putInt("SoftID", softId);
		bundle.putLong("NewLastID", newLastId);
		bundle.putString("NewContent", newContent);
		bundle.putInt("ZhuiType", zhuiType);
		bundle.putInt("ZhuiID", zhuiId);
		return bundle;
	}
}
