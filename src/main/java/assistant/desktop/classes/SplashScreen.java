package assistant.desktop.classes;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * The logo, centred on the screen, from its construction until dispose().
 */
public class SplashScreen extends JWindow {

	public SplashScreen() {
		// An absolute path, from the root of the classpath.
		getContentPane().add(new JLabel(new ImageIcon(SplashScreen.class.getResource("/assistant/desktop/images/logo.png"))));
		pack();
		setLocationRelativeTo(null);
		// Shown at once. The caller has to dispose() it.
		setVisible(true);
	}

}
