/*
 * Builds the form for joining a server: an address field and a numeric port field with default
 * values, plus Back and Connect buttons, laid out with GroupLayout. Connect locks the controls and
 * passes the address and parsed port to the menu listener. The controls stay locked until fail()
 * unlocks them, either here on a bad port or through GuiMenu.failServerConnection after a failed
 * connection. Back closes the form, tells the listener to drop the connection attempt, and has
 * GuiMenu show the first menu again.
 */
package melneTo.gui.menu;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Window where the player can enter the address and port of the server he
 * would like to connect to.
 */
public class ConnectServerDialog extends MenuWindow {

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButton jButtonBack;
	/**
	 * Its text switches between "Connect!" and "Connecting ..." as an attempt starts and fails,
	 * and it stays disabled while an attempt is pending.
	 */
	private JButton jButtonConnect;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JTextField jTextFieldAddress;
	private JTextField jTextFieldPort;
	// End of variables declaration//GEN-END:variables
	/**
	 * Create new form ConnectServerDialog
	 * @param m the MenuListener which put the listener for the connection 
	 * @param g the GuiMenu which contains all the displayed windows
	 */
	public ConnectServerDialog(MenuListener m, GuiMenu g) {
		super(m,g);
		// Fields are created here, so every handler and fail() depends on this call having run
		// first.
		initComponents();
		setSize();
	}
	@Override
	protected void initComponents() {
		// The shared window setup from MenuWindow runs first, then this form adds its own
		// components.
		super.initComponents();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jButtonBack = new JButton();
        jButtonConnect = new JButton();
        jTextFieldAddress = new JTextField();
        // The port field is a NumericField, but it is still read as text and parsed in the Connect
        // handler.
        jTextFieldPort = new NumericField();

        jLabel1.setFont(new Font("Century Schoolbook L", Font.PLAIN, 36));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Join server");

        jLabel2.setFont(new Font("Century Schoolbook L", Font.PLAIN, 18));
        jLabel2.setText("Address:");

        jLabel3.setFont(new Font("Century Schoolbook L", Font.PLAIN, 18));
        jLabel3.setText("Port:");

        jButtonBack.setFont(new Font("Century Schoolbook L", Font.PLAIN, 24));
        jButtonBack.setText("<= Back");
        jButtonBack.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonBackActionPerformed(evt);
            }
        });

        jButtonConnect.setFont(new Font("Century Schoolbook L", Font.PLAIN, 24));
        jButtonConnect.setText("Connect!");
        jButtonConnect.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonConnectActionPerformed(evt);
            }
        });

        // The fields start with a default address and port so the player can connect without
        // typing.
        jTextFieldAddress.setText("game-server.example");

        jTextFieldPort.setText("80");

        // The layout is bound to the content pane, and every component must be added to both the
        // horizontal and the vertical group.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 681, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(97, 97, 97)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(jLabel3))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 168, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jTextFieldAddress)
                            .addComponent(jTextFieldPort, GroupLayout.DEFAULT_SIZE, 297, Short.MAX_VALUE))
                        .addGap(58, 58, 58)))
                .addContainerGap())
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(65, Short.MAX_VALUE)
                .addComponent(jButtonBack, GroupLayout.PREFERRED_SIZE, 231, GroupLayout.PREFERRED_SIZE)
                .addGap(75, 75, 75)
                .addComponent(jButtonConnect, GroupLayout.PREFERRED_SIZE, 245, GroupLayout.PREFERRED_SIZE)
                .addGap(89, 89, 89))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                .addGap(55, 55, 55)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jTextFieldAddress, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE))
                .addGap(43, 43, 43)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jTextFieldPort, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addGap(154, 154, 154)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jButtonConnect, GroupLayout.DEFAULT_SIZE, 51, Short.MAX_VALUE)
                    .addComponent(jButtonBack, GroupLayout.DEFAULT_SIZE, 51, Short.MAX_VALUE))
                .addGap(5500, 5500, 5500))
        );

        // This sizes the window to the preferred sizes computed from the layout above.
        pack();
    }


	private void jButtonConnectActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButtonConnectActionPerformed
		// Controls are locked before the join request so that a second click cannot start another
		// attempt while one is pending.
		this.jButtonConnect.setEnabled(false);
		this.jButtonConnect.setText("Connecting ...");
		this.jTextFieldAddress.setEnabled(false);
		this.jTextFieldPort.setEnabled(false);
		// The port text must parse as an int. On empty, non-numeric or out-of-range text nothing
		// is joined, and fail() tells the player and turns the controls back on.
		try {
			// For example, with port text "8080" this calls joinServer(address, 8080). With "80a",
			// parseInt throws and the message reads "impossible to join the server
			// game-server.example on port 80a...". On success nothing is unlocked here, because
			// the listener reports any later failure through fail().
			this.menuListener.joinServer(jTextFieldAddress.getText(),
					Integer.parseInt(jTextFieldPort.getText()));
		} catch (NumberFormatException e) {
			fail("impossible to join the server " + jTextFieldAddress.getText() + " on port " + jTextFieldPort.getText() + "...");
		}
	}// GEN-LAST:event_jButtonConnectActionPerformed

	private void jButtonBackActionPerformed(ActionEvent evt) {// GEN-FIRST:event_jButtonBackActionPerformed
		// The form is closed before the listener gives up the connection and the first menu is
		// reopened.
		this.dispose();
		this.menuListener.giveUpConnection();
		this.guiMenu.openFirstWindow();
	}// GEN-LAST:event_jButtonBackActionPerformed

	/**
	 * A communication error occurred. Give a message to the player to explain why. 
	 * @param message the communication error to display
	 */
	public void fail(String message) {
		// With a null parent the error dialog is modal, so the controls are unlocked only after
		// the player dismisses it.
		JOptionPane.showMessageDialog(null, message, "connection error",
				JOptionPane.ERROR_MESSAGE);
		// These calls restore the exact state set in initComponents, so the player can edit the
		// fields and retry.
		this.jButtonConnect.setEnabled(true);
		this.jButtonConnect.setText("Connect!");
		this.jTextFieldAddress.setEnabled(true);
		this.jTextFieldPort.setEnabled(true);
	}
}
