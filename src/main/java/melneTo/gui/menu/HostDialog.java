/*
 * Builds the form for starting a game in one of two modes, picked once by the hostToo flag given
 * to the constructor. Hosting a local server adds a port field and lists local scripts; the other
 * mode creates a game on a server already joined. The constructor sets hostToo, then
 * initComponents builds and lays out the widgets, then setSize fixes the frame size. Back disposes
 * the window and reopens the previous screen through guiMenu. Play locks the form, parses the
 * numeric fields and hands the values to menuListener as runServer or createDistantGame.
 */
package melneTo.gui.menu;

import java.awt.Font;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Extends MenuWindow, whose constructor keeps menuListener and guiMenu and makes closing the
 * window call quitMenu and end the process, and whose initComponents applies the shared frame
 * settings.
 */
public class HostDialog extends MenuWindow{
	private JButton jButtonBack;
    private JButton jButtonPlay;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    /**
     * Created only when hostToo is true; in create mode it stays null, and only the host branches
     * of the layout read it.
     */
    private JLabel jLabel6;
    private JTextField jTextFieldGameName;
    private JTextField jTextFieldMaximumPlayers;
    /**
     * Created only when hostToo is true and null otherwise, so every use, including the unlock
     * after a bad number, sits behind a hostToo check.
     */
    private JTextField jTextFieldPort;
	/**
	 * Raw JComboBox whose model is built either from the Vector of local scripts or from the
	 * String array of server scripts; its selected index is sent as the script id.
	 */
	private JComboBox jComboBoxScript;
    private JTextField jTextFieldStartingMoney;
    private boolean hostToo;

	public HostDialog(final MenuListener _menuListener, GuiMenu _guiMenu, boolean _hostToo) {
		super(_menuListener, _guiMenu);
		// Stored before initComponents runs, since that method branches on hostToo at almost every
		// step.
		hostToo = _hostToo;
		initComponents();
		// Called after initComponents, whose last step is pack(), so the frame ends at 720x600
		// rather than at the preferred size the layout computed.
		setSize();
	}
	
