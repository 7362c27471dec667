package assistant.desktop.classes;

/**
 * The channel table's renderer, in a smaller font.
 */
public class TableChannelsCellRendererSmallText extends TableChannelsCellRenderer {

	public TableChannelsCellRendererSmallText() {
		// A float argument sets the size. deriveFont with an int would set the style.
		setFont(getFont().deriveFont(10f));
	}

}
