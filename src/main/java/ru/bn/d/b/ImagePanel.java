/*
 * A panel whose preferred size equals the image's size, so a layout shows it whole; it draws the
 * image at its top-left corner after the normal background painting.
 */
package ru.bn.d.b;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Paints a picture, sized to it.
 */
public class ImagePanel extends JPanel {

	private final BufferedImage image;

	public ImagePanel(BufferedImage image) {
		this.image = image;
		setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
	}

	protected void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		graphics.drawImage(image, 0, 0, this);
	}
}