	/**
	 * Creates the widgets, sets their fonts, texts and defaults, wires the two buttons, then
	 * builds a GroupLayout on the content pane. Because jLabel6 and jTextFieldPort exist only in
	 * host mode, only the host branches place them.
	 */
	protected void initComponents() {
		// Sets the close operation, the title, bounds of 720x600 at 350,100 and a fixed size
		// before any widget is added.
		super.initComponents();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jTextFieldGameName = new JTextField();
        // NumericField trims a non-digit last character on key events, which keeps typed text
        // numeric; Integer.parseInt in the Play handler still catches empty or oversized values.
        jTextFieldStartingMoney = new NumericField();
        jTextFieldMaximumPlayers = new NumericField();
        jButtonBack = new JButton();
        jButtonPlay = new JButton();
        if (hostToo) {
            jLabel6 = new JLabel();
            jTextFieldPort = new NumericField();        	
        }  
        // Host mode lists scripts from getLocalScripts and create mode from getScripts; the index
        // chosen here is the scriptId sent on Play, so it refers to whichever list was shown.
        // DefaultComboBoxModel selects the first item when the list is not empty.
        if (hostToo) {
            jComboBoxScript = new JComboBox(new DefaultComboBoxModel(menuListener.getLocalScripts()));
        } else {
            jComboBoxScript = new JComboBox(new DefaultComboBoxModel(menuListener.getScripts()));        	
        }        
        jLabel1.setFont(new Font("Century Schoolbook L", Font.PLAIN, 36));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        if (hostToo) {
            jLabel1.setText("Host a game");        	
        } else {
            jLabel1.setText("Create game");        	
        }
        jLabel2.setFont(new Font("Century Schoolbook L", Font.PLAIN, 18));
        jLabel2.setText("Script:");
        jLabel3.setFont(new Font("Century Schoolbook L", Font.PLAIN, 18));
        jLabel3.setText("Game Name:");
        jLabel4.setFont(new Font("Century Schoolbook L", Font.PLAIN, 18));
        jLabel4.setText("Starting Money:");
        jLabel5.setFont(new Font("Century Schoolbook L", Font.PLAIN, 18));
        jLabel5.setText("Maximum Players:");
        jTextFieldGameName.setHorizontalAlignment(SwingConstants.CENTER);
        jTextFieldStartingMoney.setHorizontalAlignment(SwingConstants.CENTER);
        jTextFieldMaximumPlayers.setHorizontalAlignment(SwingConstants.CENTER);
        // Defaults that parse cleanly, so Play works without edits: starting money 100 and maximum
        // players 10, plus port 33000 in host mode.
        jTextFieldGameName.setText("LOL Game");
        jTextFieldStartingMoney.setText("100");
        jTextFieldMaximumPlayers.setText("10");   
        jButtonBack.setFont(new Font("Century Schoolbook L", Font.PLAIN, 24));
        jButtonBack.setText("<= Back");
        jButtonBack.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBackActionPerformed(evt);				
			}
        });
        jButtonPlay.setFont(new Font("Century Schoolbook L", Font.PLAIN, 24));
        jButtonPlay.setText("Play =>");
        jButtonPlay.addActionListener(new java.awt.event.ActionListener() {
        	@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPlayActionPerformed(evt);
            }
        });

        // Assigned in both hostToo branches below and reused for the vertical group, so each
        // horizontal branch must place the same components as its matching vertical branch.
        GroupLayout layout;
        
        if (hostToo) {
            jLabel6.setFont(new Font("Century Schoolbook L", Font.PLAIN, 18));
            jLabel6.setText("Port:");
            jTextFieldPort.setHorizontalAlignment(SwingConstants.CENTER);
            jTextFieldPort.setText("33000");
        	
	        // Horizontal plan: a 70 px margin, then a label column followed by a 123 px gap that
	        // also holds the 241 px Back button, then a 251 px field column that grows and also
	        // holds Play, then 73 px. The title row prefers 234 + 272 + 234 = 740 px.
	        layout = new GroupLayout(getContentPane());
	        getContentPane().setLayout(layout);
	        layout.setHorizontalGroup(
	            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(layout.createSequentialGroup()
	                .addGap(70, 70, 70)
	                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                    .addGroup(layout.createSequentialGroup()
	                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                            .addComponent(jLabel4)
	                            .addComponent(jLabel5)
	                            .addComponent(jLabel6)
	                            .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, 223, Short.MAX_VALUE)
	                            .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
	                        .addGap(123, 123, 123))
	                    .addGroup(layout.createSequentialGroup()
	                        .addComponent(jButtonBack, GroupLayout.PREFERRED_SIZE, 241, GroupLayout.PREFERRED_SIZE)
	                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
	                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                	.addComponent(jComboBoxScript, GroupLayout.DEFAULT_SIZE, 251, Short.MAX_VALUE)
	                    .addComponent(jTextFieldGameName, GroupLayout.DEFAULT_SIZE, 251, Short.MAX_VALUE)
	                    .addComponent(jTextFieldStartingMoney, GroupLayout.DEFAULT_SIZE, 251, Short.MAX_VALUE)
	                    .addComponent(jTextFieldMaximumPlayers, GroupLayout.DEFAULT_SIZE, 251, Short.MAX_VALUE)
	                    .addComponent(jTextFieldPort, GroupLayout.DEFAULT_SIZE, 251, Short.MAX_VALUE)
	                    .addComponent(jButtonPlay, GroupLayout.DEFAULT_SIZE, 251, Short.MAX_VALUE))
	                .addGap(73, 73, 73))
	            .addGroup(layout.createSequentialGroup()
	                .addGap(234, 234, 234)
	                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 272, GroupLayout.PREFERRED_SIZE)
	                .addContainerGap(234, Short.MAX_VALUE))
	        );
        } else {
	        // Same horizontal plan as the host branch, minus jLabel6 and jTextFieldPort.
	        layout = new GroupLayout(getContentPane());
	        getContentPane().setLayout(layout);
	        layout.setHorizontalGroup(
	            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(layout.createSequentialGroup()
	                .addGap(70, 70, 70)
	                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                    .addGroup(layout.createSequentialGroup()
	                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                            .addComponent(jLabel4)
	                            .addComponent(jLabel5)
	                            .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, 223, Short.MAX_VALUE)
	                            .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
	                        .addGap(123, 123, 123))
	                    .addGroup(layout.createSequentialGroup()
	                        .addComponent(jButtonBack, GroupLayout.PREFERRED_SIZE, 241, GroupLayout.PREFERRED_SIZE)
	                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)))
	                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                	.addComponent(jComboBoxScript, GroupLayout.DEFAULT_SIZE, 251, Short.MAX_VALUE)
                	    .addComponent(jTextFieldGameName, GroupLayout.DEFAULT_SIZE, 251, Short.MAX_VALUE)
	                    .addComponent(jTextFieldStartingMoney, GroupLayout.DEFAULT_SIZE, 251, Short.MAX_VALUE)
	                    .addComponent(jTextFieldMaximumPlayers, GroupLayout.DEFAULT_SIZE, 251, Short.MAX_VALUE)
	                    .addComponent(jButtonPlay, GroupLayout.DEFAULT_SIZE, 251, Short.MAX_VALUE))
	                .addGap(73, 73, 73))
	            .addGroup(layout.createSequentialGroup()
	                .addGap(234, 234, 234)
	                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 272, GroupLayout.PREFERRED_SIZE)
	                .addContainerGap(234, Short.MAX_VALUE))
	        );        	
        }
        
        if (hostToo) {
	        // The port row sits in a parallel group beside the money and players rows, 122 px
	        // below the game name row. Counting the 23 px fields, those rows end at 11 + 23 + 34 +
	        // 23 = 91 px, so port lands about 31 px lower. Changing either offset changes whether
	        // the rows overlap.
	        layout.setVerticalGroup(
	            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(layout.createSequentialGroup()
	                .addGap(43, 43, 43)
	                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
	                .addGap(36, 36, 36)
	                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                		.addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                		.addComponent(jComboBoxScript, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
			                .addGap(18, 18, 18)
	                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		                    .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
		                    .addComponent(jTextFieldGameName, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
		            .addGap(14, 14, 14)
	                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                    .addGroup(layout.createSequentialGroup()
	                    	.addGap(122, 122, 122)
	                    	.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                    		.addComponent(jLabel6)
	                    		.addComponent(jTextFieldPort, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
	                    .addGroup(layout.createSequentialGroup()
	    	                .addGap(11, 11, 11)
	                    	.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		                        .addComponent(jLabel4)	                            
		                        .addComponent(jTextFieldStartingMoney, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
		                    .addGap(34, 34, 34)
		                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		                        .addComponent(jLabel5)
                            .addComponent(jTextFieldMaximumPlayers, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))))
	                .addGap(42, 42, 42)
	                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jButtonBack, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButtonPlay, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE))
	                .addGap(99, 99, 99))
	        );
        }
        else {
            // Without a port row, the four form rows are spaced with plain 20 px gaps, and 100 px
            // separates the last row from the buttons.
            layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(43, 43, 43)
                    .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                    .addGap(36, 36, 36)
	                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                		.addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                		.addComponent(jComboBoxScript, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                    .addGap(20)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jTextFieldGameName, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                    .addGap(20)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel4)
                        .addComponent(jTextFieldStartingMoney, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                    .addGap(20)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel5)
                        .addComponent(jTextFieldMaximumPlayers, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                    .addGap(100)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jButtonBack, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButtonPlay, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE))
                    .addGap(99, 99, 99))
            );       	
        }

        // Sizes the frame to the layout's preferred size; the constructor's setSize call
        // afterwards overrides it.
        pack();
	}
	
    /**
     * Disposes this dialog first, then returns to the screen it came from: the first window in
     * host mode, the game list in create mode.
     */
    private void jButtonBackActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
        if (hostToo) {
        	guiMenu.openFirstWindow();        	
        } else {
        	guiMenu.reopenGameListScreen();        	
        }
    }

    /**
     * Locks every input and the Play button so the values can't change and the request can't be
     * sent twice while it runs. Only a number that can't be read, empty or too large, enables
     * them again: nothing is sent and the player is told.
     */
    private void jButtonPlayActionPerformed(java.awt.event.ActionEvent evt) {
        jTextFieldGameName.setEnabled(false);
        jTextFieldStartingMoney.setEnabled(false);
        jTextFieldMaximumPlayers.setEnabled(false);
        jComboBoxScript.setEnabled(false);
        jButtonPlay.setEnabled(false);
        // Arguments are evaluated left to right, so a parse failure throws before runServer or
        // createDistantGame is called. When the call returns normally, the form stays locked and
        // the button keeps its progress text; this handler never unlocks it.
        try {
            if (hostToo) {
                // The port field exists only in host mode, so it is locked here rather than with
                // the other inputs.
                jTextFieldPort.setEnabled(false);
                jButtonPlay.setText("Hosting ...");
    	        // Example with the defaults and the first script selected: runServer("LOL Game",
    	        // 0, 100, 10, 33000).
    	        menuListener.runServer(jTextFieldGameName.getText(), jComboBoxScript.getSelectedIndex(),
    		                     	   Integer.parseInt(jTextFieldStartingMoney.getText()),
    		                     	   Integer.parseInt(jTextFieldMaximumPlayers.getText()),
    		                     	   Integer.parseInt(jTextFieldPort.getText()));        	
            } else {
                // Create mode sends the same values without a port.
                jButtonPlay.setText("Creating ...");
    	        menuListener.createDistantGame(jTextFieldGameName.getText(), jComboBoxScript.getSelectedIndex(),
    		                     	   		   Integer.parseInt(jTextFieldStartingMoney.getText()),
    		                     	   		   Integer.parseInt(jTextFieldMaximumPlayers.getText()));        	
            }        
        } catch (NumberFormatException e) {
            // The message names only the fields this mode parses; in create mode it reads
            // "Starting money and maximum players must be numbers."
            JOptionPane.showMessageDialog(this, "Starting money" + (hostToo ? ", maximum players and port" : " and maximum players")
                    + " must be numbers.", "refused", JOptionPane.ERROR_MESSAGE);
            // Unlocks the same controls that were locked and restores the Play label, so the
            // player can correct the values and try again.
            jTextFieldGameName.setEnabled(true);
            jTextFieldStartingMoney.setEnabled(true);
            jTextFieldMaximumPlayers.setEnabled(true);
            jComboBoxScript.setEnabled(true);
            jButtonPlay.setEnabled(true);
            jButtonPlay.setText("Play =>");
            // Guarded because jTextFieldPort is null in create mode.
            if (hostToo)
                jTextFieldPort.setEnabled(true);
        }
    }
    
}
