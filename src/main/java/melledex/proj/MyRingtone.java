package melledex.proj;

import java.io.Serializable;

/**
 * One sound of the app: its file in the assets, the name shown for it, what it is set as and the
 * media URIs of its copies. The screens save their lists of these to a file, hence Serializable.
 */
public class MyRingtone implements Serializable {

	/**
	 * A fixed id keeps saved lists loadable after compatible field changes. Changing it makes
	 * loadDataListFromFile return null for every list saved before.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Saved lists hold these fields by name. Renaming or removing one drops its saved value, and a
	 * new field loads as false, null or 0.
	 */
	private String ringtoneFilename;
	private String customizedName;

	/**
	 * All flags start false for a new sound. They are set only through the setters.
	 */
	private boolean installRingtone;
	private boolean installNotification;
	private boolean installAlarm;
	private boolean installFavorite;
	private boolean installEditor;

	/**
	 * Null until the sound is set as that kind, so readers must allow null.
	 */
	private String ringtoneUri;
	private String notificationUri;
	private String alarmUri;

	// index of the row played before this one (list adapters)
	private int prethpoz;
	// index in the whole list of an entry of the favourites list
	private int altRbr;

	/**
	 * Every field other than these two starts at false, null or 0.
	 */
	public MyRingtone(String ringtoneFilename, String customizedName) {
		this.ringtoneFilename = ringtoneFilename;
		this.customizedName = customizedName;
	}

	public String getRingtoneFilename() {
		return ringtoneFilename;
	}

	public String getCustomizedName() {
		return customizedName;
	}

	public void setCustomizedName(String customizedName) {
		this.customizedName = customizedName;
	}

	public boolean isInstallRingtone() {
		return installRingtone;
	}

	public void setInstallRingtone(boolean installRingtone) {
		this.installRingtone = installRingtone;
	}

	public boolean isInstallNotification() {
		return installNotification;
	}

	public void setInstallNotification(boolean installNotification) {
		this.installNotification = installNotification;
	}

	public boolean isInstallAlarm() {
		return installAlarm;
	}

	public void setInstallAlarm(boolean installAlarm) {
		this.installAlarm = installAlarm;
	}

	public boolean isInstallFavorite() {
		return installFavorite;
	}

	public void setInstallFavorite(boolean installFavorite) {
		this.installFavorite = installFavorite;
	}

	public void setInstallEditor(boolean installEditor) {
		this.installEditor = installEditor;
	}

	public String getRingtoneUri() {
		return ringtoneUri;
	}

	public void setRingtoneUri(String ringtoneUri) {
		this.ringtoneUri = ringtoneUri;
	}

	public String getNotificationUri() {
		return notificationUri;
	}

	public void setNotificationUri(String notificationUri) {
		this.notificationUri = notificationUri;
	}

	public String getAlarmUri() {
		return alarmUri;
	}

	public void setAlarmUri(String alarmUri) {
		this.alarmUri = alarmUri;
	}

	public void setPrethpoz(int prethpoz) {
		this.prethpoz = prethpoz;
	}

	public int getAltRbr() {
		return altRbr;
	}

	public void setAltRbr(int altRbr) {
		this.altRbr = altRbr;
	}
}
