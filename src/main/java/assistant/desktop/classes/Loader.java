/*
 * An undecorated window with a text label above a progress bar. Callers drive it through the two
 * public fields.
 */
package assistant.desktop.classes;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;

/**
 * A small progress window, centred on the screen, hidden until setVisible(true).
 */
public class Loader extends JWindow {

	public JLabel label;
	public JProgressBar progressBar;

	public Loader(String text, int maximum) {
		label = new JLabel(text);
		label.setForeground(new Color(204, 204, 204));
		// The range is 0 to maximum; callers advance it through the public progressBar field.
		progressBar = new JProgressBar(0, maximum);
		JPanel panel = new JPanel(new BorderLayout(10, 10));
		panel.setBackground(new Color(51, 51, 51));
		panel.setBorder(BorderFactory.createLineBorder(new Color(255, 102, 0), 10));
		panel.add(label, BorderLayout.NORTH);
		panel.add(progressBar, BorderLayout.CENTER);
		setContentPane(panel);
		pack();
		// Passing null centres on the screen; this follows pack so the size is known.
		setLocationRelativeTo(null);
	}

}
