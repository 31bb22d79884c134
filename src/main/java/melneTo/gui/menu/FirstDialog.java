package melneTo.gui.menu;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The first menu screen shown to the player. Two choices are offered: to join
 * a server, or to host a game.
 */
public class FirstDialog extends MenuWindow {

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButton jButtonHost;
	private JButton jButtonJoin;
	private JLabel jLabelTitle;
	// End of variables declaration//GEN-END:variables

	/**
	 * Create new form FirstDialog
	 * 
	 * @param m
	 *            - the MenuListener which contains the different methods to
	 *            apply when the button is pressed
	 */
	public FirstDialog(MenuListener m, GuiMenu g, ImageIcon titleImage) {
		super(m, g);
		initComponents(titleImage);
		setSize();
	}

	/**
	 * This takes a parameter, so it overloads rather than overrides the base initComponents().
	 * That is why the base version is called explicitly.
	 */
	private void initComponents(ImageIcon titleImage) {
		super.initComponents();
		jLabelTitle = new javax.swing.JLabel();
		jButtonHost = new javax.swing.JButton();
		jButtonJoin = new javax.swing.JButton();

		// Closing this window disposes only this window. It does not end the program.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Energy Tycoon");
		// pack() at the end recomputes the size from the layout, so the 720x600 here does not
		// survive it.
		setBounds(new java.awt.Rectangle(350, 100, 720, 600));
		setResizable(false);

		jLabelTitle.setIcon(titleImage);
		jLabelTitle.setHorizontalAlignment(SwingConstants.CENTER);

		jButtonHost.setFont(new java.awt.Font("Century Schoolbook L", java.awt.Font.PLAIN, 24));
		jButtonHost.setText("Host a game");
		// Only the Host button hides its focus rectangle. The Join button keeps the default look.
		jButtonHost.setFocusPainted(false);
		jButtonHost.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonHostActionPerformed(evt);
			}
		});

		jButtonJoin.setFont(new java.awt.Font("Century Schoolbook L", java.awt.Font.PLAIN, 24));
		jButtonJoin.setText("Join a server");
		jButtonJoin.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				jButtonJoinActionPerformed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(jLabelTitle,
										GroupLayout.DEFAULT_SIZE, 594,
										Short.MAX_VALUE).addContainerGap())
				.addGroup(
						GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup()
								.addGap(118, 118, 118)
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.TRAILING)
												.addComponent(
														jButtonJoin,
														GroupLayout.Alignment.LEADING,
														GroupLayout.DEFAULT_SIZE,
														400, Short.MAX_VALUE)
												.addComponent(
														jButtonHost,
														GroupLayout.Alignment.LEADING,
														GroupLayout.DEFAULT_SIZE,
														400, Short.MAX_VALUE))
								.addGap(100, 100, 100)));
		layout.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addGap(47, 47, 47)
								.addComponent(jLabelTitle,
										GroupLayout.PREFERRED_SIZE, 120,
										GroupLayout.PREFERRED_SIZE)
								.addGap(54, 54, 54)
								.addComponent(jButtonHost,
										GroupLayout.PREFERRED_SIZE, 85,
										GroupLayout.PREFERRED_SIZE)
								.addGap(79, 79, 79)
								.addComponent(jButtonJoin,
										GroupLayout.PREFERRED_SIZE, 84,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(133, Short.MAX_VALUE)));

		pack();
	}

	/**
	 * The window is only hidden here. openHostWindow then disposes it, because it is still
	 * currentWindow.
	 */
	private void jButtonHostActionPerformed(java.awt.event.ActionEvent evt) {
		// fait disparaitre la première fenètre et fait apparaitre la fenètre
		// pour le host
		this.setVisible(false);
		this.guiMenu.openHostWindow();
	}

	/**
	 * openConnectServerWindow does not dispose the current window, so on this path the first
	 * dialog stays hidden rather than disposed.
	 */
	private void jButtonJoinActionPerformed(java.awt.event.ActionEvent evt) {
		// fait disparaitre la première fenètre et fait apparaitre la fenètre
		// pour le join
		this.setVisible(false);
		this.guiMenu.openConnectServerWindow();
	}
}
