/*
 * Lets a file chooser show folders and playlists only.
 */
package assistant.desktop.classes;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Folders and M3U playlists, in any case.
 */
public class M3UFileFilter extends FileFilter {

	@Override
	public boolean accept(File f) {
		// The name is lower-cased first, so ".M3U" matches too.
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".m3u");
	}

	@Override
	public String getDescription() {
		return "Playlists M3U (*.m3u)";
	}

}
