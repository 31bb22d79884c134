/*
 * A text field that, after each key typed or released, removes the last character when it is not a
 * digit 0 to 9 or when an earlier character is a dot; an empty field is left alone, and only the
 * last character is checked.
 */
package melneTo.gui.menu;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class NumericField extends JTextField {

	public NumericField() {
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				onlyNumeric(NumericField.this);
			}

			@Override
			public void keyTyped(KeyEvent e) {
				onlyNumeric(NumericField.this);
			}

			private void onlyNumeric(NumericField numericField) {
				String string = numericField.getText();
				if (string.length() != 0) {
					char c = string.charAt(string.length() - 1);
					if (c < '0' || c > '9'
							|| string.substring(0, string.length() - 1)
									.indexOf('.') != -1) {
						numericField.setText(string.substring(0, string
								.length() - 1));
					}
				}
			}
		});
	}
}
