/*
 * Lets a file chooser show folders and settings files only.
 */
package assistant.desktop.classes;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Folders and preferences files.
 */
public class IPTV2EPGFileFilter extends FileFilter {

	@Override
	public boolean accept(File f) {
		// Unlike the playlist filter, the extension match is case-sensitive.
		return f.isDirectory() || f.getName().endsWith(".iptv2epg");
	}

	@Override
	public String getDescription() {
		return "Réglages IPTV2EPG (*.iptv2epg)";
	}

}
