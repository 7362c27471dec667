/*
 * A mutable holder for one playlist entry, with no checks. Every field stays null until it is set;
 * the playlist reader of the channel table model sets all of them.
 */
package assistant.desktop.classes;

import javax.swing.ImageIcon;

/**
 * One channel of the playlist: its name, guide, logo, stream and state.
 */
public class Channel {

	private String channelName;
	private String channelEPG;
	/**
	 * The loaded image. The reader starts it as an empty ImageIcon, while the URL below comes from
	 * the tvg-logo attribute.
	 */
	private ImageIcon channelLogo;
	private String channelLogoUrl;
	private String channelUrl;
	/**
	 * A Boolean object rather than a boolean; the table model unboxes it when deciding whether a
	 * row is shown.
	 */
	private Boolean channelEnabled;
	/**
	 * The name as first read. Renaming channelName leaves it unchanged, and the update test
	 * expects streams to be matched by this name.
	 */
	private String channelOriginalName;

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getChannelEPG() {
		return channelEPG;
	}

	public void setChannelEPG(String channelEPG) {
		this.channelEPG = channelEPG;
	}

	public ImageIcon getChannelLogo() {
		return channelLogo;
	}

	public void setChannelLogo(ImageIcon channelLogo) {
		this.channelLogo = channelLogo;
	}

	public String getChannelLogoUrl() {
		return channelLogoUrl;
	}

	public void setChannelLogoUrl(String channelLogoUrl) {
		this.channelLogoUrl = channelLogoUrl;
	}

	public String getChannelUrl() {
		return channelUrl;
	}

	public void setChannelUrl(String channelUrl) {
		this.channelUrl = channelUrl;
	}

	public Boolean getChannelEnabled() {
		return channelEnabled;
	}

	public void setChannelEnabled(Boolean channelEnabled) {
		this.channelEnabled = channelEnabled;
	}

	public String getChannelOriginalName() {
		return channelOriginalName;
	}

	public void setChannelOriginalName(String channelOriginalName) {
		this.channelOriginalName = channelOriginalName;
	}

}
