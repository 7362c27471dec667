package assistant.desktop.classes;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import static java.lang.Boolean.TRUE;

/**
 * The channel table. Its rows are the channels shown: a disabled channel is hidden while disabled
 * channels are not shown, and a channel with a guide while linked channels are not shown.
 * Columns: 0 name, 1 guide, 2 logo, 3 logo URL, 4 stream URL, 5 enabled, 6 original name.
 */
public class TableChannelsModel extends AbstractTableModel {

	/**
	 * Public and shared: the list constructor keeps the caller's list itself, so each side sees
	 * edits made by the other.
	 */
	public ArrayList<Channel> channelsList = new ArrayList<Channel>();
	/**
	 * Both flags are unboxed in isShown and getShownChannel, so neither may be null.
	 */
	private Boolean showDisabledChannels;
	private Boolean showLinkedChannels;
	private final String[] columnNames = {"Chaine", "Guide", "Logo", "URL du logo", "URL", "Activée", "Nom original"};

	/**
	 * Reads the playlist: each #EXTINF line starts a channel, and the next line that is not a
	 * comment gives its stream URL.
	 */
	public TableChannelsModel(String m3uFilePath, Boolean showDisabledChannels, Boolean showLinkedChannels) {
		this(new ArrayList<Channel>(), showDisabledChannels, showLinkedChannels);
		// The other constructor runs first and sets the flags and an empty list.
		try (BufferedReader bufRead = new BufferedReader(new FileReader(m3uFilePath))) {
			Channel currentChannel = null;
			String myLine;
			// Lines before the first #EXTINF, #EXTM3U among them, are skipped.
			while ((myLine = bufRead.readLine()) != null) {
				if (myLine.startsWith("#EXTINF")) {
					currentChannel = new Channel();
					// Taken as the update button takes it, so that original names match later.
					currentChannel.setChannelName(myLine.split(",")[1]);
					currentChannel.setChannelEPG(readAttribute(myLine, "tvg-ID"));
					currentChannel.setChannelLogo(new ImageIcon());
					currentChannel.setChannelLogoUrl(readAttribute(myLine, "tvg-logo"));
					// Stays "" when no stream line comes before the next #EXTINF.
					currentChannel.setChannelUrl("");
					currentChannel.setChannelEnabled(TRUE);
					currentChannel.setChannelOriginalName(currentChannel.getChannelName());
					channelsList.add(currentChannel);
				} else if (currentChannel != null && !myLine.startsWith("#")) {
					currentChannel.setChannelUrl(myLine);
					// Cleared so that later lines are not taken as this channel's stream.
					currentChannel = null;
				}
			}
		} catch (IOException ex) {
			// On a read error, the channels read so far are kept.
			Logger.getLogger(TableChannelsModel.class.getName()).log(Level.SEVERE, null, ex);
		}
	}

	public TableChannelsModel(ArrayList<Channel> channelsList, Boolean showDisabledChannels, Boolean showLinkedChannels) {
		this.channelsList = channelsList;
		this.showDisabledChannels = showDisabledChannels;
		this.showLinkedChannels = showLinkedChannels;
	}

	/**
	 * The value of an attribute such as tvg-logo="..." of an #EXTINF line, in any case; "" when
	 * absent.
	 */
	private static String readAttribute(String line, String name) {
		// The name goes into the pattern as it is. The first match wins, and an empty value gives
		// "" just as a missing one does.
		Matcher matcher = Pattern.compile("(?i)" + name + "=\"([^\"]*)\"").matcher(line);
		return matcher.find() ? matcher.group(1) : "";
	}

	/**
	 * No table event is fired here. The set of shown rows changes at once.
	 */
	public void setShowDisabledChannels(Boolean showDisabledChannels) {
		this.showDisabledChannels = showDisabledChannels;
	}

	public void setShowLinkedChannels(Boolean showLinkedChannels) {
		this.showLinkedChannels = showLinkedChannels;
	}

	/**
	 * Linked means the guide is not empty.
	 */
	private boolean isShown(Channel channel) {
		return (showDisabledChannels || channel.getChannelEnabled()) && (showLinkedChannels || "".equals(channel.getChannelEPG()));
	}

	/**
	 * The channel of a shown row.
	 */
	public Channel getShownChannel(int rowIndex) {
		// With nothing hidden, rows are list indices. Otherwise each call scans the list, in
		// linear time.
		if (showDisabledChannels && showLinkedChannels) {
			return channelsList.get(rowIndex);
		}
		// Starts at -1 and is raised before the test, so the first shown channel is row 0.
		int row = -1;
		for (Channel channel : channelsList) {
			if (isShown(channel) && ++row == rowIndex) {
				return channel;
			}
		}
		// Also reached for a negative index.
		throw new IndexOutOfBoundsException("Ligne " + rowIndex);
	}

	@Override
	public int getRowCount() {
		// Counted anew at each call, so it follows any change to the list or the flags.
		int rowCount = 0;
		for (Channel channel : channelsList) {
			if (isShown(channel)) {
				rowCount++;
			}
		}
		return rowCount;
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public String getColumnName(int columnIndex) {
		return columnNames[columnIndex];
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// ImageIcon lets JTable draw the logo, and Boolean makes it draw a check box.
		switch (columnIndex) {
			case 2:
				return ImageIcon.class;
			case 5:
				return Boolean.class;
			default:
				return String.class;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Channel channel = getShownChannel(rowIndex);
		switch (columnIndex) {
			case 0:
				return channel.getChannelName();
			case 1:
				return channel.getChannelEPG();
			case 2:
				return channel.getChannelLogo();
			case 3:
				return channel.getChannelLogoUrl();
			case 4:
				return channel.getChannelUrl();
			case 5:
				return channel.getChannelEnabled();
			default:
				// Column 6, and any higher index.
				return channel.getChannelOriginalName();
		}
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		// AbstractTableModel marks no cell editable, so only code calls this. No event is fired,
		// and a change to the guide or to the enabled state may hide the row. A value of the wrong
		// type throws ClassCastException.
		Channel channel = getShownChannel(rowIndex);
		switch (columnIndex) {
			case 0:
				channel.setChannelName((String) value);
				break;
			case 1:
				channel.setChannelEPG((String) value);
				break;
			case 2:
				channel.setChannelLogo((ImageIcon) value);
				break;
			case 3:
				channel.setChannelLogoUrl((String) value);
				break;
			case 4:
				channel.setChannelUrl((String) value);
				break;
			case 5:
				channel.setChannelEnabled((Boolean) value);
				break;
			default:
				channel.setChannelOriginalName((String) value);
		}
	}

}
