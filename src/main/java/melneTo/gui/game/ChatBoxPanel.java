/*
 * Shows a scrolling, read-only list of coloured chat messages above an input field and a Send
 * button, and forwards typed text to the game listener. Incoming messages arrive through
 * addChatMessage, which appends a colour and a message to two parallel stores that the list
 * renderer reads by the same index. Outgoing text takes one of two routes, the Enter key or the
 * button, and both end in sendChatMessage, which hands the field's text to the listener and resets
 * the field.
 */
package melneTo.gui.game;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Able to send chat message and display it
 * 
 */
public class ChatBoxPanel extends JPanel {

	private GameListener gameListener;

	public ChatBoxPanel(GameListener gameListener) {
		this.gameListener = gameListener;
		jScrollPane = new JScrollPane();
		// The messages model is a field initializer declared at the bottom of the class, but
		// initializers run before the constructor body, so it already exists here.
		jListMessageBox = new JList(messages);
		// each message is drawn in the colour it was added with
		jListMessageBox.setCellRenderer(new DefaultListCellRenderer() {

			public Component getListCellRendererComponent(JList jListMessageBox,
					Object message, int index, boolean isSelected,
					boolean cellHasFocus) {

				super.getListCellRendererComponent(jListMessageBox, message,
						index, isSelected, cellHasFocus);

				// Relies on colors and messages holding the same number of entries; a row without
				// a matching colour would make elementAt throw.
				setForeground(colors.elementAt(index));
				return this;
			}
		});
		jTextFieldChatMessage = new JTextField();
		jTextFieldChatMessage.addKeyListener(new KeyListener() {

			public void keyPressed(KeyEvent evt) {
				// Only Enter triggers a send; the other two key callbacks are required by
				// KeyListener but do nothing.
				if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
					sendChatMessage(jTextFieldChatMessage.getText());
				}
			}

			public void keyReleased(KeyEvent evt) {
			}

			public void keyTyped(KeyEvent evt) {
			}
		});
		jButtonChatSend = new JButton();

		jScrollPane.setViewportView(jListMessageBox);

		jButtonChatSend.setText("Send");
		jButtonChatSend.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				sendChatMessage(jTextFieldChatMessage.getText());
			}
		});
		// Disabling the list keeps rows from being selected, so it serves only as a display.
		jListMessageBox.setEnabled(false);

		setBorder(BorderFactory.createTitledBorder("Messages box"));

		GroupLayout jPanelLayout = new GroupLayout(this);
		setLayout(jPanelLayout);
		// The scroll pane and text field stretch with the panel width while the button keeps its
		// preferred width to the right of the field.
		jPanelLayout.setHorizontalGroup(jPanelLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				GroupLayout.Alignment.TRAILING,
				jPanelLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								jPanelLayout
										.createParallelGroup(
												GroupLayout.Alignment.TRAILING)
										.addComponent(jScrollPane,
												GroupLayout.Alignment.LEADING,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
										.addGroup(
												jPanelLayout
														.createSequentialGroup()
														.addComponent(
																jTextFieldChatMessage,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(
																jButtonChatSend)))
						.addContainerGap()));
		// The message list prefers 91 pixels and absorbs any extra height, while the input row
		// stays at its preferred height.
		jPanelLayout
				.setVerticalGroup(jPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								jPanelLayout
										.createSequentialGroup()
										.addComponent(
												jScrollPane,
												GroupLayout.DEFAULT_SIZE, 91,
												Short.MAX_VALUE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																jTextFieldChatMessage,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																jButtonChatSend))
										.addContainerGap()));
	}

	public void addChatMessage(final String message, final Color c) {
		// on the event thread, then the newest message is scrolled into view
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				// The colour goes in first so that by the time the model announces the new row,
				// its colour at the same index is already present.
				colors.add(c);
				messages.addElement(message);
				jListMessageBox.ensureIndexIsVisible(messages.getSize() - 1);
			}
		});
	}

	/**
	 * Send the String message in entry
	 * 
	 * @param message
	 *            The message to send
	 */
	public void sendChatMessage(String message) {
		// The text sent is read from the field at this moment, and no check is made for empty
		// text; clearing and refocusing afterwards leaves the field ready for the next message.
		gameListener.sendChatMessage(jTextFieldChatMessage.getText());
		jTextFieldChatMessage.setText("");
		jTextFieldChatMessage.requestFocus();
	}

	// Variables declaration
	private JButton jButtonChatSend;
	private JList jListMessageBox;
	private DefaultListModel messages = new DefaultListModel();
	/**
	 * Parallel to messages: entry i holds the colour used to draw message i.
	 */
	private Vector<Color> colors = new Vector<Color>();
	private JScrollPane jScrollPane;
	private JTextField jTextFieldChatMessage;
	// End of variables declaration

}
