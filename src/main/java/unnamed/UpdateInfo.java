package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to the update check: the newest version, its date and where to download it.
 */
public final class UpdateInfo {
	public ApiResult status;
	public String version;
	public String date;
	public String downloadUrl;

	public UpdateInfo(JSONObject json) {
		status = new ApiResult(json.optJSONObject("StatusInfo"));
		version = json.optString("version");
		date = json.optString("date");
		downloadUrl = json.optString("downloadUrl");
	}
}
